/*
 * Demo game screen that drives FusionSDKUtils from buttons and forwards each Activity callback to
 * the FusionSDK singleton. onCreate fixes the order: store this Activity, start SDK init, call the
 * SDK's onCreate, load the fusion config to show the SDK name, then wire the buttons. The static
 * instance field, set in onCreate, is the Activity passed to the SDK in the forwarded calls. The
 * exit button and the Back key seen in onKeyDown both go to FusionSDKUtils.exit, which picks the
 * SDK's exit flow or the game's own dialog.
 */
package com.welbelix.sdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welbelix.fusionsdk.FusionSDK;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdkdemo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Demo示例代码，供接入测试与参考
 */
public class SDKDemoMainActivity extends Activity {


    private String sdkName = "";
    /**
     * Set to the current Activity in onCreate and read by the SDK callbacks and several button
     * handlers; null before the first onCreate.
     */
    public static SDKDemoMainActivity instance;
    /**
     * Value sent on the next float-view press; it starts true, so the first press shows the view
     * and the second hides it.
     */
    private boolean isShowFloatView = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Forces landscape before the layout is set; if landscape is already requested nothing
        // changes.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        //设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sdkdemo_layout);

        instance = this;
        // Must come before initSDK, which hands the Activity stored here to the SDK.
        FusionSDKUtils.initCreate(this);

        FusionSDKUtils.initSDK();

        //调用SDK的onCreate接口，莫删除
        FusionSDK.getInstance().onCreate(instance, savedInstanceState);

