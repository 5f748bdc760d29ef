/*
 * Builds the order request from a PayParam: its nine fields become string params that BaseTask
 * POSTs to the URL named by "payUrl".
 */
package com.wt.sdk.net;

import android.app.Activity;

import com.wt.sdk.PayParam;

import java.util.HashMap;
import java.util.Map;

/**
 * 下单: sends the purchase to the WT server, which answers its orderID.
 */
public class PayTask extends BaseTask {

    public PayTask(Activity activity, PayParam payParam) {
        super("payUrl", toParams(payParam));
    }

    private static Map<String, String> toParams(PayParam payParam) {
        Map<String, String> params = new HashMap<String, String>();
        // Only money and roleLevel pass through String.valueOf. The other getters go in as they
        // are, and HashMap accepts a null value for any of them.
        params.put("money", String.valueOf(payParam.getMoney()));
        params.put("productId", payParam.getProductId());
        params.put("productName", payParam.getProductName());
        params.put("roleId", payParam.getRoleId());
        params.put("roleName", payParam.getRoleName());
        params.put("roleLevel", String.valueOf(payParam.getRoleLevel()));
        params.put("serverId", payParam.getServerId());
        params.put("serverName", payParam.getServerName());
        params.put("puId", payParam.getPuId());
        return params;
    }
}
