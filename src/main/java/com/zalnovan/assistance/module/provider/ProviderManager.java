package com.zalnovan.assistance.module.provider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Looks up the providers that plug-ins register with ARouter.
 */
public final class ProviderManager {

    private static final ProviderManager INSTANCE = new ProviderManager();

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    /**
     * @return the registered activity provider, or null when no plug-in registers one.
     */
    public ActivityProvider getActivityProvider() {
        return ARouter.getInstance().navigation(ActivityProvider.class);
    }
}
