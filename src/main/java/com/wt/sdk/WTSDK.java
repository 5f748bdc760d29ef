/*
 * Keeps one lazily created instance with three pieces of state: the params from onAppCreate, the
 * activity callback and the login listener. onAppCreate has to run before getSDKParams returns
 * anything but null. setActivityCallback has to run before the first lifecycle call, and
 * setSDKListener before a login result arrives. Each setter replaces the previous value.
 */
package com.wt.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's side of the WT SDK: loads the SDK params the app ships, hands the activity's
 * events to the registered callback and the login results to the game's listener.
 */
public class WTSDK {

    /** The game's listener for login results, as JSON. */
    public interface Listener {
        void onLoginResult(String result);

        void onSwitchAccount(String result);
    }

    private static final String PARAMS_FILE = "wt_sdk_params.properties";

    private static WTSDK instance;

    private SDKParams sdkParams;
    private ActivityCallbackAdapter callback;
    private Listener listener;

    public static WTSDK getInstance() {
        if (instance == null) {
            instance = new WTSDK();
        }
        return instance;
    }

    public void onAppCreate(Application application) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when load fails; the file is opened by
        // name from the app's assets.
        try (InputStream in = application.getAssets().open(PARAMS_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            // A missing or unreadable file stops app start-up with an IllegalStateException that
            // wraps the IOException.
            throw new IllegalStateException("SDK params " + PARAMS_FILE + " not found", e);
        }
        sdkParams = new SDKParams(properties);
    }

    public void onAppAttachBaseContext(Application application, Context base) {
    }

    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setSDKListener(Listener listener) {
        this.listener = listener;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.callback = callback;
    }

    public void onStart() {
        callback.onStart();
    }

    public void onPause() {
        callback.onPause();
    }

    public void onStop() {
        callback.onStop();
    }

    public void onDestroy() {
        callback.onDestroy();
    }

    public void onBackPressed() {
        callback.onBackPressed();
    }

    public void onLoginResult(String result) {
        // This runs on the caller's thread; MainActivity's listener updates a TextView, which
        // Android allows only on the UI thread.
        listener.onLoginResult(result);
    }

    public void onSwitchAccount(String result) {
        listener.onSwitchAccount(result);
    }
}
