/*
 * DoHandle.post sets POST on each request it sends to the super server.
 */
package com.mellerel.http;

/**
 * 请求方式
 */
public enum HttpMethod
{
	GET, POST
}
