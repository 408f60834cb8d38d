package com.test.rommatch.style;

import com.test.rommatch.R;

/**
 * Resources of each style code. One style ships, so every code maps to it.
 */
public class StyleResources {

    public static int getItemLayout(int code) {
        return R.layout.permission_list_item;
    }

    public static int getProgressLayout(int code) {
        return R.layout.fragment_permission_progress;
    }

    public static int getGrantedIcon(int code) {
        return R.drawable.perm_state_granted;
    }

    public static int getDeniedIcon(int code) {
        return R.drawable.perm_state_denied;
    }

    /**
     * As "#rrggbb", for HTML font tags.
     */
    public static String getHighlightColor(int code) {
        return "#3377ff";
    }
}
