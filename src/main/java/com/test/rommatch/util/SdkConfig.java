/*
 * Keeps one process-wide instance, plus static fields that setAppContext and setEnabled write. It
 * maps permission types to Chinese labels and to the system settings Intents that grant them. The
 * package Uri in those Intents comes from the stored application context, so setAppContext must
 * run before any Intent is built.
 */
package com.test.rommatch.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Process-wide settings of the permission SDK: the application context, the enabled flag and the
 * style code in force.
 */
public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    /**
     * Static and null until setAppContext runs; getAppContext() and packageUri() depend on that
     * call coming first.
     */
    private static Context appContext;
    private static boolean enabled;

    /**
     * Fixed at 0, so every style lookup that reads getStatusCode() receives 0.
     */
    private final int statusCode = 0;

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public static void setAppContext(Context context) {
        // Stores the application context, so no activity is held beyond its life.
        appContext = context.getApplicationContext();
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public Context getAppContext() {
        return appContext;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Types without a case, such as 2, get the generic "相关".
     */
    public static String getReasonLabel(int type) {
        switch (type) {
            case 1:
                return "悬浮窗";
            case 3:
                return "自启动";
            case 31:
                return "修改系统设置";
            case 32:
                return "锁屏显示";
            case 100:
                return "后台弹出界面";
            default:
                return "相关";
        }
    }

    /**
     * The system page that grants the type, or null when the system has none for it.
     */
    public Intent getSettingsIntent(int type) {
        // Only types 1 and 31 have a page; every other type returns null, so callers need a
        // fallback such as buildAppDetailsIntent().
        switch (type) {
            case 1:
                return new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri());
            case 31:
                return new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, packageUri());
            default:
                return null;
        }
    }

    public Intent buildAppDetailsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri());
        // FLAG_ACTIVITY_NEW_TASK lets the Intent start from a non-activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private Uri packageUri() {
        // Throws a NullPointerException if setAppContext has not been called yet.
        return Uri.parse("package:" + appContext.getPackageName());
    }
}
