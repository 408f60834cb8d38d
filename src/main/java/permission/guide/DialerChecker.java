/*
 * Reports whether this app is the device's default dialer by comparing its package name with the
 * package TelecomManager names; a null context, a device below Marshmallow or a missing telecom
 * service gives false.
 */
package permission.guide;

import android.content.Context;
import android.os.Build;
import android.telecom.TelecomManager;
import android.text.TextUtils;

import sdk.log.debug.DebugLog;

public class DialerChecker {
    public static boolean isDefaultDialer(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        if (telecomManager == null) return false;
        DebugLog.d("isDefaultDialerPackage " + telecomManager.getDefaultDialerPackage());
        return TextUtils.equals(context.getPackageName(), telecomManager.getDefaultDialerPackage());
    }
}
