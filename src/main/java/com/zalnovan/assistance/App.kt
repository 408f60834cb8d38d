/*
 * Initializes the process-wide libraries once at startup. ARouter must be initialized before the
 * charge receive provider is looked up through it; the provider is then registered with the
 * application. The ?. call skips registration when the lookup returns null.
 */
package com.zalnovan.assistance

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import com.zalnovan.assistance.provider.charge.ChargeReceiveProvider
import mdoule.netbus.tesaa.netbusiness.NetBusiness

class App: Application()  {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this);
        MMKV.initialize(this);
        ARouter.init(this)
        ARouter.getInstance().navigation(ChargeReceiveProvider::class.java)?.register(this)
        NetBusiness.init(this);
    }
}
