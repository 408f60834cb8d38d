package com.zalnovan.assistance.provider.charge

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * ARouter provider of the module that listens for the charger.
 */
interface ChargeReceiveProvider : IProvider {
    fun register(context: Context)
}
