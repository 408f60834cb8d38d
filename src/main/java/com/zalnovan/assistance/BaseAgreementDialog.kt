/*
 * Base for a consent dialog that subclasses fill with a title, highlight color and message text;
 * initView writes these into the layout and wires the agree and disagree buttons. Each button
 * dismisses the dialog and then reports its choice to the callback from setAgreeCallback. The open
 * methods start WebActivity with a NetConfig url under the "url" extra.
 */
package com.zalnovan.assistance

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.troll.net.NetConfig

abstract class BaseAgreementDialog(context: Context) : BaseDialog(context) {

    /**
     * Null until setAgreeCallback runs; clicks then report their choice to no one.
     */
    private var agreeCallback: ((agree: Boolean) -> Unit)? = null
    abstract fun getTitle(): String
    abstract val highlightColor: Int
    abstract fun buildMessage(tv: TextView, color: Int): CharSequence

    fun setAgreeCallback(agreeOrDisAgreeBlock: (agree: Boolean) -> Unit) {
        agreeCallback = agreeOrDisAgreeBlock
    }

    override fun initView() {
        setCancelable(false)
        findViewById<View?>(R.id.tv_agree)?.setOnClickListener { onAgreeClick(it) }
        findViewById<View?>(R.id.tv_disagree)?.setOnClickListener { onDisagreeClick(it) }
        findViewById<TextView?>(R.id.tv_title)?.apply {
            text = getTitle()
        }
        findViewById<TextView?>(R.id.tv_message)?.apply {
            text = buildMessage(this, this@BaseAgreementDialog.highlightColor)
        }
    }

    private fun onDisagreeClick(view: View) {
        dismissDialog()
        agreeCallback?.invoke(false)
    }

    private fun onAgreeClick(view: View) {
        dismissDialog()
        // The "agree" flag in "sp_data" is written before the callback runs; apply commits it
        // asynchronously.
        context.getSharedPreferences("sp_data", Context.MODE_PRIVATE).edit().putBoolean("agree", true)
            .apply()
        agreeCallback?.invoke(true)
    }

    fun openSecondaryWebPage() {
        context.startActivity(Intent(context, WebActivity::class.java).apply {
            putExtra(
                "url",
                NetConfig.getSecondaryUrl()
            )
        })
    }

    fun openPrimaryWebPage() {
        context.startActivity(Intent(context, WebActivity::class.java).apply {
            putExtra(
                "url",
                NetConfig.getPrimaryUrl()
            )
        })
    }


}
