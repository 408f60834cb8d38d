package com.test.rommatch.util;

import android.util.Log;

public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Records what the user ended with for one permission type.
     */
    public static void logResult(int type, boolean granted) {
        log("PermissionResult", SdkConfig.getReasonLabel(type) + " (" + type + "): " + (granted ? "granted" : "denied"));
    }
}
