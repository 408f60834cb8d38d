package com.test.rommatch.util;

import com.test.rommatch.R;
import com.test.rommatch.model.PermissionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions this SDK sets up. Each call builds fresh items, so callers may change their
 * status freely.
 */
public class PermissionManager {
    private static final int[] TYPES = {1, 3, 100, 32, 31};
    private static final int[] ICONS = {
            R.drawable.perm_icon_float, R.drawable.perm_icon_autostart, R.drawable.perm_icon_background,
            R.drawable.perm_icon_lockscreen, R.drawable.perm_icon_settings};

    public static List<PermissionItem> getPermissionList() {
        List<PermissionItem> list = new ArrayList<>();
        for (int i = 0; i < TYPES.length; i++) {
            list.add(new PermissionItem(TYPES[i], SdkConfig.getReasonLabel(TYPES[i]) + "权限", ICONS[i]));
        }
        return list;
    }
}
