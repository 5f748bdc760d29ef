/*
 * DoHandle.setData reports its outcome through the first two methods, on the UI thread.
 */
package com.mellerel.common.listen;

/**
 * 角色上报回调
 */
public interface GameInforListen
{
	void game_info_success(String result);

	void game_info_defeat(String message);

	void defeat(String message);
}
