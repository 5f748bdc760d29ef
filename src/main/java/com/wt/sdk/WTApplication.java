/*
 * An Application subclass that lets SuperApplication handle each app-level callback first, then
 * forwards the same event to WTSDK.
 */
package com.wt.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.mellerel.application.SuperApplication;

public class WTApplication extends SuperApplication {//替换 Application
	@Override
	public void onCreate() {
		super.onCreate();
		WTSDK.getInstance().onAppCreate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// The original base context is passed along with this application.
		WTSDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		WTSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
