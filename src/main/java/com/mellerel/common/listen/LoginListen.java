package com.mellerel.common.listen;

/**
 * 登录回调: login_success gets the login reply as JSON (super_user_id, token).
 */
public interface LoginListen
{
	void login_success(String result);

	void login_defeat(String message);

	void defeat(String message);
}
