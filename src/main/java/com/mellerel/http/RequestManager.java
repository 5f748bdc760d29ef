package com.mellerel.http;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs each HttpRequest on a worker thread of its own and keeps it until it ends.
 */
public class RequestManager
{
	private static RequestManager instance;

	private final List<HttpRequest> requests = new ArrayList<HttpRequest>();

	public static synchronized RequestManager getInstance()
	{
		if (instance == null)
		{
			instance = new RequestManager();
		}
		return instance;
	}

	public synchronized void execute(HttpRequest request)
	{
		Thread thread = new Thread(request);
		request.setWorkerThread(thread);
		requests.add(request);
		thread.start();
	}

	public synchronized void remove(HttpRequest request)
	{
		requests.remove(request);
	}
}
