package sdk.permission.core.repair.fix;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.List;

import sdk.permission.core.common.storage.PermissionStore;
import sdk.permission.core.repair.model.item.PermissionItem;

/**
 * Tells whether a permission type is granted: 3 when granted, 2 when not.
 */
public class PermissionChecker {
    private static final int[] RULE_TYPES = {1, 3, 31, 2, 32, 100, 10};

    /**
     * The system is asked where it can tell; otherwise the answer the user gave, as stored by
     * PermissionGuideHelper.setPermissionStatus, is read. A type known to neither gives
     * unknownState.
     */
    public static int checkOp(Context context, int type, int unknownState) {
        switch (type) {
            case 1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return state(Settings.canDrawOverlays(context));
                }
                break;
            case 2:
                return state(NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName()));
            case 10:
                return state(NotificationManagerCompat.from(context).areNotificationsEnabled());
            case 31:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return state(Settings.System.canWrite(context));
                }
                break;
            default:
                break;
        }
        String key = storeKey(type);
        if (key == null) {
            return unknownState;
        }
        return state(PermissionStore.getInstance(context).getBoolean(key, false));
    }

    /**
     * The rule items of this device, at most max of them. Starting activities from the
     * background is limited only from Android 10 on.
     */
    public static List<PermissionItem> loadPermissionItems(Context context, int max) {
        List<PermissionItem> items = new ArrayList<>();
        for (int type : RULE_TYPES) {
            if (items.size() >= max) {
                break;
            }
            if (type == 100 && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                continue;
            }
            items.add(new PermissionItem(type, 0, null));
        }
        return items;
    }

    private static int state(boolean granted) {
        return granted ? 3 : 2;
    }

    private static String storeKey(int type) {
        switch (type) {
            case 3:
                return "cm_permission_auto_start";
            case 1:
                return "float_window_permission";
            case 100:
                return "start_bg_activity";
            case 32:
                return "screen_lock_display";
            case 31:
                return "write_system_setting";
            default:
                return null;
        }
    }
}
