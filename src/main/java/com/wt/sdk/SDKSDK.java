/*
 * Connects the game-facing WTSDK layer to the channel SDK reached through SuperHelper, using one
 * shared instance whose login, payment, role-report and exit calls are gated by a static init flag
 * and a login flag. Setup needs initSDK first, which stores the activity, reads the channel ID and
 * notify URL, and registers lifecycle forwarding. setSDKState then creates the SuperHelper and
 * marks the SDK ready. Login runs the channel login on the UI thread, then a LoginTask server
 * check whose state-1 reply sets isLogin and is passed to WTSDK. Payment gets an order ID from a
 * PayTask, then hands a filled order to the channel pay call.
 */
package com.wt.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.GameInforListen;
import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.SuperHelper;
import com.wt.sdk.interfaces.ExitIAPListener;
import com.wt.sdk.net.LoginTask;
import com.wt.sdk.net.OnTaskStatusListener;
import com.wt.sdk.net.PayTask;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK的管理类
 */
public class SDKSDK {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static SDKSDK s_instance;
    private static final String TAG="DMDC_SDK";
    /**
     * Static so the static setSDKState and initSDKSDK can use it; only initSDK sets it, so
     * setSDKState called before initSDK passes a null activity on.
     */
    private static Activity mActivity;
    /**
     * Read from the "notifyUrl" SDK parameter; within this class it is only logged during payment.
     */
    private String payURL="";

    /**
     * Set true only when the server login check returns state 1, and false on any other state or
     * after a channel logout succeeds; pay, submitExtendData and logout do nothing while it is
     * false.
     */
    private boolean isLogin = false;
    /**
     * Chooses whether a successful login check is reported through onSwitchAccount or
     * onLoginResult, and is reset to false once used; nothing in this class sets it to true.
     */
    private boolean isSwitchAccount = false;

    /**
     * Comes from the "WT_ChannelID" parameter and is added to the login result data under the same
     * key before that data goes to WTSDK.
     */
    private int WT_ChannelID;
    /**
     * Holds the channel's super_user_id right after channel login, then the server's sdkUserID
     * once the login check replies; it is the second field of the payment pass-through string.
     */
    private String userId="";

    /**
     * Lifecycle forwarding and initSDKSDK use this field, while login, logout, pay and role
     * reporting call SuperHelper.getApi() again directly.
     */
    private static SuperHelper superHelper;


    public static SDKSDK getInstance() {
        if (s_instance == null) {
            s_instance = new SDKSDK();
        }

        return s_instance;
    }

    public void initSDK(Activity activity, SDKParams sdkparams) {
        Log.e(TAG, "初始WT-SDK-->BBBB");

        mActivity = activity;

        parseSDKParams(sdkparams);


                // The pause, stop, start, destroy, permission and save/restore callbacks
                // dereference superHelper, so setSDKState must have run before the first of those
                // events is forwarded.
                setActivityCallBack();
    }

    // SDK初始化
    public static void setSDKState(Bundle savedInstanceState) {
        Log.e(TAG, "设置SDk方的函数---> AAAAA");
        // Creates the channel API and hands it the activity stored by initSDK plus the saved
        // state, then registers the logout listener and sets isInit.
        superHelper= SuperHelper.getApi();

        superHelper.activity_creat(mActivity, savedInstanceState);

        initSDKSDK(mActivity);

    }

    /**
     * Set by initSDKSDK; login, logout, pay, exit, switchLogin and submitExtendData all check it
     * first.
     */
    private static boolean isInit = false;// SDK是否成功初始化表示


    public static void initSDKSDK(Activity activity) {
        Log.e(TAG, "=============SDK初始化 ");

        // This listener only logs; the state change after a user-started logout happens in the
        // listener that logout() passes.
        superHelper.register_logoutListen(new LogoutListen() {

            @Override
            public void defeat(String arg) {
                Log.e(TAG, "SDK监听登出失败0000---->"+arg);

            }

            @Override
            public void logout_success(String arg0) {
                Log.e(TAG, "SDK监听注销成功---->"+arg0);

            }

            @Override
            public void logout_defeat(String arg) {
                Log.e(TAG, "SDK监听登出失败1111---->"+arg);

            }
        });


        // isInit becomes true whenever superHelper is non-null at this point.
        if(superHelper!=null){
            Log.e(TAG, "SDK初始化成功000000000000000");
            isInit = true;
        }else{
            Log.e(TAG, "SDK初始化失败了 -1-1-1-1-1-1-1-1-1");
        }

    }


    public void splash() {
        // 开屏
        Log.e(TAG, "闪屏---------------");
    }

