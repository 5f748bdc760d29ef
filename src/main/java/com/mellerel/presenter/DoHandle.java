/*
 * Every request goes through post, which sends a POST to super_url plus a path and runs the reply
 * on the UI thread, so field updates and listener calls made there happen on the main thread.
 * login has to succeed first: it fills super_user_id and super_token, which session() adds to the
 * role and order requests. pay is two-step: the order reply stores order_id, then child_pay does
 * the channel's part. Pay success reaches payListen only through send_pay_listen_success.
 */
package com.mellerel.presenter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.http.HttpListener;
import com.mellerel.http.HttpMethod;
import com.mellerel.http.HttpRequest;
import com.mellerel.http.HttpUtil;
import com.mellerel.http.RequestManager;
import com.mellerel.superutil.ManifestManage;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The channel-independent half of the SDK: it keeps the session that the super server issues
 * (login, role report, order) and hands each result to the listeners that SuperHelper gives it.
 * A channel subclass does the channel's part.
 */
public abstract class DoHandle
{
	protected JSONObject joData;//登录返回的数据: super_user_id, token
	/**
	 * Both values are taken from the login reply; optString gives an empty string when a key is
	 * missing.
	 */
	protected String super_user_id;
	protected String super_token;
	protected GameInfor gameInfor;//上报的角色信息
	protected boolean isOpen = true;//是否显示提示框
	/**
	 * Overwritten by each order reply just before child_pay runs, so the subclass reads the id for
	 * the pay in progress.
	 */
	protected String order_id;//超级服务器的订单号

	/**
	 * These are package-private so SuperHelper can set each listener just before the call that
	 * answers it; each new call replaces the previous listener.
	 */
	LoginListen loginListen;
	LogoutListen logoutListen;//register_logoutListen 注册的
	LogoutListen currentLogoutListen;//logout 传入的
	PayListen payListen;
	GameInforListen gameInforListen;

	private final Activity activity;
	private final String url;//超级服务器地址

	public DoHandle(Activity activity)
	{
		this.activity = activity;
		// Read once. ManifestManage returns String.valueOf of the value, so an absent key becomes
		// the text null.
		url = ManifestManage.init(activity).meta_data("super_url");
	}

