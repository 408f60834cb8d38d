/*
 * Base activity that inflates its view binding in onCreate, makes the binding's root the content
 * view, then calls initView followed by initData.
 */
package com.zalnovan.assistance.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
/**
 * lateinit: reading it before onCreate assigns it throws.
 */
protected lateinit var binding: VB
protected abstract fun inflateBinding(inflater: LayoutInflater): VB
protected abstract fun initData()
protected abstract fun initView()

override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = inflateBinding(getLayoutInflater())
    setContentView(binding.root)
    initView()
    initData()
}
}
