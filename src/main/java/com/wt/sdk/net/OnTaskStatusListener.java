package com.wt.sdk.net;

/**
 * Told of a task's steps on the UI thread.
 */
public interface OnTaskStatusListener<T> {
    void onPreExecute();

    void onProgressUpdate(Void... values);

    void onPostExecute(T result);
}
