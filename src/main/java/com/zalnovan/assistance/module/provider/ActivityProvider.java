package com.zalnovan.assistance.module.provider;

import android.app.Activity;
import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that a plug-in registers to hook into the main activity.
 */
public interface ActivityProvider extends IProvider {
    void attach(Activity activity);
}
