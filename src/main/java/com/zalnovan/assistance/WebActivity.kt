/*
 * Shows one web page whose address comes from the url intent extra. The WebView gets the
 * interceptor client before WebViewHelper configures it, and nothing is loaded when the extra is
 * absent.
 */
package com.zalnovan.assistance

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Web页面
 */
class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_web)
        val url = intent.getStringExtra("url")
        val webView = findViewById<WebView>(R.id.web_view)
        webView.webViewClient = UrlInterceptClient()
        WebViewHelper.setup(this, webView, false)
        if (url != null && webView != null) {
            webView.loadUrl(url)
        }
    }
    /**
     * 重写拦截方法
     */
    class UrlInterceptClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uriStr = request.url.toString()
            if (uriStr.startsWith("https")) {
                view.loadUrl(uriStr)
                return true
            }
            return false
        }
    }
}
