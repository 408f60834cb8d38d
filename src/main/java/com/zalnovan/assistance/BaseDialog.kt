package com.zalnovan.assistance

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window

/**
 * Dialog whose content view is the layout from getLayoutId(); initView runs once it is set.
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getLayoutId())
        initView()
    }

    fun dismissDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
