/*
 * Connects the game's DoHandle calls to the QuickSDK. The constructor reads the product code and
 * key from manifest meta-data, initialises Sdk and registers notifiers. Each override forwards
 * login, payment, role data, logout, exit or an activity lifecycle event to the SDK. SDK outcomes
 * come back through the notifiers, which report to the inherited send_*_listen_* methods and
 * usually show a WarnDialog. Session state lives in inherited fields such as joData,
 * super_user_id, super_token, gameInfor and order_id: logout and account switch clear it, and
 * child_pay and game_info read it, so role data is complete in a payment only after game_info has
 * run.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.superutil.Constant;
import com.mellerel.superutil.LogUtil;
import com.mellerel.superutil.ManifestManage;

public class QuickDo extends DoHandle
{
	/**
	 * Manifest meta-data reader, created once from the activity in the constructor.
	 */
	private ManifestManage manage;
	/**
	 * The activity given at construction; every SDK call except the one in activity_creat uses
	 * this instance.
	 */
	private Activity activity;
	
	public QuickDo(Activity activity) 
	{
		super(activity);
		this.activity = activity;
		manage = ManifestManage.init(activity);
		
		// Drops the first five characters of the productCode meta-data value, which must be at
		// least five characters long or substring throws.
		String productCode = manage.meta_data("productCode").substring(5, manage.meta_data("productCode").length());
		String productKey= manage.meta_data("productKey");

		Log.e("quick_sdk", "productCode="+productCode + ";productKey="+productKey);

		// init runs before onCreate and before the notifiers are registered; Sdk.onCreate is
		// called here and again from activity_creat.
		Sdk.getInstance().init(activity, productCode, productKey);
        Sdk.getInstance().onCreate(activity);
        setNotifier();
	}
	
	/**
	 * Registers one notifier per SDK event; these callbacks are how login, logout, switch and
	 * payment results reach the game's listeners.
	 */
	private void setNotifier() 
	{
        // Init results are only logged; nothing is forwarded to the game.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                
            	LogUtil.w(Constant.tagWarn, "initsuccess");
            }

            @Override
            public void onFailed(String message, String trace) {
            	LogUtil.w(Constant.tagWarn, "initfail");
            }
        });
        
        
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

        	
            // The SDK token, uid and user name go to the inherited three-argument login; a cancel
            // reports nothing.
            @Override
            public void onSuccess(UserInfo info) {

                String uid = info.getUID();             //获取用户ID
                String username = info.getUserName();	//获取用户username
                String userToken = info.getToken();  //获取userToken
                Log.e("quick_sdk", uid+ "==" + username);
                
                login(userToken, uid, username);
            }
            
            @Override
            public void onCancel() {
            }

            // The SDK's failure message goes straight to the game's login listener.
            @Override
            public void onFailed(String message, String trace) {

            	send_login_listen_defeat(message);
            	LogUtil.w(Constant.tagWarn, "loginfail");
            }

        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {

                // A non-null joData counts as an active session and decides success; on success
                // every session field is nulled, so later payment and logout calls find no
                // session.
                if (joData != null)
                {
                	send_logout_listen_success("注销成功" + joData);
                	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "注销成功" + joData);
    				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
    				
    				joData = null;
    				super_user_id = null;
    				super_token = null;
    				gameInfor = null;
                }
                else
                {
                	// With no session the outcome is reported as failure, and the message ends in
                	// "null" because joData is null.
                	send_logout_listen_defeat("注销失败" + joData);
                	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "注销失败" + joData);
    				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
                }
            }

            @Override
            public void onFailed(String message, String trace) {

            	send_logout_listen_defeat("注销失败");
            }
        });

            // Mirrors the logout notifier: a switch is reported through the logout listener and
            // clears the same session fields, and the new UserInfo is not read here.
            QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo info) {

                if (joData != null)
                {
                	send_logout_listen_success("切换成功" + joData);
                	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "切换成功" + joData);
    				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
    				joData = null;
    				super_user_id = null;
    				super_token = null;
    				gameInfor = null;
                }
                else
                {
                	send_logout_listen_defeat("切换失败" + joData);
                	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "切换失败" + joData);
    				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String message, String trace) {

            	send_logout_listen_defeat("切换账号失败");
            }

        });

        // Each payment outcome shows a WarnDialog and reports through the pay listener; cancel and
        // failure both use the defeat path.
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {

            	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "支付成功:sdkOrderID" + sdkOrderID + ";cpOrderID" + cpOrderID + ";extrasParams" + extrasParams);
				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
				send_pay_listen_success("支付成功:sdkOrderID" + sdkOrderID + ";cpOrderID" + cpOrderID + ";extrasParams" + extrasParams);
            }

            @Override
            public void onCancel(String cpOrderID) {
            	
            	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "支付取消" + cpOrderID);
				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
            	send_pay_listen_defeat("支付取消" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {

            	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "支付失败错误信息" + message + "订单号" + cpOrderID);
				new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
            	send_pay_listen_defeat("支付失败错误信息" + message + "订单号" + cpOrderID);
            }
        });

        // Exit results are ignored.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailed(String message, String trace) {

            }
        });
	}
	
	/**
	 * Only starts SDK login; the result arrives later through the LoginNotifier.
	 */
	@Override
	public void login()
	{
		LogUtil.w(Constant.tagWarn, "login");
		User.getInstance().login(activity);
	}
	
	@Override
	public void set_game_id(String game_id)
	{
	}
	

	/**
	 * Builds role and order data and starts SDK payment; the outcome arrives through the
	 * PayNotifier.
	 */
	@Override
	public void child_pay(MellerelPay pay)
	{
		LogUtil.w(Constant.tagWarn, "pay");
		GameRoleInfo info = new GameRoleInfo();
		info.setServerID(pay.getService_id());		//当前服务器ID
		info.setServerName(pay.getService_name());	//当前服务器名称
		info.setGameRoleName(pay.getRole_name());	//游戏角色名
		info.setGameRoleID(pay.getRole_id());				//游戏角色ID
		// Level, VIP and balance come from gameInfor, which is set only through game_info and
		// cleared by logout or an account switch; without it they are left unset.
		if (gameInfor != null)
		{
			info.setGameUserLevel(gameInfor.getRole_level());			//游戏角色等级
			info.setVipLevel(gameInfor.getVip());				//游戏角色VIP等级
			info.setGameBalance(gameInfor.getMoney());				    //游戏角色游戏币
		}
		info.setPartyName("");				    //游戏角色工会或帮派
		
		/**订单信息*/
        OrderInfo order = new OrderInfo();
        // The inherited order_id serves as both the CP order ID and the extra data.
        order.setCpOrderID(order_id);			//订单号
        order.setGoodsName(pay.getGood_name());			//商品名称
        order.setCount(pay.getCount());						//购买数量
        order.setAmount(pay.getMoney());			//支付总金额
        order.setGoodsID(pay.getGood_id());				//商品id
        order.setExtrasParams(order_id);	//此次购买商品的额外数据
        Payment.getInstance().pay(activity, order, info);
	}
	

	/**
	 * Passes the data to setData, then reports the role to the SDK.
	 */
	@Override
	public void game_info(GameInfor gameInfor) 
	{
		LogUtil.w(Constant.tagWarn, "setData");
		setData(gameInfor);

		GameRoleInfo info = new GameRoleInfo();
		info.setServerID(gameInfor.getService_id());           //当前服务器ID
		info.setServerName(gameInfor.getService_name());       //当前服务器名称
        info.setGameRoleName(gameInfor.getRole_name());       //游戏角色名
        info.setGameRoleID(gameInfor.getRole_id());       //游戏角色ID
        info.setGameBalance(gameInfor.getMoney());       //游戏角色游戏币
        info.setVipLevel(gameInfor.getVip());       //游戏角色vip等级
        info.setGameUserLevel(gameInfor.getRole_level());   //游戏角色等级
        info.setPartyName(gameInfor.getPartyName());       //游戏角色所属帮派
        info.setRoleCreateTime(gameInfor.getRole_time());   //游戏角色创建时间

        // Values the game does not supply are sent as fixed placeholders: "1" for the party and
        // profession ids and empty text for the rest.
        info.setPartyId("1");    //游戏角色所属帮派id
        info.setGameRoleGender("");    //性别
        info.setGameRolePower("");    //游戏角色战力
        info.setPartyRoleId("");    //角色所在帮派中的id
        info.setPartyRoleName("");    //角色所在帮派中的名称
        info.setProfessionId("1");    //角色职业id
        info.setProfession("");    //角色职业名称
        info.setFriendlist("");    //好友关系列表

        // A role type of "createrole" makes the SDK's third argument true; any other type passes
        // false.
        if(gameInfor.getRole_type().equals("createrole"))
        {
        	User.getInstance().setGameRoleInfo(activity, info, true);
        }
        else
        {
        	User.getInstance().setGameRoleInfo(activity, info, false);
        }
	}

	
	@Override
	public void logout() 
	{
		LogUtil.w(Constant.tagWarn, "logout");
		// User id and token are cleared before the session check, so they end up null even when
		// logout fails; with a session, the LogoutNotifier finishes the cleanup.
		super_user_id = null;
		super_token = null;
		
		if(joData != null)
		{
			User.getInstance().logout(activity);
		}
		else
		{
			send_logout_listen_defeat("注销失败" + joData);
        	WarnDialog new_warnDialog = new WarnDialog(activity, isOpen, "注销失败" + joData);
			new_warnDialog.show(activity.getFragmentManager(), "warnDialog");
		}
	}
	
	/**
	 * Uses the SDK's exit flow when QuickSDK shows its own exit dialog, otherwise shows an
	 * EndDialog; the listen argument is not read.
	 */
	@Override
	public void logout_game(LogoutGameListen listen)
	{
		LogUtil.w(Constant.tagWarn, "GameOut");

		if (QuickSDK.getInstance().isShowExitDialog()) 
    	{ 
    		Sdk.getInstance().exit(activity);
    	}
    	else 
    	{
    		EndDialog new_endDialog = new EndDialog(activity, "您确定要退出游戏?");
    		new_endDialog.show(activity.getFragmentManager(), "onDestroy");
    	}
	}
	

	/**
	 * Only logged; the package name is not stored.
	 */
	@Override
	public void set_package_name(String package_name) 
	{
		LogUtil.w(Constant.tagWarn, "set_package_name");
	}
	

	/**
	 * Forwards the activity passed in rather than the stored one.
	 */
	@Override
	public void activity_creat(Activity activity, Bundle savedInstanceState)
	{
		LogUtil.w(Constant.tagWarn, "OnCreat");
		Sdk.getInstance().onCreate(activity);
	}
	

	/**
	 * Each lifecycle override from here logs and then forwards to the matching Sdk method with the
	 * stored activity.
	 */
	@Override
	public void activity_start()
	{
		LogUtil.w(Constant.tagWarn, "onStart");
		Sdk.getInstance().onStart(activity);
	}
	

	@Override
	public void activity_restart()
	{
		LogUtil.w(Constant.tagWarn, "onRestart");
		Sdk.getInstance().onRestart(activity);
	}
	
	@Override
	public void activity_resume() 
	{
		LogUtil.w(Constant.tagWarn, "onResume");
		Sdk.getInstance().onResume(activity);
	}

	@Override
	public void activity_pause()
	{
		LogUtil.w(Constant.tagWarn, "onPause");
		Sdk.getInstance().onPause(activity);
	}
	

	@Override
	public void activity_stop()
	{
		LogUtil.w(Constant.tagWarn, "onStop");
		Sdk.getInstance().onStop(activity);
	}
	

	/**
	 * Request code, result code and data are forwarded unchanged so the SDK can handle its own
	 * activity results.
	 */
	@Override
	public void activity_Result(int requestCode, int resultCode, Intent data) 
	{
		LogUtil.w(Constant.tagWarn, "onActivityResult");
		Sdk.getInstance().onActivityResult(activity,requestCode, resultCode, data);
	}
	

	@Override
	public void activity_newIntent(Intent newIntent)
	{
		// The SDK's onNewIntent takes only the intent, with no activity.
		LogUtil.w(Constant.tagWarn, "onNewIntent");
		Sdk.getInstance().onNewIntent(newIntent);
	}
	

	/**
	 * Configuration, permission, save and restore events are only logged; none of them reach the
	 * SDK.
	 */
	@Override
	public void activity_configurationChanged(Configuration newConfig) 
	{
		LogUtil.w(Constant.tagWarn, "onConfigurationChanged");
	}
	

	@Override
	public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
		LogUtil.w(Constant.tagWarn, "onRequestPermissionsResult");
	}
	

	/**
	 * The final lifecycle call passed on to the SDK.
	 */
	@Override
	public void activity_destroy() 
	{
		LogUtil.w(Constant.tagWarn, "onDestroy");
		Sdk.getInstance().onDestroy(activity);
	}
	

	@Override
	public void activity_save_instance_state(Bundle outState)
	{
		LogUtil.w(Constant.tagWarn, "onSaveInstanceState");
	}
	

	@Override
	public void activity_restore_instance_state(Bundle savedInstanceState) 
	{
		LogUtil.w(Constant.tagWarn, "onRestoreInstanceState");
	}

}
