// Stand-in for the FusionSDK (not the real SDK): plain sign-in, pay that always answers unpaid, a
// plain float view and a tip dialog for role data; the lifecycle calls only log.
package com.welbelix.fusionsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;

public class FusionSDK {
    private static final FusionSDK INSTANCE = new FusionSDK();
    private FsInitParams initParams;
    private FusionSDKListener listener;
    private TextView floatView;

    public static FusionSDK getInstance() {
        return INSTANCE;
    }

    public static String getVersion() {
        return "0.1-standin";
    }

    public void init(Activity activity, FsInitParams params, FusionSDKListener sdkListener) {
        initParams = params;
        listener = sdkListener;
        listener.onInitResult(true, "替身SDK " + getVersion());
    }

    public void login(Activity activity) {
        listener.onLoginResult(true, "guest_" + MkUtil.now());
    }

    public void logout(Activity activity) {
        listener.onLogoutResult(true, "游客已注销");
    }

    public void pay(Activity activity, FsPayParams params) {
        listener.onPayResult(false, "未支付（替身SDK不收款）：订单 " + params.getCpOrderId()
                + ", " + params.getGoodsName() + ", " + params.getPayMoney());
    }

    public void showFloatView(Activity activity, boolean show) {
        MkLog.d("FusionSDK showFloatView " + show);
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
        if (show) {
            floatView = new TextView(activity);
            floatView.setText("SDK");
            floatView.setTextColor(Color.WHITE);
            floatView.setBackgroundColor(Color.rgb(20, 110, 200));
            floatView.setPadding(30, 20, 30, 20);
            activity.addContentView(floatView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public void submitGameData(Activity activity, String gameID, String data) {
        MkLog.d("FusionSDK submitGameData " + gameID + " " + data);
        if (initParams != null && initParams.showSubmitDataTipDialog) {
            new AlertDialog.Builder(activity).setTitle("submitGameData")
                    .setMessage("gameID: " + gameID + "\n" + data).show();
        }
    }

    public boolean isShowExitDialog() {
        return false;
    }

    public boolean isShowLogoutButton() {
        return false;
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    public boolean isSupportMethod(String methodName) {
        return false;
    }

    public void callExtMethod(Activity activity, String methodName, Object... args) {
        MkLog.d("FusionSDK callExtMethod " + methodName);
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        MkLog.d("FusionSDK onCreate");
    }

    public void onStart(Activity activity) {
        MkLog.d("FusionSDK onStart");
    }

    public void onRestart(Activity activity) {
        MkLog.d("FusionSDK onRestart");
    }

    public void onResume(Activity activity) {
        MkLog.d("FusionSDK onResume");
    }

    public void onPause(Activity activity) {
        MkLog.d("FusionSDK onPause");
    }

    public void onStop(Activity activity) {
        MkLog.d("FusionSDK onStop");
    }

    public void onDestroy(Activity activity) {
        MkLog.d("FusionSDK onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        MkLog.d("FusionSDK onActivityResult");
    }

    public void onSaveInstanceState(Bundle outState) {
        MkLog.d("FusionSDK onSaveInstanceState");
    }

    public void onNewIntent(Intent intent) {
        MkLog.d("FusionSDK onNewIntent");
    }

    public void onBackPressed() {
        MkLog.d("FusionSDK onBackPressed");
    }

    public void onConfigurationChanged(Configuration newConfig) {
        MkLog.d("FusionSDK onConfigurationChanged");
    }

    public Context attachBaseContext(Context newBase) {
        MkLog.d("FusionSDK attachBaseContext");
        return newBase;
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        MkLog.d("FusionSDK onWindowFocusChanged");
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        MkLog.d("FusionSDK onRequestPermissionsResult");
    }
}