	/**
	 * Hands the channel's login to the super server, which answers the session of this user.
	 */
	public void login(String token, String uid, String username)
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", token);
		params.put("uid", uid);
		params.put("username", username);
		post("login", params, new Reply() {
			@Override
			public void success(JSONObject data) {
				// The session fields are set before the listener runs, so the listener, and any
				// setData or pay it starts, sees the new session.
				joData = data;
				super_user_id = data.optString("super_user_id");
				super_token = data.optString("token");
				send_login_listen_success(joData.toString());
			}

			@Override
			public void failure(String message) {
				send_login_listen_defeat(message);
			}
		});
	}

	/**
	 * Keeps the role for the channel's pay and reports it to the super server.
	 */
	public void setData(GameInfor gameInfor)
	{
		// Stored before the request is sent, so the role is kept even when the report fails.
		this.gameInfor = gameInfor;
		// Before a successful login both session values are null and are sent as such.
		Map<String, String> params = session();
		params.put("role_type", gameInfor.getRole_type());
		params.put("role_id", gameInfor.getRole_id());
		params.put("role_name", gameInfor.getRole_name());
		params.put("role_level", gameInfor.getRole_level());
		params.put("service_id", gameInfor.getService_id());
		post("role", params, new Reply() {
			@Override
			public void success(JSONObject data) {
				gameInforListen.game_info_success(data.toString());
			}

			@Override
			public void failure(String message) {
				gameInforListen.game_info_defeat(message);
			}
		});
	}

	/**
	 * Takes an order id from the super server, then pays it through the channel.
	 */
	public void pay(final MellerelPay pay)
	{
		Map<String, String> params = session();
		params.put("game_order_sn", pay.getGame_order_sn());
		params.put("good_id", pay.getGood_id());
		params.put("money", String.valueOf(pay.getMoney()));
		post("order", params, new Reply() {
			@Override
			public void success(JSONObject data) {
				// Stored before child_pay so the channel pay can read it; a reply without order_id
				// leaves an empty string.
				order_id = data.optString("order_id");
				child_pay(pay);
			}

			@Override
			public void failure(String message) {
				send_pay_listen_defeat(message);
			}
		});
	}

	/**
	 * Builds a new map on each call, so keys added for one request never carry over to the next.
	 */
	private Map<String, String> session()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("super_user_id", super_user_id);
		params.put("token", super_token);
		return params;
	}

	/**
	 * Lets each caller handle only the data object or the message; post does the JSON parsing and
	 * the thread switch.
	 */
	private interface Reply
	{
		void success(JSONObject data);

		void failure(String message);
	}

	/**
	 * POSTs to the super server; the reply's data (state 1) or its msg reaches the Reply on the UI
	 * thread.
	 */
	private void post(String path, Map<String, String> params, final Reply reply)
	{
		// The url and path are joined with one slash: for example, super_url plus login becomes
		// super_url/login.
		HttpRequest request = new HttpRequest(url + "/" + path, params);
		request.setMethod(HttpMethod.POST);
		request.setListener(new HttpListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onResponse(InputStream in) {
				try {
					// The body is read and parsed on the worker thread; only the dispatch moves to
					// the UI thread.
					final JSONObject json = new JSONObject(HttpUtil.toString(in, null));
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// optInt gives 0 for a missing or non-numeric state, so only state 1
							// succeeds; for example, state 0 with msg x calls failure with x.
							if (json.optInt("state") == 1) {
								reply.success(json.optJSONObject("data"));
							} else {
								reply.failure(json.optString("msg"));
							}
						}
					});
				} catch (Exception e) {
					// Read and parse failures take the same path as network errors; String.valueOf
					// turns a null message into the text null.
					onError(String.valueOf(e.getMessage()));
				}
			}

			@Override
			public void onError(final String error) {
				// Errors also reach the reply on the UI thread, just as successes do.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						reply.failure(error);
					}
				});
			}
		});
		// The request runs on a worker thread of its own, so post returns at once.
		RequestManager.getInstance().execute(request);
	}

	public void send_login_listen_success(String result)
	{
		loginListen.login_success(result);
	}

	public void send_login_listen_defeat(String message)
	{
		loginListen.login_defeat(message);
	}

	/**
	 * A logout reaches the registered listener and the one given to the last logout.
	 */
	public void send_logout_listen_success(String result)
	{
		// Both fields are tried in turn and null ones are skipped; an object held in both fields
		// is told twice.
		for (LogoutListen listen : new LogoutListen[] {logoutListen, currentLogoutListen})
		{
			if (listen != null)
			{
				listen.logout_success(result);
			}
		}
	}

	public void send_logout_listen_defeat(String message)
	{
		for (LogoutListen listen : new LogoutListen[] {logoutListen, currentLogoutListen})
		{
			if (listen != null)
			{
				listen.logout_defeat(message);
			}
		}
	}

	public void send_pay_listen_success(String result)
	{
		payListen.pay_success(result);
	}

	public void send_pay_listen_defeat(String message)
	{
		payListen.pay_defeat(message);
	}

	public abstract void login();

	public abstract void set_game_id(String game_id);

	/**
	 * pay calls this only after the super server has answered with an order.
	 */
	public abstract void child_pay(MellerelPay pay);

	public abstract void game_info(GameInfor gameInfor);

	public abstract void logout();

	public abstract void logout_game(LogoutGameListen listen);

	public abstract void set_package_name(String package_name);

	public abstract void activity_creat(Activity activity, Bundle savedInstanceState);

	public abstract void activity_start();

	public abstract void activity_restart();

	public abstract void activity_resume();

	public abstract void activity_pause();

	public abstract void activity_stop();

	public abstract void activity_Result(int requestCode, int resultCode, Intent data);

	public abstract void activity_newIntent(Intent newIntent);

	public abstract void activity_configurationChanged(Configuration newConfig);

	public abstract void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	public abstract void activity_destroy();

	public abstract void activity_save_instance_state(Bundle outState);

	public abstract void activity_restore_instance_state(Bundle savedInstanceState);
}
