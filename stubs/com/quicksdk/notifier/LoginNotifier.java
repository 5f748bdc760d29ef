/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves:
 * only the members the app calls. The LoginNotifier.
 */
package com.quicksdk.notifier;

import com.quicksdk.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
