package com.wt.sdk.net;

import android.app.Activity;

import java.util.Collections;

/**
 * 登录验证: sends the joined "channel*+*super_user_id*+*token" to the WT server.
 */
public class LoginTask extends BaseTask {

    public LoginTask(Activity activity, String extension) {
        super("loginUrl", Collections.singletonMap("extension", extension));
    }
}
