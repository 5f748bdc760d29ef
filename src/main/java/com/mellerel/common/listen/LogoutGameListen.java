/*
 * SuperHelper.EndGame hands this straight to the channel's logout_game without storing it.
 */
package com.mellerel.common.listen;

/**
 * 退出游戏回调
 */
public interface LogoutGameListen
{
	void confirm();

	void cancel();
}
