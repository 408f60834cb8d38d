/*
 * ARouter provider contract whose one method sets up an SDK with a Context.
 */
package com.zalnovan.assistance.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface SdkInitProvider : IProvider {
    fun initSdk(context: Context)
}
