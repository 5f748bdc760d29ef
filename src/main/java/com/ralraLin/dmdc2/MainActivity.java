/*
 * onCreate registers the listener that writes login and switch-account results into tvUserInfo. It
 * then starts SDKSDK with the params that WTSDK loaded in onAppCreate. Activity events go to
 * WTSDK, which passes them on to its activity callback. The role report and the pay use fixed demo
 * values; the pay takes only its amount from editPay.
 */
package com.ralraLin.dmdc2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.wt.sdk.PayParam;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.UserExtraData;
import com.wt.sdk.WTSDK;
import com.wt.sdk.interfaces.ExitIAPListener;

/**
 * The game's screen: starts the SDK and gives each button one SDK call.
 */
public class MainActivity extends Activity implements View.OnClickListener {

    private TextView tvUserInfo;
    private EditText editPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setActionBar(findViewById(R.id.tool_bar));
        tvUserInfo = findViewById(R.id.tv_userInfo);
        editPay = findViewById(R.id.edit_pay);
        // One listener serves all five buttons; onClick tells them apart by view id.
        for (int id : new int[] {R.id.btn_login, R.id.btn_uploadUserInfo, R.id.btn_pay, R.id.btn_logout, R.id.btn_finish}) {
            findViewById(id).setOnClickListener(this);
        }

        WTSDK.getInstance().setSDKListener(new WTSDK.Listener() {
            @Override
            public void onLoginResult(String result) {
                tvUserInfo.setText("登录成功: " + result);
            }

            @Override
            public void onSwitchAccount(String result) {
                tvUserInfo.setText("切换账号: " + result);
            }
        });
        // getSDKParams stays null until WTSDK.onAppCreate has run, so the application has to call
        // onAppCreate before this activity starts.
        SDKSDK.getInstance().initSDK(this, WTSDK.getInstance().getSDKParams());
        SDKSDK.setSDKState(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_login) {
            SDKSDK.getInstance().login();
        } else if (id == R.id.btn_uploadUserInfo) {
            SDKSDK.getInstance().submitExtendData(demoRole());
        } else if (id == R.id.btn_pay) {
            pay();
        } else if (id == R.id.btn_logout) {
            SDKSDK.getInstance().logout();
        } else if (id == R.id.btn_finish) {
            SDKSDK.getInstance().exit(new ExitIAPListener() {
                // finish runs only when the SDK calls onFinish, so the activity otherwise stays
                // open.
                @Override
                public void onFinish() {
                    finish();
                }
            });
        }
    }

    /** The game's demo role, entering its server (data type 3). */
    private UserExtraData demoRole() {
        UserExtraData data = new UserExtraData();
        data.setDataType(3);
        data.setRoleID("10001");
        data.setRoleName("勇者");
        data.setRoleLevel("12");
        // serverID is an int here, while PayParam's serverId is the string 1.
        data.setServerID(1);
        data.setServerName("一区");
        data.setGameGold("500");
        data.setVipLevel(2);
        data.setLegionName("无");
        data.setRoleCreateTime("1700000000");
        data.setRoleChangeTime("1700003600");
        data.setSexID("1");
        data.setPower("3200");
        return data;
    }

    private void pay() {
        String money = editPay.getText().toString().trim();
        // trim makes input of only spaces count as empty, so it stops here too.
        if (money.isEmpty()) {
            Toast.makeText(this, "请输入金额(分)", Toast.LENGTH_SHORT).show();
            return;
        }
        PayParam param = new PayParam();
        // The amount is in fen, so typing 600 pays 6 yuan. Text that isn't an int, such as 6.5 or
        // a value above 2147483647, makes parseInt throw NumberFormatException.
        param.setMoney(Integer.parseInt(money));
        param.setProductId("gold_60");
        param.setProductName("60元宝");
        param.setRoleId("10001");
        param.setRoleName("勇者");
        param.setRoleLevel(12);
        param.setServerId("1");
        param.setServerName("一区");
        param.setPuId("pu1");
        SDKSDK.getInstance().pay(this, param);
    }

    @Override
    protected void onStart() {
        // Each override calls super before the SDK. WTSDK hands the event to the callback from
        // setActivityCallback, which has to be set before the first onStart.
        super.onStart();
        WTSDK.getInstance().onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WTSDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        WTSDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WTSDK.getInstance().onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by itself; the SDK callback
        // decides what happens.
        WTSDK.getInstance().onBackPressed();
    }
}
