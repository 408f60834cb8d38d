/*
 * Supplies the layout, title, highlight color and consent message that BaseAgreementDialog shows
 * as the privacy prompt. The message is one spannable built in a fixed order: a greeting that
 * includes the app name, two clickable document titles joined by "和", then two numbered consent
 * notes. Each clickable title opens one of the base dialog's web pages and paints its text in the
 * color passed to buildMessage.
 */
package com.zalnovan.assistance

import android.content.Context
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils

/**
 * 隐私协议弹框
 */
class AgreementDialog(context: Context) :
    BaseAgreementDialog(context) {
    override fun getLayoutId(): Int {
        return R.layout.dialog_agreement
    }

    override fun getTitle(): String {
        return "温馨提示"
    }

    override fun buildMessage(tv: TextView, color: Int): CharSequence {
        // SpanUtils.create() returns an editable builder, so the spans and plain strings added
        // below extend this same object instead of building a new string.
        val builder = SpanUtils.with(tv)
            .append("亲爱的用户，欢迎使用" + context.getString(R.string.app_name) + "，为了更好地保护您的隐私和个人信息安全，我们根据国家法律规定拟定")
            .create()
        // Each document title is built with its own SpanUtils pass so that its click span covers
        // only the title text and not the surrounding sentence.
        builder.append(
            SpanUtils.with(tv)
                .append("《用户协议》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        // The user agreement title opens the secondary page and the privacy policy
                        // title below opens the primary page, so swapping these calls would open
                        // the wrong document.
                        openSecondaryWebPage()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        // The base draw state is applied first and only the color is replaced, so
                        // any other link styling the base sets, such as an underline, stays in
                        // place.
                        ds.color = color
                    }
                })
                .create()
        ).append("和").append(
            SpanUtils.with(tv)
                .append("《隐私政策》")
                .setClickSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        openPrimaryWebPage()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = color
                    }
                })
                .create()
        ).append("，请您在使用前仔细阅读，请知悉您点击“同意”按钮代表您已同意前述协议及以下约定： \n")

        builder.append("1.您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。\n")

        builder.append("2. 相应设备权限并不会默认开启，当涉及重要或敏感的设备权限时，我们会在您使用到相应业务功能时，另行弹窗再次征得您的同意后开启；权限开启后，您还可以随时诵讨设备设置关闭权限；你不同意开启权限，将不会影响其他非相关业务功能的正常使用。针对个人敏感信息，我们会单独征得您的同意后进行处理。")
        return builder
    }

    /**
     * @return 富文本高亮字体颜色。
     */
    override val highlightColor: Int
        get() = Color.parseColor("#3377FF")

}
