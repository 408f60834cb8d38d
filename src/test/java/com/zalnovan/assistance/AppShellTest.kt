/*
 * Robolectric tests for the app shell: the splash consent dialog, the main activity's tabs and
 * home page, a plugin provider injected into ARouter's static route tables, the start request sent
 * to the local stub server, and the web and about screens. Consent is stored in the "sp_data"
 * preferences that prefs reads. await idles the main looper and polls a condition until it holds
 * or ten seconds pass, since network and image work finish on other threads. find searches a view
 * tree for the first view of a type, and started pops the newest intent an activity has started.
 */
package com.zalnovan.assistance

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import coil.drawable.CrossfadeDrawable
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.google.android.material.tabs.TabLayout
import com.troll.net.NetConfig
import com.troll.net.TabConfig
import com.velratix.oubin.web.CommonWebAct
import com.zalnovan.assistance.module.provider.ActivityProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.job
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stub.api.ApiServer

@RunWith(RobolectricTestRunner::class)
class AppShellTest {

    /**
     * The attached activity is kept in a companion field, so the test can check which activity the
     * shell hands to its provider; the field is never cleared.
     */
    class Plugin : ActivityProvider {
        override fun init(context: Context?) = Unit
        override fun attach(activity: Activity) { attached = activity }
        companion object { var attached: Activity? = null }
    }

    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("sp_data", Context.MODE_PRIVATE)

    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        // The search is depth-first in child order, so the first matching view in that order is
        // returned.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun consentDialogLinksAndAgree() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // Back does not dismiss the consent dialog.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        assertEquals("温馨提示", dialog.findViewById<TextView>(R.id.tv_title).text)
        val message = dialog.findViewById<TextView>(R.id.tv_message)
        val text = message.text as Spanned
        // The spans are sorted by start position, so links[0] is the first link in the message.
        val links = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals("《用户协议》", text.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])))
        val paint = TextPaint()
        // updateDrawState applies the link's colour to the paint; only the second link's colour is
        // checked.
        links[1].updateDrawState(paint)
        assertEquals(Color.parseColor("#3377FF"), paint.color)
        // The first link opens the secondary url and the second the primary url, each in
        // WebActivity.
        for ((link, url) in links.zip(listOf(NetConfig.getSecondaryUrl(), NetConfig.getPrimaryUrl()))) {
            link.onClick(message)
            val intent = started(splash)
            assertEquals(WebActivity::class.java.name, intent.component?.className)
            assertEquals(url, intent.getStringExtra("url"))
        }

        // Agreeing closes the dialog, stores "agree" as true, starts MainActivity and finishes the
        // splash.
        dialog.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(prefs().getBoolean("agree", false))
        assertEquals(MainActivity::class.java.name, started(splash).component?.className)
        assertTrue(splash.isFinishing)

        // With consent already stored, a new splash goes straight on to MainActivity and finishes.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, started(again).component?.className)
        assertTrue(again.isFinishing)
    }

    @Test
    fun disagreeClosesSplashWithoutConsent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Disagreeing stores nothing, starts nothing and finishes the splash.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree).performClick()
        assertFalse(prefs().contains("agree"))
        assertNull(started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun tabsSwapLookAndShowTheirPages() {
        val main = main()
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        val pager = main.findViewById<ViewPager2>(R.id.view_pager)
        // Swiping is off, so pages change only when a tab is selected.
        assertFalse(pager.isUserInputEnabled)
        assertEquals(TabConfig.tabTitles(), (0 until tabs.tabCount).map {
            tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tv_tab).text.toString() })
        // Pairs the tab's text colour with the resource id of its icon.
        fun look(i: Int) = tabs.getTabAt(i)!!.customView!!.let {
            it.findViewById<TextView>(R.id.tv_tab).currentTextColor to
                shadowOf(it.findViewById<ImageView>(R.id.iv_tab).drawable).createdFromResId }
        val on = main.getColor(R.color.theme)
        val off = main.getColor(R.color.black_sub2)
        assertEquals(on to R.drawable.tab_first_selected, look(0))
        assertEquals(off to R.drawable.tab_home_normal, look(3))
        // After selecting tab 3 and idling, the pager shows page 3, tab 3 takes the theme colour
        // and its selected icon, and tab 0 returns to its normal look.
        tabs.getTabAt(3)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, pager.currentItem)
        assertEquals(on to R.drawable.tab_home_selected, look(3))
        assertEquals(off to R.drawable.tab_first_normal, look(0))
    }

    @Test
    fun pluginProviderIsAttachedWhenRegistered() {
        // Warehouse holds ARouter's static maps; the provider is entered under the
        // ActivityProvider interface name and under its route path, so a lookup of that interface
        // resolves to Plugin.
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        @Suppress("UNCHECKED_CAST")
        fun map(n: String) = warehouse.getDeclaredField(n).apply { isAccessible = true }.get(null) as MutableMap<Any, Any>
        val meta = RouteMeta.build(RouteType.PROVIDER, Plugin::class.java, "/test/plugin", "test", -1, 0)
        map("providersIndex")[ActivityProvider::class.java.name] = meta
        map("routes")["/test/plugin"] = meta
        try {
            // Building the main activity must pass that same activity to the plugin.
            assertSame(main(), Plugin.attached)
        } finally {
            // The entries, and the cached provider instance, are removed so that later tests do
            // not find the plugin.
            map("providersIndex").remove(ActivityProvider::class.java.name)
            map("routes").remove("/test/plugin")
            map("providers").remove(Plugin::class.java)
        }
    }

    @Test
    fun startRequestIsLoggedAndFailureKeepsScreen() {
        val server = ApiServer.start(18080)
        try {
            main()
            await { ShadowLog.getLogsForTag("网络请求").isNotEmpty() }
            // With the server running, the start request is logged under this tag with "name=home"
            // in its message.
            assertTrue(ShadowLog.getLogsForTag("网络请求")[0].msg.contains("name=home"))
        } finally {
            server.stop(0)
        }
        ShadowLog.clear()
        // The server is now stopped, so the request fails; the handler catches any uncaught
        // exception on the test thread.
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        val main = main()
        // Waits until the activity's lifecycle scope has no child coroutines left, meaning the
        // failed request has ended.
        await { main.lifecycleScope.coroutineContext.job.children.none() }
        Thread.currentThread().uncaughtExceptionHandler = null
        assertNull(crash)
        // A failure logs nothing under the tag, raises nothing and leaves the activity open.
        assertTrue(ShadowLog.getLogsForTag("网络请求").isEmpty())
        assertFalse(main.isFinishing)
    }

    @Test
    fun webTabAndCommonWebActLoadTheirUrl() {
        // recreated as after rotation, the tab's page is rebuilt with its url
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        // The WebView inside the pager loads the first tab's page even after recreation.
        assertEquals(TabConfig.firstTabPage(),
            shadowOf(find(main.findViewById(R.id.view_pager), WebView::class.java)!!).lastLoadedUrl)
        val url = TabConfig.secondTabPage()
        val act = Robolectric.buildActivity(CommonWebAct::class.java,
            Intent(main, CommonWebAct::class.java).putExtra("url", url)).setup().get()
        assertEquals(url, shadowOf(find(act.window.decorView, WebView::class.java)!!).lastLoadedUrl)
        // Without a url extra the page loads nothing.
        val empty = Robolectric.buildActivity(CommonWebAct::class.java).setup().get()
        assertNull(shadowOf(find(empty.window.decorView, WebView::class.java)!!).lastLoadedUrl)
    }

    @Test
    fun homeLoadsImagesAndRowsOpenPages() {
        val main = main()
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(3)!!.select()
        val ids = listOf(R.id.iv_icon, R.id.iv_feedback, R.id.iv_rate, R.id.iv_policy)
        // Coil loads the images asynchronously, so this waits until all four image views have
        // drawables.
        await { ids.all { main.findViewById<ImageView>(it)?.drawable != null } }
        val icon = main.findViewById<ImageView>(R.id.iv_icon).drawable
        assertTrue(icon is CrossfadeDrawable)
        // the placeholders' colours, decoded by Coil (circle crop draws nothing under legacy graphics)
        assertEquals(listOf(0xff33aa55, 0xffff9900, 0xff3377ff).map { it.toInt() }, ids.drop(1).map {
            (main.findViewById<ImageView>(it).drawable as BitmapDrawable).bitmap.getPixel(12, 12) })

        // The rows open AboutActivity and then WebActivity with the secondary and the primary url.
        main.findViewById<View>(R.id.ll_about).performClick()
        assertEquals(AboutActivity::class.java.name, started(main).component?.className)
        main.findViewById<View>(R.id.ll_secondary_web).performClick()
        assertEquals(NetConfig.getSecondaryUrl(), started(main).getStringExtra("url"))
        main.findViewById<View>(R.id.ll_primary_web).performClick()
        assertEquals(NetConfig.getPrimaryUrl(), started(main).getStringExtra("url"))
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.app_name), about.findViewById<TextView>(R.id.tv_app_name).text)
        assertEquals("版本 1.0", about.findViewById<TextView>(R.id.tv_version).text)
    }

    @Test
    fun webActivityLoadsUrlAndKeepsHttpsLinks() {
        val app = RuntimeEnvironment.getApplication()
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent(app, WebActivity::class.java).putExtra("url", NetConfig.getPrimaryUrl())).setup().get()
        val view = web.findViewById<WebView>(R.id.web_view)
        assertEquals(NetConfig.getPrimaryUrl(), shadowOf(view).lastLoadedUrl)
        // The proxy answers any method with the parsed Uri, which covers the client reading the
        // request's url.
        fun request(url: String) = Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(WebResourceRequest::class.java)) { _, _, _ -> Uri.parse(url) } as WebResourceRequest
        // An https link is handled in place: true is returned and the same view loads it.
        assertTrue(view.webViewClient.shouldOverrideUrlLoading(view, request("https://a.test/x")))
        assertEquals("https://a.test/x", shadowOf(view).lastLoadedUrl)
        // An http link returns false and is not loaded, so the last loaded url stays the https
        // one.
        assertFalse(view.webViewClient.shouldOverrideUrlLoading(view, request("http://a.test/y")))
        assertEquals("https://a.test/x", shadowOf(view).lastLoadedUrl)
        // Without a url extra the view loads nothing.
        val none = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertNull(shadowOf(none.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
