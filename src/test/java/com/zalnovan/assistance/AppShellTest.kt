package com.zalnovan.assistance

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.troll.net.NetConfig
import com.troll.net.TabConfig
import com.velratix.oubin.web.CommonWebAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    @Test
    fun agreementLinksOpenPagesAndAgreeStoresConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        assertTrue(message.movementMethod is LinkMovementMethod)
        val text = message.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString())
        val paint = TextPaint()
        links[0].updateDrawState(paint)
        assertEquals(Color.parseColor("#3377FF"), paint.color)
        links[0].onClick(message)
        assertEquals(NetConfig.getSecondaryUrl(), shadowOf(splash).nextStartedActivity.getStringExtra("url"))
        links[1].onClick(message)
        assertEquals(NetConfig.getPrimaryUrl(), shadowOf(splash).nextStartedActivity.getStringExtra("url"))

        dialog.findViewById<View>(R.id.tv_agree).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("agree", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)

        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
    }

    @Test
    fun disagreeClosesSplashWithoutConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        idle()
        assertFalse(prefs().contains("agree"))
        assertNull(shadowOf(splash).nextStartedActivity)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun tabsSwitchPagesAndHomeRowsOpenPages() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(TabConfig.tabTitles().size, tabs.tabCount)
        val first = find(main.findViewById(R.id.view_pager), WebView::class.java)!!
        assertEquals(TabConfig.firstTabPage(), shadowOf(first).lastLoadedUrl)

        tabs.getTabAt(3)!!.select()
        idle()
        assertEquals(3, main.findViewById<ViewPager2>(R.id.view_pager).currentItem)
        val home = tabs.getTabAt(3)!!.customView!!
        val old = tabs.getTabAt(0)!!.customView!!
        assertEquals(main.getColor(R.color.theme), home.findViewById<TextView>(R.id.tv_tab).currentTextColor)
        assertEquals(main.getColor(R.color.black_sub2), old.findViewById<TextView>(R.id.tv_tab).currentTextColor)
        assertEquals(R.drawable.tab_home_selected,
            shadowOf(home.findViewById<ImageView>(R.id.iv_tab).drawable).createdFromResId)
        assertEquals(R.drawable.tab_first_normal,
            shadowOf(old.findViewById<ImageView>(R.id.iv_tab).drawable).createdFromResId)

        main.findViewById<View>(R.id.ll_about).performClick()
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.findViewById<View>(R.id.ll_secondary_web).performClick()
        assertEquals(NetConfig.getSecondaryUrl(), shadowOf(main).nextStartedActivity.getStringExtra("url"))
        main.findViewById<View>(R.id.ll_primary_web).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(NetConfig.getPrimaryUrl(), intent.getStringExtra("url"))

        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        val webView = web.findViewById<WebView>(R.id.web_view)
        assertEquals(NetConfig.getPrimaryUrl(), shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.settings.javaScriptEnabled)
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.app_name), about.findViewById<TextView>(R.id.tv_app_name).text)
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.tv_version).text)
    }

    @Test
    fun commonWebActShowsUrlOrNothing() {
        val url = TabConfig.secondTabPage()
        val act = Robolectric.buildActivity(CommonWebAct::class.java,
            Intent(RuntimeEnvironment.getApplication(), CommonWebAct::class.java).putExtra("url", url)).setup().get()
        idle()
        assertEquals(url, shadowOf(find(act.window.decorView, WebView::class.java)!!).lastLoadedUrl)
        val empty = Robolectric.buildActivity(CommonWebAct::class.java).setup().get()
        idle()
        assertNull(shadowOf(find(empty.window.decorView, WebView::class.java)!!).lastLoadedUrl)
    }
}
