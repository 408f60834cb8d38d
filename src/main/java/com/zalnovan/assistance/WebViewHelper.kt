package com.zalnovan.assistance

import android.app.Activity
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Common WebView settings for the app's pages; JavaScript only when asked for. The page title
 * becomes the activity title.
 */
object WebViewHelper {

    fun setup(activity: Activity, webView: WebView, enableJavaScript: Boolean) {
        webView.settings.apply {
            javaScriptEnabled = enableJavaScript
            defaultTextEncodingName = "utf-8"
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!title.isNullOrEmpty()) activity.title = title
            }
        }
    }
}
