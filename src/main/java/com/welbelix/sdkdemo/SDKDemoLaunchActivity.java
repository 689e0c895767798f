/*
 * Launch screen built on FusionSDKLaunchActivity: when its splash ends, onSplashFinish opens
 * SDKDemoMainActivity and finishes itself, and the lifecycle overrides only call super and then
 * log each stage.
 */
package com.welbelix.sdkdemo;

import android.content.Intent;
import android.os.Bundle;

import com.welbelix.fusionsdk.FusionSDKLaunchActivity;
import com.welbelix.fusionsdk.util.MkLog;

public class SDKDemoLaunchActivity extends FusionSDKLaunchActivity {

    @Override
    public void onSplashFinish() {
        // finish() removes the splash from the back stack, so Back from the main screen does not
        // return to it.
        Intent intent = new Intent(this, SDKDemoMainActivity.class);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onStart() {
        super.onStart();
        MkLog.d("Activity LaunchActivity onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();

        MkLog.d("Activity LaunchActivity onResume");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MkLog.d("Activity LaunchActivity onRestart");
    }


    @Override
    protected void onStop() {
        super.onStop();
        MkLog.d("Activity LaunchActivity onStop");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MkLog.d("Activity LaunchActivity onPause");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MkLog.d("Activity LaunchActivity onDestroy");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MkLog.d("Activity LaunchActivity onCreate");
    }
}
