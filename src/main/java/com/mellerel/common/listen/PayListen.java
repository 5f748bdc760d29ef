/*
 * DoHandle.pay reports a failed super-server order through pay_defeat, on the UI thread.
 */
package com.mellerel.common.listen;

/**
 * 支付回调
 */
public interface PayListen
{
	void pay_success(String result);

	void pay_defeat(String message);

	void defeat(String message);
}
