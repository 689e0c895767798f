// Part of the stand-in for the FusionSDK (not the real SDK); reading the channel config file is real.
package com.welbelix.fusionsdk.helper;

import android.content.Context;

import com.welbelix.fusionsdk.util.MkLog;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The channel config file, assets/fusion_config.json, as loaded by setFusionConfig.
 */
public class FusionConfigParamsHelper {
    private static final FusionConfigParamsHelper INSTANCE = new FusionConfigParamsHelper();
    private JSONObject config = new JSONObject();

    public static FusionConfigParamsHelper getInstance() {
        return INSTANCE;
    }

    public boolean setFusionConfig(Context context) {
        try (InputStream in = context.getAssets().open("fusion_config.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return true;
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
            config = new JSONObject();
            return false;
        }
    }

    public String getSDKName() {
        return config.optString("sdk_name", null);
    }

    public int getGameID() {
        return config.optInt("game_id");
    }

    public String getExtrasConfig(String key) {
        return config.optString(key);
    }
}
