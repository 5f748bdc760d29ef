/*
 * Runs one HTTP request on whatever thread calls run. run builds the final URL, appending the
 * params as a query for GET, and opens an HttpURLConnection with the configured timeouts. For POST
 * it then writes the params as a form body, and it hands the response or error body to the
 * HttpListener. The listener gets onStart first, then onResponse or onError, and the request is
 * passed to RequestManager's remove when the exchange ends or throws. Method, listener and charset
 * must be set before run, which reads each of them as it goes.
 */
package com.mellerel.http;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest implements Runnable
{
	/**
	 * Target address; for GET, run overwrites it with the address plus the appended query.
	 */
	private String url;
	
	/**
	 * Both timeouts are in milliseconds as HttpURLConnection expects, so 5000 is five seconds.
	 */
	private int connectTimeout = 5000;//设置默认链接超时时间	
	
	/**
	 * Raw map whose keys run casts to String; a non-String key throws ClassCastException, which
	 * the catch in run reports through onError.
	 */
	private Map params;//请求的参数
	
	/**
	 * Kept for the package-level accessors; run itself never reads it.
	 */
	private Thread workerThread;//开启的线程参数
	
	private int readTimeout = 5000;//设置默认读取超时时间
	
	/**
	 * May be null; run then still performs the request but delivers no result.
	 */
	HttpListener listener;
	
	
	//默认的编码格式
	String charset = "UTF-8";
	
	//请求方式
	HttpMethod method = HttpMethod.GET;

	
	private void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}
	private void setUrl(String url) {
		this.url = url;
	}
	private void setParams(Map params) {
		this.params = params;
	}
	private void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}
	private void setCharset(String charset) {
		this.charset = charset;
	}
	
	private HttpListener getListener() {
		return listener;
	}

	private HttpMethod getMethod() {
		return method;
	}

	private String getUrl() {
		return url;
	}

	private Map getParams() {
		return params;
	}

	private int getConnectTimeout() {
		return connectTimeout;
	}

	private int getReadTimeout() {
		return readTimeout;
	}
	
	final Thread getWorkerThread()
	{
		return workerThread;
	}

	public final void setMethod(HttpMethod method)
	{
		this.method = method;
	}

	public final void setListener(HttpListener listener)
	{
		this.listener = listener;
	}

	final void setWorkerThread(Thread workerThread)
	{
		this.workerThread = workerThread;
	}

	public final String getCharset()
	{
		return charset;
	}

	public HttpRequest(String url)
	{
		this.url = url;
	}
	
	public HttpRequest (String url, Map map) {
		this.url = url;
		this.params = map;
	}
	
	@Override
	public void run()
	{
		// onStart fires before the URL check, so a listener sees onStart even when the path error
		// follows.
		if(listener != null)
		{
			listener.onStart();
		}
		
		// Proceeds when url is non-null and is either non-empty or has no listener; an empty url
		// with a listener gets the path error instead.
		if (url != null && (!url.isEmpty() || listener == null))
		{
			try
			{
				if(method == HttpMethod.GET)
				{
					StringBuffer buffer = new StringBuffer(url);
					if(url.indexOf("?") > 1)
					{
						buffer.append("&") ;
					}
					else
					{
						buffer.append("?") ;
					}
					// Each pair is written as key=encodedValue&, so the URL ends in "&", or in the
					// lone separator when params is empty; keys are not encoded and a null value
					// becomes the text "null".
					if(params != null && !params.isEmpty())
					{
						for(Iterator it = params.entrySet().iterator(); it.hasNext();)
						{
							Map.Entry entry = (Map.Entry) it.next();
							buffer.append((String)entry.getKey());
							buffer.append("=");
							
							Object object = entry.getValue();
							if(object == null)
							{
								object = "null";
							}
							
							buffer.append(URLEncoder.encode(object.toString(),charset));
							buffer.append("&");
						}
					}
					url = buffer.toString();
				}
				
				Log.e("path", url);
				
				URL postUrl = new URL(url);

				HttpURLConnection connection = (HttpURLConnection) postUrl.openConnection();
				
				//设置读取超时时间和链接超时时间
				connection.setReadTimeout(readTimeout);//读取超时
				connection.setConnectTimeout(connectTimeout);//链接超时
				connection.setDoInput(true);//设置是否从HttpURLConnection读入
				
	            // GET sends no body; POST enables output for the form body written after connect.
	            if(method == HttpMethod.GET)
	            {
					connection.setRequestMethod("GET");
					connection.setDoOutput(false);
				}
				else 
				{
					connection.setRequestMethod("POST");
					connection.setDoOutput(true);
				}
			
			
				connection.setUseCaches(false);//不使用缓存
				connection.setInstanceFollowRedirects(true);//自动执行HTTP重定向
				
				connection.setRequestProperty("Charset", charset);
				// The form content type is sent for GET as well.
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded") ;
				
				connection.connect(); 
				
				if(method == HttpMethod.POST)
				{
					StringBuffer buffer=new StringBuffer();
					// Unlike GET, entries with a null value are skipped here.
					if (params != null && params.size() > 0)
					{
						Iterator it = params.keySet().iterator();  
						while(it.hasNext())
						{  
							String key=(String) it.next();  
							Object object = params.get(key); 
							if(object != null)
							{
								object = URLEncoder.encode(object.toString(),charset);
								buffer.append(key).append("=").append(object).append("&");  
							}
						}  
						
					}
					Log.e("params", buffer.toString());
					// try-with-resources closes the stream after writing; getBytes() uses the
					// platform default charset, while the values were URL-encoded with charset.
					try (DataOutputStream os=new DataOutputStream(connection.getOutputStream()))
					{
						//写入要传递的数据
						os.write(buffer.toString().getBytes());
						os.flush();
					}
				}
				
				
				
				//获取服务器的返回码
				int code = connection.getResponseCode();
				
				if(listener != null)
				{
					// Only 200 counts as success; any other code, including other 2xx codes, takes
					// the error-stream branch.
					if (code == HttpURLConnection.HTTP_OK)
					{
									
						InputStream in = connection.getInputStream(); //得到输入流
						if(in != null)
						{
							listener.onResponse(in);
						}
						else
						{
							in = HttpUtil.toStream("访问成功，服务器无返回值", null);
							listener.onResponse(in);
						}
					}
					else
					{
						
						// With no error stream, only the status code reaches the listener via
						// onError.
						InputStream in = connection.getErrorStream(); //得到错误流
						if(in != null)
						{
							listener.onResponse(HttpUtil.toStream(in, null));
						}
						else
						{
							listener.onError("访问失败，访问code=" + code);
						}
					}
				}
						
				
				// Disconnect and removal run only on the normal path; the catch repeats the
				// removal but not the disconnect.
				connection.disconnect();
				//从请求管理中移除
				RequestManager.getInstance().remove(this);
			}
			catch(Exception e)
			{
				// Any failure lands here, such as a bad URL, a timeout or the ClassCastException
				// from a non-String key.
				e.printStackTrace();
				if(listener!=null)
				{
					listener.onError("加载失败，失败信息是" + e.getMessage());
				}
				RequestManager.getInstance().remove(this);
			}
		}
		else if(listener != null)
		{
			listener.onError("path is null or path is empty");
		}
		
	}

}
