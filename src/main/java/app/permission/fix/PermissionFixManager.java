package app.permission.fix;

import java.util.concurrent.atomic.AtomicReference;

import sdk.permission.core.repair.model.item.PermissionItem;

/**
 * Holds the callback that the fix run reports its progress to.
 */
public class PermissionFixManager {
    public static final AtomicReference<FixCallback> callbackHolder = new AtomicReference<>();

    public interface FixCallback {
        void onResult(boolean finished);

        void onError(int errorCode);

        void onItemDone(PermissionItem item, boolean success, int index);

        void onItemStart(PermissionItem item);
    }
}
