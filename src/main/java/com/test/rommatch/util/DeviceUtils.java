/*
 * Tells whether Build.MANUFACTURER is "huawei", ignoring letter case.
 */
package com.test.rommatch.util;

import android.os.Build;

public class DeviceUtils {

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
