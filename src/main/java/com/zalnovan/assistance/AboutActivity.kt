/*
 * Screen that shows the app name and a version line, filling two text views of the about layout
 * from BaseActivity's initView and initData hooks.
 */
package com.zalnovan.assistance

import android.view.LayoutInflater
import com.zalnovan.assistance.activity.BaseActivity
import com.zalnovan.assistance.databinding.ActivityAboutBinding

/**
 * 关于页面: app name and version.
 */
class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): ActivityAboutBinding =
        ActivityAboutBinding.inflate(inflater)

    override fun initView() {
        binding.tvAppName.text = getString(R.string.app_name)
    }

    override fun initData() {
        // versionName comes from this app's own package info, read with flags 0, and goes into the
        // about_version format string.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        binding.tvVersion.text = getString(R.string.about_version, versionName)
    }
}
