/*
 * Wraps the FusionSDK singleton behind static calls, mostly taking JSON strings, so demo screens
 * can drive init, login, logout, pay, exit, role-data submission and the float view. initCreate
 * must run first: it stores the Activity in _activity, which initSDK, login, logout, exit, the
 * one-argument pay and the float view all pass to the SDK. Public wrappers turn JSON text into SDK
 * parameter objects and call the matching private do* method. initSDK, login, logout, pay, exit,
 * the role and BI submissions and showFloatView catch any Exception and log it, so bad input gives
 * no action rather than a crash.
 */
package com.welbelix.sdkdemo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.welbelix.fusionsdk.FusionSDK;
import com.welbelix.fusionsdk.entity.FsInitParams;
import com.welbelix.fusionsdk.entity.FsPayParams;
import com.welbelix.fusionsdk.helper.FusionConfigParamsHelper;
import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdk.util.MkUtil;
import com.welbelix.fusionsdk.util.UsStatUtil;

import org.json.JSONObject;

// 调用SDK的静态接口类
public class FusionSDKUtils {
    /**
     * Activity handed to the SDK by the calls that take none; it is null until initCreate, so
     * those calls must come after it.
     */
    private static Activity _activity;

    /**
     * Cached game ID; 0 means not yet read and makes getChannel read the config again.
     */
    private static int fusionGameID;
    private static String channelTag;

    /**
     * Reads the SDK name and game ID from FusionConfigParamsHelper until a non-null tag and a
     * non-zero game ID are both cached; every call gives "<sdk name> <game id>".
     */
    public static String getChannel(Context context) {

        if (channelTag != null && fusionGameID != 0) {
            return channelTag + " " + fusionGameID;
        }
        channelTag = FusionConfigParamsHelper.getInstance().getSDKName();
        fusionGameID = FusionConfigParamsHelper.getInstance().getGameID();

        return channelTag + " " + fusionGameID;
    }

    public static String getVersion() {
        return FusionSDK.getVersion();
    }

    /**
     * Returns an empty string for every input; neither argument is read.
     */
    public static String callFunction(String functionName, String param) {
        return "";
    }


    public static void initCreate(Activity activity) {
        _activity = activity;
    }


