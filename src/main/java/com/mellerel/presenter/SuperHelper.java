/*
 * Keeps one SuperHelper, created on the first getApi, which holds the DoHandle made in
 * activity_creat. Every other instance method uses that handle, so activity_creat has to run
 * first. Each game call stores its listener on the handle and then calls the handle, so a result
 * comes back to the listener given with the latest call.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.superutil.ManifestManage;

/**
 * The SDK's entry for the game: creates the channel's DoHandle with the activity and hands each
 * call and listener on to it.
 */
public class SuperHelper
{
	private static SuperHelper superHelper;

	private DoHandle doHandle;

	public static SuperHelper getApi()
	{
		if (superHelper == null)
		{
			superHelper = new SuperHelper();
		}
		return superHelper;
	}

	/**
	 * 渠道ID, from the manifest meta-data.
	 */
	public static String getqudaoID(Context context)
	{
		return ManifestManage.init(context).meta_data("qudaoID");
	}

	public void activity_creat(Activity activity, Bundle savedInstanceState)
	{
		// Each call builds a new QuickDo, which drops the old handle and every listener set on it.
		doHandle = new QuickDo(activity);
		doHandle.activity_creat(activity, savedInstanceState);
	}

	public void register_logoutListen(LogoutListen listen)
	{
		// Kept across logouts; the listener passed to logout is kept beside it, and both hear the
		// result.
		doHandle.logoutListen = listen;
	}

	public void login(LoginListen listen)
	{
		doHandle.loginListen = listen;
		doHandle.login();
	}

	public void logout(LogoutListen listen)
	{
		doHandle.currentLogoutListen = listen;
		doHandle.logout();
	}

	/**
	 * Goes to game_info, the subclass's hook, not to DoHandle.setData.
	 */
	public void setData(GameInfor gameInfor, GameInforListen listen)
	{
		doHandle.gameInforListen = listen;
		doHandle.game_info(gameInfor);
	}

	public void pay(MellerelPay pay, PayListen listen)
	{
		doHandle.payListen = listen;
		// DoHandle.pay first asks the super server for an order, and child_pay runs only after
		// that succeeds.
		doHandle.pay(pay);
	}

	public void EndGame(LogoutGameListen listen)
	{
		// The listener is not stored on the handle; the subclass receives it directly.
		doHandle.logout_game(listen);
	}

	public void activity_start()
	{
		doHandle.activity_start();
	}

	public void activity_pause()
	{
		doHandle.activity_pause();
	}

	public void activity_stop()
	{
		doHandle.activity_stop();
	}

	public void activity_destroy()
	{
		doHandle.activity_destroy();
	}

	public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		doHandle.activity_RequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void activity_save_instance_state(Bundle outState)
	{
		doHandle.activity_save_instance_state(outState);
	}

	public void activity_restore_instance_state(Bundle savedInstanceState)
	{
		doHandle.activity_restore_instance_state(savedInstanceState);
	}
}
