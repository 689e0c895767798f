/*
 * Shows a landscape form of five role fields. Each tap of the submit button builds a fresh JSON
 * object from the fields' current text. It then reads the game ID from the channel config and
 * hands both to FusionSDKUtils.submitGameRoleInfo. Nothing is kept between taps.
 */
package com.welbelix.sdkdemo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdkdemo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects role fields from the form and passes them to FusionSDKUtils.submitGameRoleInfo as JSON,
 * each under its view's id name.
 */
public class SDKDemoSubmitGameInfoActivity extends Activity {
    /**
     * This is the order in which keys are put. Each key is the view's resource entry name, so
     * renaming an id in the layout renames the JSON key; for example, R.id.role_name gives
     * "role_name".
     */
    private static final int[] FIELD_IDS = {R.id.role_id, R.id.role_name, R.id.role_level, R.id.server_id, R.id.server_name};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces landscape to match the main activity.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_gameinfo_layout);
        setTitle(getString(R.string.app_name) + "：提交角色信息");

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                try {
                    for (int id : FIELD_IDS) {
                        // Empty fields are sent as empty strings and are not left out. Every id
                        // here must resolve to an EditText in this layout; otherwise the cast
                        // throws ClassCastException or the call on null throws
                        // NullPointerException.
                        jsonObject.put(getResources().getResourceEntryName(id), ((EditText) findViewById(id)).getText().toString());
                    }
                    // The game ID is read again on every tap rather than cached. It is sent as its
                    // decimal string, so 1001 becomes "1001".
                    String gameID = String.valueOf(FusionConfigParamsHelper.getInstance().getGameID());
                    FusionSDKUtils.submitGameRoleInfo(SDKDemoSubmitGameInfoActivity.this, gameID, jsonObject.toString());
                } catch (JSONException e) {
                    // A failed put jumps past the submit call, so that tap only logs and submits
                    // nothing.
                    MkLog.e(e.getMessage(), e);
                }
            }
        });
    }
}