    /**
     * Init runs with log level 1 and the submit-data tip dialog turned on; doInitSDK builds the
     * SDKDemoListener on the stored Activity.
     */
    public static void initSDK() {

        try {
            FsInitParams sdkParams = new FsInitParams();
            sdkParams.logLevel = 1;
            sdkParams.showSubmitDataTipDialog = true;
            doInitSDK(sdkParams);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void login() {
        try {
            doLogin();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void logout(String param) {
        try {
            doLogout();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Uses the Activity stored by initCreate.
     */
    public static void pay(String param) {
        pay(_activity, param);
    }

    /**
     * param must be a JSON object; missing keys become "" for strings, 0 for ints and NaN for
     * pay_money through the opt getters, while a string such as "0.1" still reads as 0.1. The
     * order ID is the current MkUtil.now() value on each call, so a cp_order_id in param is not
     * read. Text that is not JSON throws JSONException, which is logged and no payment starts.
     */
    public static void pay(Activity activity, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            FsPayParams payParams = new FsPayParams();
            payParams.setCpExt(jsonObject.optString("cp_ext"));
            payParams.setCpOrderId(String.valueOf(MkUtil.now()));
            payParams.setGoodsId(jsonObject.optString("goods_id"));
            payParams.setGoodsName(jsonObject.optString("goods_name"));
            payParams.setGoodsDesc(jsonObject.optString("goods_desc"));
            payParams.setExchangeGoldRate(jsonObject.optInt("exchange_gold_rate"));
            payParams.setPayType(jsonObject.optInt("pay_type"));
            payParams.setPayMoney(jsonObject.optDouble("pay_money"));
            doPay(activity, payParams);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void exit(String param) {
        try {
            doExit();
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    public static void submitGameRoleInfo(Activity activity, String gameID, String param) {
        try {
            doSubmitGameRoleInfo(activity, gameID, param);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * Adds action, phylum and classfield to the caller's JSON, replacing any keys of the same
     * name, then sends the result down the same submitGameData path as submitGameRoleInfo.
     */
    public static void sendBiData(Activity activity, String gameID, String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            jsonObject.put("action", "openRoleList");
            jsonObject.put("phylum", "28");
            jsonObject.put("classfield", "start");
            doSubmitGameRoleInfo(activity, gameID, jsonObject.toString());
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }
    }

    /**
     * is_show is read as text and given to Boolean.parseBoolean, so JSON true or the string "TRUE"
     * shows the view, while a missing key ("") or any other text hides it.
     */
    public static void showFloatView(String param) {

        try {
            JSONObject jsonObject = new JSONObject(param);
            boolean isShow = Boolean.parseBoolean(jsonObject.optString("is_show"));

            doShowFloatView(isShow);
        } catch (Exception e) {
            MkLog.e(e.getMessage(), e);
        }

    }


    public static boolean logoutBtnIsAdheretUsercenter() {
        return FusionSDK.getInstance().isShowLogoutButton();
    }

    //获取设备的IMEI号码
    public static String getPhoneIMEI() {
        // Any exception from the lookup is dropped and the empty string returned.
        String result = "";
        try {
            result = getPhoneIMEI(_activity);
        } catch (Exception e) {
        }
        return result;
    }

    //获取设备的IMEI号码
    private static String getPhoneIMEI(Activity activity) {
        return UsStatUtil.getPhoneIMEI(activity);
    }


    //用于检测SDK方法是否存在于当前SDK类
    public static String isSupportMethod(String methodName) {
        // The SDK's boolean answer comes back as the text "true" or "false".
        return String.valueOf(FusionSDK.getInstance().isSupportMethod(methodName));
    }

    public static String getExtrasConfig(String key) {
        return FusionConfigParamsHelper.getInstance().getExtrasConfig(key);
    }


    /**
     * Does nothing when the SDK reports the method as unsupported, so the caller gets no sign the
     * call was skipped.
     */
    public static void callExtMethod(Activity activity, String methodName, Object... args) {
        if (FusionSDK.getInstance().isSupportMethod(methodName)) {
            FusionSDK.getInstance().callExtMethod(activity, methodName, args);
        }
    }


    /**
     * 显示或隐藏悬浮框
     */
    private static void doShowFloatView(boolean isShowFloatView) {
        FusionSDK.getInstance().showFloatView(_activity, isShowFloatView);
    }


    /**
     * 初始化SDK
     */
    private static void doInitSDK(FsInitParams initParams) {

        MkLog.d("doInitSDK");
        FusionSDK.getInstance().init(_activity, initParams, new SDKDemoListener(_activity));
    }

    /**
     * 登录接口调用
     */
    private static void doLogin() {
        FusionSDK.getInstance().login(_activity);
    }

    /**
     * 注销接口调用
     */
    private static void doLogout() {
        FusionSDK.getInstance().logout(_activity);
    }

    /**
     * 支付接口调用
     */
    private static void doPay(Activity activity, FsPayParams payParams) {
        FusionSDK.getInstance().pay(activity, payParams);
    }

    /**
     * 退出接口调用
     */
    private static void doExit() {
        // When the SDK supplies its own exit dialog it handles the exit; otherwise the game's own
        // confirmation below is shown.
        if (FusionSDK.getInstance().isShowExitDialog()) {
            FusionSDK.getInstance().exit(_activity);
        } else {
            showGameExitDialog(_activity);
        }

    }

    /**
     * 提交角色信息接口调用
     */
    private static void doSubmitGameRoleInfo(Activity activity, String gameID, String param) {
        FusionSDK.getInstance().submitGameData(activity, gameID, param);
    }


    /**
     * 游戏自己的退出确认弹层
     */
    private static void showGameExitDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("游戏自己的退出确认");
        builder.setMessage("欧巴，现在还早，要不要再玩一会？");
        builder.setCancelable(true);
        // The continue button has an empty handler: the dialog closes and play goes on.
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process at once with status 0.
                System.exit(0);
            }
        });
        builder.show();
    }

}
