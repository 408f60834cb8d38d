/*
 * Writes debug messages to logcat under the fixed tag DebugLog.
 */
package sdk.log.debug;

import android.util.Log;

public class DebugLog {
    public static void d(String msg) {
        Log.d("DebugLog", msg);
    }
}
