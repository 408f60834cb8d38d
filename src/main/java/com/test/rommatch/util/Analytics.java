package com.test.rommatch.util;

/**
 * Stand-in: there is no analytics service here, so the events are only written to the log.
 */
public class Analytics {
    private static final String TAG = "Analytics";

    public static void onGuideFinished(String guide) {
        Logger.log(TAG, "guide finished: " + guide);
    }

    public static void onPermissionPageResumed() {
        Logger.log(TAG, "permission page resumed");
    }
}
