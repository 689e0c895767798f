// Stand-in for the FusionSDK (not the real SDK): a plain splash screen.
package com.welbelix.fusionsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FusionSDKLaunchActivity extends Activity {

    public abstract void onSplashFinish();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splash = new TextView(this);
        splash.setText("FusionSDK");
        splash.setTextSize(40);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.rgb(230, 90, 20));
        splash.setGravity(Gravity.CENTER);
        setContentView(splash);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashFinish();
            }
        }, 1000);
    }
}
