package com.ralraLin.dmdc2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mellerel.superutil.ManifestManage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Not a test: starts the app in its host, Robolectric, with the stand-in server from stubs/ on the
 * port the app's settings name, presses what -Dpress names in order (login, upload, pay, logout,
 * finish, back, ok, cancel; -Dmoney is typed into edit_pay first) and prints the screen after each,
 * with the SDK's log lines of what succeeded or failed.
 * mvn test -Dtest=AppLauncher -Dpress=login,upload,pay,logout -Dmoney=650
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    private static final String[] NAMES = {"login", "upload", "pay", "logout", "finish"};
    private static final int[] BUTTONS = {R.id.btn_login, R.id.btn_uploadUserInfo, R.id.btn_pay, R.id.btn_logout, R.id.btn_finish};

    @Test
    public void run() throws Exception {
        StandInServer server = startServer();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((EditText) activity.findViewById(R.id.edit_pay)).setText(System.getProperty("money", ""));
            settle(() -> false, 1000);
            System.out.println(screen(activity, 0));
            ShadowLog.clear();
            for (String name : System.getProperty("press", "").split(",")) {
                int shown = ShadowDialog.getShownDialogs().size();
                press(activity, name);
                settle(() -> false, 2000);
                System.out.println("== " + name + "\n" + screen(activity, shown));
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DMDC_SDK")) {
                    if (item.msg.contains("成功") || item.msg.contains("失败")) {
                        System.out.println("log: " + item.msg);
                    }
                }
                ShadowLog.clear();
            }
        } finally {
            server.stop();
        }
    }

    /** The stand-in server on the port of the super server's URL in the manifest. */
    static StandInServer startServer() throws Exception {
        String url = ManifestManage.init(RuntimeEnvironment.getApplication()).meta_data("super_url");
        return StandInServer.start(Uri.parse(url).getPort());
    }

    static void press(MainActivity activity, String name) {
        if (name.equals("back")) {
            activity.onBackPressed();
        } else if (name.equals("ok") || name.equals("cancel")) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean ok = name.equals("ok");
            if (dialog instanceof AlertDialog) {
                ((AlertDialog) dialog).getButton(ok ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
            } else {
                dialog.findViewById(ok ? R.id.super_warn_dialog_ok : R.id.super_warn_dialog_cancle).performClick();
            }
        } else {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(name)) {
                    activity.findViewById(BUTTONS[i]).performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, and lets the worker threads answer, until done or maxMillis pass. */
    static void settle(BooleanSupplier done, long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** tv_userInfo, the latest toast, and the texts of the dialogs shown since the first `from`. */
    static String screen(MainActivity activity, int from) {
        StringBuilder out = new StringBuilder("tv_userInfo: ")
                .append(((TextView) activity.findViewById(R.id.tv_userInfo)).getText());
        if (ShadowToast.getLatestToast() != null) {
            out.append("\ntoast: ").append(ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (Dialog dialog : dialogs.subList(from, dialogs.size())) {
            if (dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                collectTexts(dialog.getWindow().getDecorView(), texts);
                out.append("\ndialog: ").append(String.join(" | ", texts));
            }
        }
        if (activity.isFinishing()) {
            out.append("\nthe activity has finished");
        }
        return out.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
