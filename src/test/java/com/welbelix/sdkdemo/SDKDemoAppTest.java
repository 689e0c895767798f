/*
 * Checks the demo app end to end under Robolectric against the FusionSDK classes shown with these
 * files. Each test starts from a fully set-up main activity and presses its buttons through click.
 * Results are read from Robolectric's recorded toasts, dialogs, logs and started intents. Screens
 * that the main activity opens are not launched on their own; follow takes the next started
 * intent, checks its target class and sets that activity up. Several assertions rely on the config
 * values demo and 1001 and on FusionSDK's fixed answers, such as an unpaid pay result and a guest
 * login.
 */
package com.welbelix.sdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelix.fusionsdkdemo.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SDKDemoAppTest {
    private ActivityController<SDKDemoMainActivity> controller;
    private SDKDemoMainActivity main;

    @Before
    public void setUp() {
        // setup runs create, start and resume, so the main activity's own init has already
        // happened. That is why initLoginLogoutAnswersAreShown finds an init toast before pressing
        // anything.
        controller = Robolectric.buildActivity(SDKDemoMainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void splashOpensMainScreenShowingSdkName() {
        Activity launcher = Robolectric.buildActivity(SDKDemoLaunchActivity.class).setup().get();
        // One second of looper time is exactly the splash delay, so the posted onSplashFinish
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SDKDemoMainActivity shown = follow(SDKDemoMainActivity.class);
        assertTrue(launcher.isFinishing());
        assertEquals("MkFusionSDKDemo测试：demo", shown.getTitle().toString());
        assertEquals("demo", ((TextView) shown.findViewById(R.id.tvSdkName)).getText().toString());
    }

    @Test
    public void initLoginLogoutAnswersAreShown() {
        // assertToast reads the latest toast and then clears the record. Each check therefore sees
        // only the toast caused just before it.
        assertToast("初始化成功：");
        click(R.id.init_btn);
        assertToast("初始化成功：");
        click(R.id.login_btn);
        // Login answers with guest_ followed by the current time in milliseconds, so only the
        // prefix is compared.
        assertToast("登录成功：guest_");
        click(R.id.logout_btn);
        assertToast("注销成功：");
    }

    @Test
    public void floatViewButtonShowsHidesShows() {
        // android.R.id.content holds the layout as its one child. The float view is added beside
        // it, so there are 2 children while it shows.
        ViewGroup content = main.findViewById(android.R.id.content);
        List<Integer> counts = new ArrayList<>();
        for (int press = 0; press < 3; press++) {
            click(R.id.show_floatview_btn);
            counts.add(content.getChildCount());
        }
        // Three presses toggle the view: shown, then hidden, then shown again.
        assertEquals(List.of(2, 1, 2), counts);
    }

    @Test
    public void roleInfoFormReachesSdk() throws Exception {
        click(R.id.submit_game_info_btn);
        SDKDemoSubmitGameInfoActivity info = follow(SDKDemoSubmitGameInfoActivity.class);
        ((TextView) info.findViewById(R.id.role_name)).setText("阿飞");
        ((TextView) info.findViewById(R.id.server_id)).setText("s3");
        info.findViewById(R.id.submit_btn).performClick();
        // This dialog appears only when init set showSubmitDataTipDialog. Its message is "gameID:
        // " plus the id, a newline, and then the JSON.
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(message, message.startsWith("gameID: 1001\n"));
        JSONObject sent = new JSONObject(message.substring(message.indexOf('\n') + 1));
        assertEquals("阿飞", sent.getString("role_name"));
        assertEquals("s3", sent.getString("server_id"));
    }

    @Test
    public void payFormReachesSdkAndUnpaidAnswerIsShown() {
        // openPayForm fills pay type 1 and gold rate 10. The amount 6 shows as 6.0 because
        // payMoney is a double joined into a string.
        SDKDemoPayActivity pay = openPayForm("1");
        ((TextView) pay.findViewById(R.id.goods_name)).setText("元宝");
        ((TextView) pay.findViewById(R.id.paymoney_et)).setText("6");
        pay.findViewById(R.id.pay_sdk_btn).performClick();
        String text = ShadowToast.getTextOfLatestToast();
        // The answer puts the order id first, so only the goods name and amount are matched.
        assertTrue(text, text.startsWith("支付失败：") && text.contains("元宝, 6.0"));
    }

    @Test
    public void invalidPayInputStartsNoPay() {
        // Resetting first makes the toast count below cover only what the bad input causes.
        ShadowToast.reset();
        // Malformed JSON passed straight to the bridge must not start a pay either.
        FusionSDKUtils.pay(main, "not json");
        // An empty pay type must make the form neither pay nor close.
        SDKDemoPayActivity pay = openPayForm("");
        pay.findViewById(R.id.pay_sdk_btn).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void channelButtonGivesSameAnswerEveryPress() {
        for (int press = 0; press < 2; press++) {
            click(R.id.getchannel_btn);
            // The same text on both presses shows that the answer does not build up across
            // presses.
            assertEquals("渠道标识是: demo 1001", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void exitButtonAndBackKeyShowGameExitDialog() {
        // With isShowExitDialog answering false, the game's own confirm dialog is expected.
        click(R.id.exit_btn);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("游戏自己的退出确认", shadowOf(first).getTitle().toString());
        first.dismiss();
        // Back, after the first dialog is dismissed, must build a new dialog rather than reshow
        // the old one, and must not finish the activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void sdkSeesMainActivityLifecycle() {
        ShadowLog.clear();
        // The logs were cleared above, so the FusionSDK-tagged lines read next come only from this
        // chain. They show that each main-activity callback reached the SDK.
        controller.newIntent(new Intent()).pause().stop().destroy();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FusionSDK")) {
            logged.add(item.msg);
        }
        assertTrue(logged.toString(), logged.containsAll(List.of("FusionSDK onNewIntent", "FusionSDK onPause",
                "FusionSDK onStop", "FusionSDK onDestroy")));
    }

    @Test
    public void bridgeShowFloatViewReadsIsShow() {
        ViewGroup content = main.findViewById(android.R.id.content);
        // is_show is read leniently: a missing key means hide, and the string "TRUE" counts as
        // true.
        FusionSDKUtils.showFloatView("{\"is_show\":true}");
        assertEquals(2, content.getChildCount());
        FusionSDKUtils.showFloatView("{}");
        assertEquals(1, content.getChildCount());
        FusionSDKUtils.showFloatView("{\"is_show\":\"TRUE\"}");
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void bridgeSendBiDataOverwritesActionPhylumClassfield() throws Exception {
        // The bridge replaces the action and phylum the caller passes and adds classfield. Other
        // keys, such as role_id, pass through unchanged.
        FusionSDKUtils.sendBiData(main, "1001", "{\"action\":\"mine\",\"phylum\":\"1\",\"role_id\":\"7\"}");
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        JSONObject sent = new JSONObject(message.substring(message.indexOf('\n') + 1));
        assertEquals("openRoleList", sent.getString("action"));
        assertEquals("28", sent.getString("phylum"));
        assertEquals("start", sent.getString("classfield"));
        assertEquals("7", sent.getString("role_id"));
    }

    @Test
    public void bridgeGetExtrasConfigReadsChannelConfig() {
        assertEquals("demo", FusionSDKUtils.getExtrasConfig("sdk_name"));
        // An unknown key gives an empty string, not null.
        assertEquals("", FusionSDKUtils.getExtrasConfig("no_such_key"));
    }

    private SDKDemoPayActivity openPayForm(String payType) {
        click(R.id.paytest_btn);
        SDKDemoPayActivity pay = follow(SDKDemoPayActivity.class);
        ((TextView) pay.findViewById(R.id.paytype_et)).setText(payType);
        ((TextView) pay.findViewById(R.id.paygoldrate_et)).setText("10");
        return pay;
    }

    private void click(int id) {
        main.findViewById(id).performClick();
    }

    /**
     * Fails an assertion if the next started activity is of another type. If nothing was started,
     * next is null and the call on it throws NullPointerException.
     */
    private <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private void assertToast(String prefix) {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        // A null text means no toast was shown since the last reset.
        assertTrue(text, text != null && text.startsWith(prefix));
    }
}
