/*
 * Stand-in for the channel's sign-in and billing SDK (com.quicksdk), which no registry serves:
 * only the members the app calls. Billing: every order answers unpaid through PayNotifier.onFailed;
 * only a test's own setPaid(true) makes it answer paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {

    private static final Payment instance = new Payment();

    private boolean paid;

    public static Payment getInstance() {
        return instance;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(Activity activity, OrderInfo order, GameRoleInfo roleInfo) {
        if (paid) {
            QuickSDK.getInstance().payNotifier.onSuccess("sdk-" + order.getCpOrderID(), order.getCpOrderID(), order.getExtrasParams());
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(order.getCpOrderID(), "未支付", "");
        }
    }
}
