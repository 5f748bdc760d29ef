/*
 * DoHandle tells both its registered and its current listener of each logout.
 */
package com.mellerel.common.listen;

/**
 * 注销回调
 */
public interface LogoutListen
{
	void logout_success(String result);

	void logout_defeat(String message);

	void defeat(String message);
}
