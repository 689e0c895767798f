// Stand-in for the FusionSDK (not the real SDK): the SDK's answers.
package com.welbelix.fusionsdk;

public interface FusionSDKListener {
    void onInitResult(boolean success, String msg);

    void onLoginResult(boolean success, String msg);

    void onLogoutResult(boolean success, String msg);

    void onPayResult(boolean success, String msg);
}
