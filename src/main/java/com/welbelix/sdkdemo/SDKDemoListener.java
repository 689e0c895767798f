/*
 * Turns each of the four SDK callbacks into one labelled line. The line is logged through MkLog
 * and shown as a short toast on the activity given at construction. The callbacks differ only in
 * the label they pass to showResult.
 */
package com.welbelix.sdkdemo;

import android.app.Activity;
import android.widget.Toast;

import com.welbelix.fusionsdk.FusionSDKListener;
import com.welbelix.fusionsdk.util.MkLog;

/**
 * Shows each answer of the SDK (init, login, logout, pay) to the user as a toast.
 */
public class SDKDemoListener implements FusionSDKListener {
    /**
     * The context every toast is made with. It is kept for the listener's whole life.
     */
    private Activity activity;

    public SDKDemoListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitResult(boolean success, String msg) {
        showResult("初始化", success, msg);
    }

    @Override
    public void onLoginResult(boolean success, String msg) {
        showResult("登录", success, msg);
    }

    @Override
    public void onLogoutResult(boolean success, String msg) {
        showResult("注销", success, msg);
    }

    @Override
    public void onPayResult(boolean success, String msg) {
        showResult("支付", success, msg);
    }

    private void showResult(String call, boolean success, String msg) {
        // For example, a failed login with msg "x" gives "登录失败：x". A null msg is appended as the
        // text "null".
        String text = call + (success ? "成功：" : "失败：") + msg;
        MkLog.d(text);
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}
