package com.zalnovan.assistance

import android.app.Activity
import android.webkit.WebView

/**
 * Common WebView settings for the app's pages; JavaScript only when asked for.
 */
object WebViewHelper {

    fun setup(activity: Activity, webView: WebView, enableJavaScript: Boolean) {
        webView.settings.apply {
            javaScriptEnabled = enableJavaScript
            defaultTextEncodingName = "utf-8"
        }
    }
}
