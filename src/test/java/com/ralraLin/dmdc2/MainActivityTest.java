package com.ralraLin.dmdc2;

import static com.ralraLin.dmdc2.AppLauncher.press;
import static com.ralraLin.dmdc2.AppLauncher.screen;
import static com.ralraLin.dmdc2.AppLauncher.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.mellerel.common.listen.LogoutListen;
import com.mellerel.presenter.SuperHelper;
import com.mellerel.superutil.Constant;
import com.quicksdk.Payment;
import com.wt.sdk.SDKSDK;
import com.wt.sdk.UserExtraData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Each job of the app, pressed on MainActivity against the stand-in server, then the rules the
 * jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started on the first setUp and reused by every later test in the class; stopServer stops it.
     */
    private static StandInServer server;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            server = AppLauncher.startServer();
        }
        // a fresh SDKSDK for each test, as at the app's first start
        Field instance = SDKSDK.class.getDeclaredField("s_instance");
        // If the field name ever differs, getDeclaredField throws NoSuchFieldException and every
        // test fails in setUp.
        instance.setAccessible(true);
        instance.set(null, null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Lets the init callback, which the stub Sdk.init posts to the main looper, run before the
        // test body starts.
        settle(() -> false, 100);
    }

    @After
    public void tearDown() {
        // Payment is a static singleton in the stub, so a paid flag left set would make every
        // later order answer paid.
        Payment.getInstance().setPaid(false);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so that a later run of this class in the same JVM starts a new server in setUp.
        server = null;
    }

    private String userInfo() {
        return ((TextView) activity.findViewById(R.id.tv_userInfo)).getText().toString();
    }

    private void login() throws InterruptedException {
        press(activity, "login");
        // Waits up to 10 s for any sdkUserID, then asserts the verified id starts with "WTS".
        settle(() -> userInfo().contains("sdkUserID"), 10000);
        assertTrue(userInfo(), userInfo().contains("\"sdkUserID\":\"WTS"));
    }

    /** Presses and waits until a dialog shown after the press has the text. */
    private String pressForDialog(String name, String text) throws InterruptedException {
        // Counting dialogs first means screen lists only the dialogs shown after this press.
        int shown = ShadowDialog.getShownDialogs().size();
        press(activity, name);
        settle(() -> screen(activity, shown).contains(text), 10000);
        // Returns the screen even on timeout, so a failing assert prints what was shown.
        return screen(activity, shown);
    }

    private static boolean logged(String tag, String text) {
        return countLogged(tag, text) > 0;
    }

    private static int countLogged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Counts log items that contain the text, not how many times it appears inside one
            // message.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void startShowsTheButtonsAndInitialisesTheChannel() {
        assertEquals("未登录", userInfo());
        assertNotNull(activity.findViewById(R.id.btn_pay));
        assertTrue(logged(Constant.tagWarn, "initsuccess"));
        assertTrue(logged("DMDC_SDK", "SDK初始化成功"));
    }

    @Test
    public void loginShowsTheVerifiedUser() throws InterruptedException {
        login();
        assertTrue(userInfo().contains("\"WT_ChannelID\":101"));
    }

    @Test
    public void loginAgainLogsOutThenLogsInAfresh() throws InterruptedException {
        login();
        ((TextView) activity.findViewById(R.id.tv_userInfo)).setText("");
        assertTrue(pressForDialog("login", "注销成功").contains("注销成功"));
        settle(() -> userInfo().contains("sdkUserID"), 10000);
        assertTrue(userInfo().contains("sdkUserID"));
    }

    @Test
    public void roleReportReachesTheSuperServer() throws InterruptedException {
        login();
        press(activity, "upload");
        settle(() -> logged("DMDC_SDK", "角色上报成功"), 10000);
        assertTrue(logged("DMDC_SDK", "角色上报成功{\"role_id\":\"10001\",\"role_type\":\"enterserver\"}"));
    }

    @Test
    public void payAnswersUnpaidWithTheAmountInYuan() throws InterruptedException {
        login();
        press(activity, "upload");
        ((EditText) activity.findViewById(R.id.edit_pay)).setText("650");
        String screen = pressForDialog("pay", "支付失败");
        assertTrue(screen, screen.contains("支付失败错误信息未支付订单号SO"));
        // The 650 typed into edit_pay is in fen (the toast asks for 金额(分)), so the price sent on
        // is 650 / 100 = 6.5 yuan.
        assertTrue(logged("DMDC_SDK", "price=6.5"));
        // The stub Payment answers onFailed with "未支付" because paid is false, so the payment
        // report is logged as failed.
        assertTrue(logged("DMDC_SDK", "SDK支付上报失败1111"));
    }

    @Test
    public void payWorksUnderACommaLocaleAndBeforeARoleReport() throws InterruptedException {
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so this checks that the price is still
        // logged as 6.5 rather than 6,5. Here no role is uploaded before pay.
        Locale.setDefault(Locale.GERMANY);
        try {
            login();
            ((EditText) activity.findViewById(R.id.edit_pay)).setText("650");
            assertTrue(pressForDialog("pay", "支付失败").contains("未支付订单号SO"));
            assertTrue(logged("DMDC_SDK", "price=6.5"));
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void logoutShowsItsDialogAndLogsInAgain() throws InterruptedException {
        login();
        ((TextView) activity.findViewById(R.id.tv_userInfo)).setText("");
        String screen = pressForDialog("logout", "注销成功");
        assertTrue(screen, screen.contains("注销成功{\"super_user_id\":\"S"));
        assertTrue(logged("DMDC_SDK", "SDK监听注销成功"));
        settle(() -> userInfo().contains("sdkUserID"), 10000);
        assertTrue(userInfo().contains("sdkUserID"));
    }

    @Test
    public void exitFinishesOnOkAndStaysOnCancel() throws InterruptedException {
        assertTrue(pressForDialog("finish", "退出").contains("你确定要退出游戏吗？"));
        press(activity, "cancel");
        assertFalse(activity.isFinishing());
        pressForDialog("finish", "退出");
        press(activity, "ok");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksAndItsOkEndsTheGame() throws InterruptedException {
        assertTrue(pressForDialog("back", "您确定要退出游戏?").contains("取消"));
        press(activity, "ok");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesTheChannel() {
        // Pauses, stops and destroys the activity that setUp resumed, so that the channel's
        // lifecycle log lines follow OnCreat.
        controller.pause().stop().destroy();
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Constant.tagWarn)) {
            events.add(item.msg);
        }
        // remove drops only the first "initsuccess", which is logged under the same tag, so where
        // it lands does not matter. subList then starts at the first OnCreat.
        events.remove("initsuccess");
        assertEquals(List.of("OnCreat", "onStart", "onPause", "onStop", "onDestroy"), events.subList(events.indexOf("OnCreat"), events.size()));
    }

    @Test
    public void paidChannelNoticeReachesDialogAndListener() throws InterruptedException {
        // With paid set, the stub calls onSuccess with "sdk-" plus the cpOrderID, which gives the
        // "sdkOrderIDsdk-SO" text checked below.
        Payment.getInstance().setPaid(true);
        login();
        press(activity, "upload");
        ((EditText) activity.findViewById(R.id.edit_pay)).setText("100");
        assertTrue(pressForDialog("pay", "支付成功").contains("支付成功:sdkOrderIDsdk-SO"));
        assertTrue(logged("DMDC_SDK", "SDK支付上报成功"));
    }

    @Test
    public void payAndRoleReportAreIgnoredBeforeLogin() throws InterruptedException {
        ((EditText) activity.findViewById(R.id.edit_pay)).setText("650");
        press(activity, "upload");
        press(activity, "pay");
        // There is no login, so after a second of idling no report, no order request and no dialog
        // may appear.
        settle(() -> false, 1000);
        assertFalse(logged("DMDC_SDK", "上报"));
        assertFalse(logged("DMDC_SDK", "获取订单号"));
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void anEmptyAmountIsTold() throws InterruptedException {
        login();
        // edit_pay is still empty in a fresh activity, so pay stops at the toast. press has
        // already idled the main looper, so no settle is needed.
        press(activity, "pay");
        assertEquals("请输入金额(分)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyDataTypesTwoThreeAndFourAreReported() throws InterruptedException {
        login();
        // Types 1 to 5 are sent, and only 2, 3 and 4 map to createrole, enterserver and levelup,
        // so three reports are expected.
        for (int type = 1; type <= 5; type++) {
            UserExtraData data = new UserExtraData();
            data.setDataType(type);
            data.setRoleID("r" + type);
            data.setLegionName("无");
            data.setSexID("2");
            SDKSDK.getInstance().submitExtendData(data);
        }
        settle(() -> countLogged("DMDC_SDK", "角色上报成功") == 3, 10000);
        assertTrue(logged("DMDC_SDK", "\"role_id\":\"r2\",\"role_type\":\"createrole\""));
        assertTrue(logged("DMDC_SDK", "\"role_id\":\"r3\",\"role_type\":\"enterserver\""));
        assertTrue(logged("DMDC_SDK", "\"role_id\":\"r4\",\"role_type\":\"levelup\""));
        // A further 500 ms lets any late report for type 1 or 5 arrive, which would raise the
        // count to four.
        settle(() -> false, 500);
        assertEquals(3, countLogged("DMDC_SDK", "角色上报成功"));
    }

    @Test
    public void aRefusedLoginCheckLeavesTheUserLoggedOut() throws Exception {
        Method check = SDKSDK.class.getDeclaredMethod("sdkLoginCheck", String.class);
        check.setAccessible(true);
        // The argument follows the channel*+*super_user_id*+*token form that LoginTask sends, with
        // a token the server never issued.
        check.invoke(SDKSDK.getInstance(), "quick*+*S1*+*a-token-never-issued");
        // "state 0" in the WTSDK log is the server's refusal; the user has to stay logged out
        // after it.
        settle(() -> logged("WTSDK", "state 0"), 10000);
        assertTrue(logged("WTSDK", "state 0"));
        assertEquals("未登录", userInfo());
        press(activity, "upload");
        // A role report asked for while logged out must not reach the report step.
        assertFalse(logged("DMDC_SDK", "上报类型"));
    }

    @Test
    public void logoutWithoutLoginReportsFailure() throws InterruptedException {
        List<String> defeats = new ArrayList<>();
        int shown = ShadowDialog.getShownDialogs().size();
        // Logging out with no login must go to logout_defeat only, with the message "注销失败null",
        // and the same text must show in a dialog.
        SuperHelper.getApi().logout(new LogoutListen() {
            @Override
            public void logout_success(String result) {
            }

            @Override
            public void logout_defeat(String message) {
                defeats.add(message);
            }

            @Override
            public void defeat(String message) {
            }
        });
        settle(() -> false, 100);
        assertEquals(List.of("注销失败null"), defeats);
        assertTrue(screen(activity, shown).contains("注销失败null"));
    }
}