    /**
     * 开启SDK登录
     */
    public void login() {
        // Before initialization this blocks the calling thread for two seconds and then calls
        // goLogin whether or not init has finished; an interrupt during the wait skips the login.
        if (!isInit) {
            try {
                Thread.sleep(2000);
                goLogin();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            // When already logged in, login goes through logout, whose success handler calls
            // goLogin, so the user is logged out and then offered a new login.
            if (isLogin) {
                logout();
            } else {
                goLogin();
            }
        }
    }

    public void goLogin(){

        // The channel login call is posted to the UI thread of the stored activity.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, "SDK login===============222222");
                SuperHelper.getApi().login(new LoginListen() {

                    @Override
                    public void defeat(String arg) {
                        Log.e("SDK登录失败0000--->", arg);

                    }

                    @Override
                    public void login_defeat(String string) {
                        Log.e("SDK登录失败1111--->", string);

                    }

                    @Override
                    public void login_success(String result) {
                        Log.e("SDK登录成功--->", "");
                        try {
                            // The success payload must be JSON with super_user_id and token, while
                            // the channel ID comes from SuperHelper.getqudaoID; a missing key
                            // throws JSONException, which is only printed, so no server check
                            // follows.
                            JSONObject jsonObj=new JSONObject(result);
                            String channelId= SuperHelper.getqudaoID(mActivity);
                            String super_user_id=jsonObj.getString("super_user_id");
                            String token=jsonObj.getString("token");
                            Log.e(TAG, "SDK返回的channelId-->"+channelId);
                            Log.e(TAG, "SDK返回的super_user_id-->"+super_user_id);

                            userId=super_user_id;
                            // The server check gets the three values joined by "*+*": channel
                            // "12", user "u9" and token "t" give "12*+*u9*+*t".
                            sdkLoginCheck(channelId+"*+*"+super_user_id+"*+*"+token);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

    }


    public void logout(){
        // Does nothing unless the SDK is both initialized and logged in.
        if(isInit&&isLogin){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e(TAG, "SDK logout===============222222");
                    SuperHelper.getApi().logout(new LogoutListen() {
                        @Override
                        public void defeat(String arg) {
                            Log.e(TAG, "SDK注销失败0000");

                        }
                        @Override
                        public void logout_success(String arg0) {
                            Log.e(TAG, "SDK注销成功"+arg0);
                            // isLogin is cleared before goLogin, so only the next login check can
                            // set it again.
                            isLogin=false;
                            goLogin();
                        }
                        @Override
                        public void logout_defeat(String arg) {
                            Log.e(TAG, "SDK注销失败1111");

                        }
                    });
                }
            });
        }
    }



    public void submitExtendData(UserExtraData data){
        // Returns silently before init or login, so nothing is queued for later.
        if (!isInit||!isLogin){
            return;
        }
        int dataType=data.getDataType();
        Log.e(TAG, "-------------SDK数据上报类型： "+dataType);
        String roleid=data.getRoleID();
        String rolename=data.getRoleName();
        String rolelevel=data.getRoleLevel();
        String serverid=data.getServerID()+"";
        String servername=data.getServerName();
        String moneyNumber=data.getGameGold();
        String viplevel=data.getVipLevel()+"";
        String familyName;
        if(data.getLegionName().equals("无")){
            familyName="无";
        }else{
            familyName =  data.getLegionName();
        }
        String ctime=data.getRoleCreateTime();
        String mtime=data.getRoleChangeTime();
        String gender;
        Log.e(TAG, "-------------性别为： "+data.getSexID());
        // Sex ID "1" maps to the male text and any other value to the female text; gender is only
        // logged.
        if(data.getSexID().equals("1")){
            gender="男";
        }else{
            gender="女";
        }
        String powerStr=data.getPower();
        // Also the legion name, and this is the value sent as party name; ctime and mtime are only
        // logged.
        String FamilyPosition=data.getLegionName();
        Log.e(TAG, "--------------数据上报信息为："+"roleId="+roleid+"roleName="+rolename+"roleLevel="+rolelevel+"gender="+gender+"power="+powerStr+"serverId="+serverid+"serverName="+servername+"balance="+moneyNumber+"vip="+viplevel+"partyName="+familyName+"partyPositionName="+FamilyPosition+"roleCtime="+ctime+"roleLeveMTime="+mtime);

        String roletype="";
        // Type 2 is role creation, 3 is entering a server and 4 is a level-up; any other type
        // leaves roletype empty and nothing is sent.
        if (dataType==2) {
            roletype = "createrole";
        }else if(dataType==4){
            roletype = "levelup";
        }else if(dataType==3){
            roletype = "enterserver";
        }

        Log.e(TAG, "SDk的数据上报---->"+roletype);
        if(!roletype.equals("")) {
            Log.e(TAG, "SDk进行数据上报AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
            GameInfor gameInfor = new GameInfor();
            gameInfor.setRole_type(roletype);
            gameInfor.setService_name(servername);
            gameInfor.setService_id(serverid);
            gameInfor.setRole_id(roleid);
            gameInfor.setRole_name(rolename);
            gameInfor.setRole_level(rolelevel);

            gameInfor.setDescribe("");
            gameInfor.setMoney(moneyNumber);
            // Experience is fixed at "1", and the role time is the current time in milliseconds,
            // not the role's create time.
            gameInfor.setExperience("1");
            gameInfor.setVip(viplevel);
            gameInfor.setPartyName(FamilyPosition);
            gameInfor.setRole_time(System.currentTimeMillis() + "");

            // Success and failure of the report are only logged.
            SuperHelper.getApi().setData(gameInfor, new GameInforListen() {
                @Override
                public void defeat(String arg) {
                    Log.e(TAG, "SDK角色上报失败0000" + arg);
                }

                @Override
                public void game_info_success(String arg0) {
                    Log.e(TAG, "角色上报成功" + arg0);
                }

                @Override
                public void game_info_defeat(String arg) {
                    Log.e(TAG, "SDK角色上报失败1111" + arg);

                }
            });
        }

    }



    public void pay(Activity activity, final PayParam params) {
        // Returns silently before init or login, so the PayTask never starts.
        if (!isInit||!isLogin)
            return;

        // The PayTask fetches an order; its reply reaches onPostExecute as JSON, and only state 1
        // with data.orderID goes on to the channel payment, while other states and parse errors
        // end the purchase with no callback.
        PayTask task = new PayTask(activity, params);
        task.setOnTaskStatusListener(new OnTaskStatusListener<String>(){

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPostExecute(String result) {
                Log.d(TAG, "获取订单号返回："+ result);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int state = jsonObj.getInt("state");
                    if (state == 1) {

                        JSONObject jsonData = jsonObj.getJSONObject("data");
                        String orderId = jsonData.getString("orderID");

                        String roleId = params.getRoleId();
                        String roleName = params.getRoleName();
                        String roleLevel = params.getRoleLevel()+"";
                        String serverId = params.getServerId();
                        String serverName = params.getServerName();
                        String productId = params.getProductId();
                        String productName = params.getProductName();
                        // getMoney() is treated as cents and converted to one decimal place. For
                        // example, 650 gives 6.5 and 600 gives 6.0. Values under 100 format
                        // without a leading zero, such as ".5", which Float.parseFloat still
                        // accepts. The point is always ".", whatever the device's locale.
                        DecimalFormat df = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
                        String price=df.format(params.getMoney()/100.00);

                        // Fields joined by "**", ending in the fixed count 1: puId "p1", user
                        // "u9", role "r1", server "s1" and product "g60" give
                        // "p1**u9**r1**s1**g60**1".
                        String extension=params.getPuId()+"**"+userId+"**"+params.getRoleId()+"**"+params.getServerId()+"**"+params.getProductId()+"**"+(1);

                        // The formatted text turns back into a float for setMoney: 650 gives "6.5"
                        // and then 6.5f.
                        float fPrice = Float.parseFloat(price);


                        Log.e(TAG, "pay===============支付信息orderId=:"+orderId+", roleId="+roleId+", roleName="+roleName
                                +", roleLevel="+roleLevel+", serverId="+serverId+", serverName="+serverName+", productId ="+
                                productId+", productName="+productName+", price="+fPrice);
                        Log.e(TAG, "notifyURL="+payURL);
                        Log.e(TAG, "透传参数====="+extension);

                        MellerelPay pay=new MellerelPay();
                        // The count is fixed at 1, matching the last field of the pass-through
                        // string.
                        pay.setCount(1); //道具数量
                        pay.setGame_order_sn(orderId);//订单号
                        pay.setGood_id(productId);//商品ID
                        pay.setGood_name(productName);//商品名
                        pay.setMoney(fPrice);//金额
                        pay.setPay_time(System.currentTimeMillis() + "");//支付时间
                        pay.setRemark(extension);//透传


                        pay.setRole_id(roleId);
                        pay.setRole_name(roleName);
                        pay.setRole_level(roleLevel);
                        pay.setService_id(serverId);
                        pay.setService_name(serverName);

                        // Channel payment results are only logged; nothing is reported back to the
                        // caller.
                        SuperHelper.getApi().pay(pay, new PayListen() {
                            @Override
                            public void defeat(String arg) {
                                Log.e(TAG,"SDK支付上报失败0000"+arg);
                            }

                            @Override
                            public void pay_success(String arg0) {
                                Log.e(TAG,"SDK支付上报成功"+arg0);
                            }

                            @Override
                            public void pay_defeat(String arg) {
                                Log.e(TAG,"SDK支付上报失败1111"+arg);
                            }
                        });

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        task.execute();

    }

    /**
     * 退出接口
     *
     * @param exitIAPListener
     */
    public void exit(final ExitIAPListener exitIAPListener) {

        // No dialog is shown before init; the negative button only closes it, and the positive one
        // calls exitIAPListener.onFinish.
        if (!isInit)
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setTitle("退出")
                .setMessage("你确定要退出游戏吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitIAPListener.onFinish();
            }
        });

        builder.create().show();
    }

    private void sdkLoginCheck(String extension) {
       Log.e(TAG, "登录验证");
        LoginTask loginTask = new LoginTask(mActivity, extension);
        loginTask.setOnTaskStatusListener(new OnTaskStatusListener<String>() {

            @Override
            public void onPreExecute() {

            }

            @Override
            public void onProgressUpdate(Void... values) {

            }

            @Override
            public void onPostExecute(String result) {
                Log.d("WTSDK", "执行了这里 " + result);

                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int state = jsonObj.getInt("state");
                    Log.d("WTSDK", "执行了这里 state " + state);
                    // data is read as a string and parsed again to get sdkUserID before state is
                    // checked, so a reply without data.sdkUserID throws and leaves isLogin
                    // unchanged.
                    String data = jsonObj.getString("data");

                    JSONObject dataObj=new JSONObject(data);
                    userId=dataObj.getString("sdkUserID");
                    Log.e(TAG, "执行了这里 userId:"+userId);
                    if (state == 1) {
                        isLogin = true;
                        JSONObject jsonData = jsonObj.getJSONObject("data");
                        // jsonData is the nested object inside jsonObj, so the channel ID added
                        // here appears in the jsonObj string passed to WTSDK.
                        jsonData.put("WT_ChannelID", WT_ChannelID);

                        if (isSwitchAccount) {
                            isSwitchAccount = false;
                            WTSDK.getInstance().onSwitchAccount(jsonObj.toString());
                        } else {
                            Log.e("WTSDK", "执行了这里 onLoginResult ");
                            WTSDK.getInstance().onLoginResult(jsonObj.toString());
                        }
                    } else {
                        // Any state other than 1 clears isLogin and reports nothing to WTSDK.
                        isLogin = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
        loginTask.execute();
    }


    /**
     * 解析sdk参数
     *
     * @param params
     */
    private void parseSDKParams(SDKParams params) {
        // With null params the channel ID stays 0 and payURL stays empty.
        if (params != null) {
            WT_ChannelID = params.getInt("WT_ChannelID");
            payURL = params.getString("notifyUrl");
        }
    }

    /**
     * 切换账号
     */
    public void switchLogin() {
        // After the init check it only logs; isSwitchAccount is not changed here.
        if (!isInit)
            return;

        Log.e(TAG, "切换账号---------------");
    }

    private void setActivityCallBack() {
        // Each override calls the adapter's method first, then forwards to superHelper where the
        // channel SDK needs that event.
        WTSDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

                super.onActivityResult(requestCode, resultCode, data);
            }

            @Override
            public void onPause() {

                super.onPause();

                superHelper.activity_pause();



            }

            @Override
            public void onResume() {

                super.onResume();


            }

            @Override
            public void onNewIntent(Intent arg0) {

                super.onNewIntent(arg0);
            }

            @Override
            public void onStop() {

                super.onStop();

                superHelper.activity_stop();


            }

            @Override
            public void onDestroy() {

                super.onDestroy();


                superHelper.activity_destroy();
            }

            @Override
            public void onRestart() {

                super.onRestart();
            }

            @Override
            public void onCreate() {

                super.onCreate();

            }

            @Override
            public void onStart() {

                super.onStart();

                superHelper.activity_start();


            }


            // Permission results go straight to superHelper without the adapter's own handling.
            public void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions, int[] grantResults) {
                superHelper.activity_RequestPermissionsResult(requestCode, permissions, grantResults);

            }
            @Override
            public void onBackPressed() {
                // Back press asks the channel SDK to confirm leaving; confirm ends the process
                // with System.exit(0), and cancel leaves the game running.
                SuperHelper.getApi().EndGame(new LogoutGameListen()
                {

                    @Override
                    public void confirm()
                    {
                        System.exit(0);
                    }
                    @Override
                    public void cancel()
                    {

                    }
                });
            }

            // Saved and restored state bundles are forwarded unchanged to superHelper.
            public void onSaveInstanceState(Bundle outState) {
                superHelper.activity_save_instance_state(outState);
            }

            public void onRestoreInstanceState(Bundle outState) {
                superHelper.activity_restore_instance_state(outState);
            }

        });
    }
}
