/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves:
 * only the members the app calls. Login signs in one guest account with a fresh token; logout always
 * succeeds; the reported role is kept.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

public class User {

    private static final User instance = new User();

    private GameRoleInfo roleInfo;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo("guest", "游客", UUID.randomUUID().toString()));
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        this.roleInfo = roleInfo;
    }
}
