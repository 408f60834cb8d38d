/*
 * Writes script messages to the Android log at info level under the caller's tag.
 */
package base.accessibility.core.service.log;

import android.util.Log;

public class ScriptLogger {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
