/*
 * Exposes ChargeReceiveProvider under the ARouter path /wallpaper/chargeReceive. register passes
 * the context to ChargeWallpaperManager.register, and init does nothing.
 */
package com.calvoro.wall.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalnovan.assistance.provider.charge.ChargeReceiveProvider
import com.calvoro.wall.ChargeWallpaperManager

@Route(path = "/wallpaper/chargeReceive")
class ChargeReceiveInitializer : ChargeReceiveProvider {
    override fun init(context: Context?) {

    }

    override fun register(context: Context) {
        ChargeWallpaperManager.register(context)
    }

}
