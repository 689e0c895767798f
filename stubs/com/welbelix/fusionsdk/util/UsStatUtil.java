// Stand-in for the FusionSDK (not the real SDK): reads the device's IMEI.
package com.welbelix.fusionsdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UsStatUtil {
    public static String getPhoneIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }
}
