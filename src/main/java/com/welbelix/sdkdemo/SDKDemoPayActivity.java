/*
 * Payment test screen: on the pay button it reads eight form fields into a JSON object and passes
 * it with this Activity to FusionSDKUtils.pay, so the SDK's pay flow can be tried with
 * hand-entered values.
 */
package com.welbelix.sdkdemo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welbelix.fusionsdk.util.MkLog;
import com.welbelix.fusionsdkdemo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKDemoPayActivity extends Activity {
    /**
     * Bound once in initView; each field feeds one JSON key in the pay click handler.
     */
    private EditText extEditText, orderIDEditText, goodsIDEditText, goodsNameEditText, goodsDescEditText,
            payTypeEditText, payGoldRateEditText, paymoneyEditText;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        setContentView(R.layout.activity_testpay_layout);
        setTitle(getString(R.string.app_name) + "：支付测试");
        initView();

    }

    private void initView() {
        extEditText = findViewById(R.id.ext_name_et);
        orderIDEditText = findViewById(R.id.ordeid_et);
        goodsNameEditText = findViewById(R.id.goods_name);
        goodsDescEditText = findViewById(R.id.goods_desc);
        goodsIDEditText = findViewById(R.id.goods_id);
        payTypeEditText = findViewById(R.id.paytype_et);
        payGoldRateEditText = findViewById(R.id.paygoldrate_et);
        paymoneyEditText = findViewById(R.id.paymoney_et);

        Button payBtn = findViewById(R.id.pay_sdk_btn);
        payBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("cp_ext", getEditText(extEditText));
                    // FusionSDKUtils.pay sets the order ID from MkUtil.now() and does not read
                    // this key, so this field has no effect on the order.
                    jsonObject.put("cp_order_id", getEditText(orderIDEditText));
                    jsonObject.put("goods_id", getEditText(goodsIDEditText));
                    jsonObject.put("goods_name", getEditText(goodsNameEditText));
                    jsonObject.put("goods_desc", getEditText(goodsDescEditText));
                    // The gold rate and pay type fields must hold integer text. An empty or
                    // non-numeric field makes parseInt throw NumberFormatException: it is logged
                    // and no payment starts.
                    jsonObject.put("exchange_gold_rate", getEditInt(payGoldRateEditText));
                    jsonObject.put("pay_type", getEditInt(payTypeEditText));
                    // pay_money stays text; FusionSDKUtils.pay reads it with optDouble, so "6"
                    // gives 6.0 and empty or non-numeric text gives NaN.
                    jsonObject.put("pay_money", getEditText(paymoneyEditText));

                    FusionSDKUtils.pay(SDKDemoPayActivity.this, jsonObject.toString());
                } catch (JSONException | NumberFormatException e) {
                    MkLog.e(e.getMessage(), e);
                }


            }
        });

    }


    private String getEditText(EditText editText) {
        // Returns the raw text, an empty string when nothing is typed.
        return editText.getText().toString();
    }

    private int getEditInt(EditText editText) {
        // No trimming is done: " 5" with a leading space throws NumberFormatException, which the
        // click handler catches and logs.
        return Integer.parseInt(editText.getText().toString());
    }
}