        // showSdkName fills sdkName, which doInitDemoView reads for the title, so these two calls
        // must stay in this order.
        showSdkName();
        doInitDemoView();
    }


    private void showSdkName() {
        // setFusionConfig loads the config for this Activity; on false a toast is shown and
        // sdkName stays empty, which leaves the title with no SDK name.
        if (!checkLoadUnionConfig()) {
            showErrorTip("找不到对应的SDK配置文件！！");
        } else {
            sdkName = FusionConfigParamsHelper.getInstance().getSDKName();
            // Looked up by resource name through getIdentifier, as most buttons below are, rather
            // than through R.id as getchannel_btn is.
            TextView tvSdkName = findViewById(getResources().getIdentifier("tvSdkName", "id", getPackageName()));
            tvSdkName.setText(sdkName);
        }
    }

    private void showErrorTip(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean checkLoadUnionConfig() {
        return FusionConfigParamsHelper.getInstance().setFusionConfig(instance);
    }


    private void doInitDemoView() {


        setTitle("MkFusionSDKDemo测试：" + sdkName);

        //初始化接口调用示例
        Button initBtn = findViewById(getResources()
                .getIdentifier("init_btn", "id", getPackageName()));

        initBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FusionSDKUtils.initSDK();

            }
        });

        //登录接口调用示例
        Button loginBtn = findViewById(getResources()
                .getIdentifier("login_btn", "id", getPackageName()));
        loginBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FusionSDKUtils.login();
            }
        });

        //注销接口调用示例
        Button logoutBtn = findViewById(getResources()
                .getIdentifier("logout_btn", "id", getPackageName()));
        logoutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FusionSDKUtils.logout("");
            }
        });

        //显示悬浮框调用示例
        Button floatViewBtn = findViewById(getResources()
                .getIdentifier("show_floatview_btn", "id", getPackageName()));
        floatViewBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("is_show", isShowFloatView);

                    FusionSDKUtils.showFloatView(jsonObject.toString());
                    // The flag flips only after the call returns; if building the JSON throws, it
                    // keeps its value and the next press sends the same one again.
                    isShowFloatView = !isShowFloatView;
                } catch (JSONException e) {
                    MkLog.e(e.getMessage(), e);
                }


            }
        });


        //提交游戏角色信息接口调用示例
        Button userInfoBtn = findViewById(getResources()
                .getIdentifier("submit_game_info_btn", "id", getPackageName()));
        userInfoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//弹出提交角色信息界面
                Intent intent = new Intent(SDKDemoMainActivity.this, SDKDemoSubmitGameInfoActivity.class);
                startActivity(intent);
            }
        });


        //支付测试界面
        Button paytestBtn = findViewById(getResources()
                .getIdentifier("paytest_btn", "id", getPackageName()));
        paytestBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the static instance as the Context; once onCreate has run it is the same
                // object as SDKDemoMainActivity.this used by the role-info button.
                Intent intent = new Intent(instance, SDKDemoPayActivity.class);
                startActivity(intent);
            }
        });

        Button getchannelBtn = findViewById(R.id.getchannel_btn);
        getchannelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getChannel reads and caches the SDK name and game ID, giving text such as
                // "<name> 1001" for game ID 1001.
                String msg = "渠道标识是: " + FusionSDKUtils.getChannel(instance);

                showErrorTip(msg);
            }
        });

        // 退出接口调用示例
        Button exitBtn = findViewById(getResources()
                .getIdentifier("exit_btn", "id", getPackageName()));
        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FusionSDKUtils.exit("");
            }
        });

    }


    /**
     * Sends a fixed sample order; pay_money is put as the string "0.1" and still reads as 0.1
     * through optDouble, and the cp_order_id here is replaced by a timestamp inside
     * FusionSDKUtils.pay.
     */
    private void payTest() {

        //模拟支付
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cp_ext", "");
            jsonObject.put("cp_order_id", "10_44444444444");
            jsonObject.put("goods_id", "1");
            jsonObject.put("goods_name", "元宝");
            jsonObject.put("goods_desc", "1元宝");
            jsonObject.put("exchange_gold_rate", 10);
            jsonObject.put("pay_type", 0);
            jsonObject.put("pay_money", "0.1");


            FusionSDKUtils.pay(this, jsonObject.toString());
        } catch (JSONException e1) {
            MkLog.e(e1.getMessage(), e1);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and sent to the exit flow; returning true keeps it from the
        // default key handling, while other keys fall through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // 退出
                FusionSDKUtils.exit("");

                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * The overrides from here through onNewIntent call super, log, then forward the same event to
     * the SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        MkLog.d("SDKDemoMainActivity onStart");

        //调用SDK的onStart接口，莫删除
        FusionSDK.getInstance().onStart(instance);

    }

    @Override
    protected void onRestart() {

        super.onRestart();

        MkLog.d("Activity SDKDemoMainActivity onRestart");
        //调用SDK的onRestart接口，莫删除
        FusionSDK.getInstance().onRestart(instance);

    }

    @Override
    protected void onResume() {
        super.onResume();

        MkLog.d("Activity SDKDemoMainActivity onResume");
        //调用SDK的onResume接口，莫删除
        FusionSDK.getInstance().onResume(instance);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MkLog.d("Activity SDKDemoMainActivity onPause");

        //调用SDK的onPause接口，莫删除
        FusionSDK.getInstance().onPause(instance);

    }

    @Override
    protected void onStop() {
        super.onStop();

        MkLog.d("Activity SDKDemoMainActivity onStop");
        //调用SDK的onStop接口，莫删除
        FusionSDK.getInstance().onStop(instance);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        MkLog.d("Activity SDKDemoMainActivity onDestroy");

        //调用SDK的onDestroy接口，莫删除
        FusionSDK.getInstance().onDestroy(instance);
    }


    // 游戏自己的activity需要继承FusionSDK的onActivityResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MkLog.d("SDKDemoMainActivity onActivityResult");

        //调用SDK的onActivityResult接口，莫删除
        FusionSDK.getInstance().onActivityResult(instance, requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The SDK receives the same Bundle that super has just filled.
        super.onSaveInstanceState(outState);
        MkLog.d("Activity SDKDemoMainActivity onSaveInstanceState");

        //调用SDK的onSaveInstanceState接口，莫删除
        FusionSDK.getInstance().onSaveInstanceState(outState);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MkLog.d("Activity SDKDemoMainActivity onNewIntent");

        //调用SDK的onNewIntent接口，莫删除
        FusionSDK.getInstance().onNewIntent(intent);
    }

    /**
     * super is not called, so the default Back behaviour of finishing this Activity does not run;
     * only the SDK sees the event.
     */
    @Override
    public void onBackPressed() {
        //调用SDK的onBackPressed接口，莫删除
        FusionSDK.getInstance().onBackPressed();
    }

    /**
     * The SDK is told before super applies the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //调用SDK的onConfigurationChanged接口，莫删除
        FusionSDK.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        MkLog.d("Activity SDKDemoMainActivity onConfigurationChanged");
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        //调用SDK的attachBaseContext接口，莫删除
        Context context = FusionSDK.getInstance().attachBaseContext(newBase);
        super.attachBaseContext(context);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //调用SDK的onWindowFocusChanged接口，莫删除
        FusionSDK.getInstance().onWindowFocusChanged(instance, hasFocus);
        MkLog.d("Activity SDKDemoMainActivity onWindowFocusChanged");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded after super with the same arrays, so the SDK sees every permission result this
        // Activity receives.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //调用SDK的onRequestPermissionsResult接口，莫删除
        FusionSDK.getInstance().onRequestPermissionsResult(instance, requestCode, permissions, grantResults);
    }
}
