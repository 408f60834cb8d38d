/*
 * Shows a web page full screen by handing the "url" intent extra to a BaseWebFragment placed in
 * the framelayout.
 */
package com.velratix.oubin.web

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velratix.kwy.web.R

class CommonWebAct : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_web)

        // Null when the extra is absent; the fragment then gets a null url.
        val url: String? = getIntent().getStringExtra("url")
        val baseWebFragment = BaseWebFragment()
        baseWebFragment.url = url
        supportFragmentManager.beginTransaction().replace(R.id.framelayout, baseWebFragment).commit()
    }
}
