package com.test.rommatch.model;

public final class Extras {
    /**
     * Read by PermissionListActivity as showDetails and written back with its result.
     */
    public static final String EXTRA_FLAG = "extra_flag";

    private Extras() {
    }
}
