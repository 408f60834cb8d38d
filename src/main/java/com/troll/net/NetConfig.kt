package com.troll.net

/**
 * Urls of the app's own pages, shipped in assets.
 */
object NetConfig {

    /** 隐私政策 */
    fun getPrimaryUrl(): String = "file:///android_asset/privacy_policy.html"

    /** 用户协议 */
    fun getSecondaryUrl(): String = "file:///android_asset/user_agreement.html"
}
