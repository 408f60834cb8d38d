/*
 * Keeps one shared store per application context, holding booleans in the permission_store
 * preferences file. PermissionChecker.checkOp reads these answers for types the system cannot
 * report.
 */
package sdk.permission.core.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own answers about permissions the system cannot be asked about, kept in
 * SharedPreferences.
 */
public class PermissionStore {
    private static PermissionStore instance;
    private final Context context;
    private final SharedPreferences prefs;

    private PermissionStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("permission_store", Context.MODE_PRIVATE);
    }

    public static synchronized PermissionStore getInstance(Context context) {
        // The application context is used when there is one, so an activity passed in is not held.
        // A context whose getApplicationContext is null is used as it is.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different context replaces the instance, so a new application gets a store bound to
        // itself.
        if (instance == null || instance.context != app) {
            instance = new PermissionStore(app);
        }
        return instance;
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk asynchronously, but getBoolean sees the new value at once.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }
}
