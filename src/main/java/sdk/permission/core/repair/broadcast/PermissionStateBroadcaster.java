/*
 * Shared per application context in the same way as PermissionStore. publish sends an intent with
 * ACTION_PERMISSION_STATE and puts the info's pending count under EXTRA_COUNT.
 */
package sdk.permission.core.repair.broadcast;

import android.content.Context;
import android.content.Intent;

import sdk.permission.core.repair.model.PermissionStatusInfo;

/**
 * Sends the permission state to the app's own receivers.
 */
public class PermissionStateBroadcaster {
    public static final String ACTION_PERMISSION_STATE = "sdk.permission.core.repair.PERMISSION_STATE";
    public static final String EXTRA_COUNT = "count";
    private static PermissionStateBroadcaster instance;
    private final Context context;

    private PermissionStateBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized PermissionStateBroadcaster getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The instance is rebuilt whenever the application context differs from the one it holds.
        if (instance == null || instance.context != app) {
            instance = new PermissionStateBroadcaster(app);
        }
        return instance;
    }

    public void publish(PermissionStatusInfo info) {
        Intent intent = new Intent(ACTION_PERMISSION_STATE);
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        // An info with count 4 gives the int extra 4 under "count".
        intent.putExtra(EXTRA_COUNT, info.getCount());
        context.sendBroadcast(intent);
    }
}
