package permission.rom.accessibility.core.util.device;

import android.os.Build;

public class VersionChecker {
    /**
     * True when the device runs API level sdkLevel or later.
     */
    public static boolean check(int sdkLevel) {
        return Build.VERSION.SDK_INT >= sdkLevel;
    }
}
