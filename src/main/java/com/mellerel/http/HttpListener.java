package com.mellerel.http;

import java.io.InputStream;

/**
 * Told by HttpRequest when a request starts and how it ends.
 */
public interface HttpListener
{
	void onStart();

	void onResponse(InputStream in);

	void onError(String error);
}
