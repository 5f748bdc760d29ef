/*
 * Sends its params by POST to a URL that the constructor looks up by key in the SDK params, and
 * passes the reply to an OnTaskStatusListener. doInBackground calls HttpRequest.run with the task
 * itself as listener. run calls back on the same thread before it returns, as HttpRequestTest
 * shows, so onResponse or onError has set result before doInBackground returns it. AsyncTask then
 * passes that string to onPostExecute on the UI thread.
 */
package com.wt.sdk.net;

import android.os.AsyncTask;

import com.mellerel.http.HttpListener;
import com.mellerel.http.HttpMethod;
import com.mellerel.http.HttpRequest;
import com.mellerel.http.HttpUtil;
import com.wt.sdk.WTSDK;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * POSTs the params to one of the WT server's URLs (named in the SDK params) on a background
 * thread; the reply, or the error text, reaches the listener on the UI thread.
 */
abstract class BaseTask extends AsyncTask<Void, Void, String> implements HttpListener {

    private final String url;
    private final Map<String, String> params;
    private OnTaskStatusListener<String> listener;
    private String result;

    BaseTask(String urlKey, Map<String, String> params) {
        // The key is resolved once, here, for example "payUrl" for PayTask, so later changes to
        // the SDK params do not reach a task that is already built.
        this.url = WTSDK.getInstance().getSDKParams().getString(urlKey);
        this.params = params;
    }

    public void setOnTaskStatusListener(OnTaskStatusListener<String> listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpRequest request = new HttpRequest(url, params);
        request.setMethod(HttpMethod.POST);
        request.setListener(this);
        request.run();
        return result;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResponse(InputStream in) {
        try {
            result = HttpUtil.toString(in, null);
        } catch (IOException e) {
            // A body that cannot be read becomes the exception's message, so the listener gets
            // error text and reply bodies through the same String.
            result = e.getMessage();
        }
    }

    @Override
    public void onError(String error) {
        result = error;
    }

    @Override
    protected void onPreExecute() {
        // setOnTaskStatusListener must be called before execute, because every step calls the
        // listener with no null check.
        listener.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        listener.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(String result) {
        listener.onPostExecute(result);
    }
}
