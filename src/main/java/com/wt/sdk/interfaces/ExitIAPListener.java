package com.wt.sdk.interfaces;

/**
 * 退出回调: the player confirmed the exit.
 */
public interface ExitIAPListener {
    void onFinish();
}
