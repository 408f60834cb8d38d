package permission.rom.accessibility.core.util.device;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.test.rommatch.util.SdkConfig;

public class IntentHelper {
    /**
     * True when the stock "display over other apps" page, which guide 2012 shows, opens for this
     * app.
     */
    public static boolean supportsGuide2012() {
        Context context = SdkConfig.getInstance().getAppContext();
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
