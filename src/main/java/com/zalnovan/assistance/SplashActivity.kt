/*
 * Decides where the app starts. When the agree flag is set in the sp_data preferences, it opens
 * MainActivity at once; otherwise it shows AgreementDialog and waits for the user's choice.
 */
package com.zalnovan.assistance

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class SplashActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sharedPref = getSharedPreferences("sp_data", MODE_PRIVATE)
        val isAgree = sharedPref.getBoolean("agree", false)
        if (!isAgree) {
            // 显示协议弹框
            val dialog = AgreementDialog(this)
            // Either choice closes the dialog and finishes the splash screen. Only agreement opens
            // MainActivity, so declining leaves no activity on screen.
            dialog.setAgreeCallback { agreed ->
                dialog.dismiss()
                if (agreed) {
                    startActivity(Intent(this, MainActivity::class.java))
                }
                finish()
            }
            dialog.show()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
