/*
 * Writes a debug message to logcat under the caller's own tag.
 */
package sdk.util.log;

import android.util.Log;

public class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
