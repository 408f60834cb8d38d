package com.test.rommatch.util;

import com.test.rommatch.model.PermissionItem;

import sdk.permission.core.repair.fix.PermissionChecker;

/**
 * Counts the SDK's permissions that are granted now, from live checks.
 */
public class PermissionCounter {

    public static int getCount() {
        int count = 0;
        for (PermissionItem item : PermissionManager.getPermissionList()) {
            // The checker reports 3 when the permission is granted.
            if (PermissionChecker.checkOp(SdkConfig.getInstance().getAppContext(), item.getType(), 1) == 3) {
                count++;
            }
        }
        return count;
    }
}
