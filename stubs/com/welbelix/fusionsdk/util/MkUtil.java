// Stand-in for the FusionSDK (not the real SDK): its time helper.
package com.welbelix.fusionsdk.util;

public class MkUtil {
    public static long now() {
        return System.currentTimeMillis();
    }
}
