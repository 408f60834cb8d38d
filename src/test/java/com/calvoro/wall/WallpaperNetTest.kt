/*
 * Robolectric tests for the wallpaper fetcher, the net repository and the raw request builder, run
 * against the local stub server that is started on port 18080 before each test and stopped after
 * it. Answers come from a network thread and are posted to the main looper, so await keeps idling
 * that looper and polling until a value appears or ten seconds pass. fetch turns the
 * callback-based requestWallpapers into a blocking call and records in offMain whether a success
 * callback ran off the main looper. Two further tests cover the charge adapter's rows, clicks and
 * selection, and the power receiver registered at application start.
 */
package com.calvoro.wall

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calvoro.wall.chargeselect.ChargeAdapter
import com.calvoro.wall.source.WallpaperFetcher
import com.sun.net.httpserver.HttpServer
import com.troll.net.NetRepository
import com.zalnovan.assistance.module.provider.ProviderManager
import com.zalnovan.assistance.provider.charge.ChargeReceiveProvider
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import mdoule.netbus.tesaa.netbusiness.NetRequests
import mdoule.netbus.tesaa.netbusiness.response.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import stub.api.ApiServer

@RunWith(RobolectricTestRunner::class)
class WallpaperNetTest {
    private lateinit var server: HttpServer
    /**
     * Sticky for the whole test: once any success callback runs outside the main looper it stays
     * true, so one off-thread delivery fails the main-thread check.
     */
    private var offMain = false

    @Before
    fun startServer() {
        server = ApiServer.start(18080)
    }

    @After
    fun stopServer() = server.stop(0)

    /** Runs the main looper until the network thread has posted the answer. */
    private fun <T> await(answer: () -> T?): T {
        // The deadline uses wall-clock time because the answer comes from a real network thread,
        // not from the paused looper's virtual clock.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // The callbacks are posted to the main looper, so without this idle a finished request
            // would never reach the lambda.
            shadowOf(Looper.getMainLooper()).idle()
            answer()?.let { return it }
            // Fails the test once the ten seconds have passed.
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            // A short real sleep gives the network thread time to work before the next poll.
            Thread.sleep(10)
        }
    }

    private fun fetch(newUser: Boolean, category: String, page: Int, type: Int, pageType: Int, size: Int): WallPaperSourceBean {
        var bean: WallPaperSourceBean? = null
        WallpaperFetcher().requestWallpapers(newUser, category, page, type, pageType, size, object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(result: WallPaperSourceBean?) {
                offMain = offMain || Looper.myLooper() != Looper.getMainLooper()
                bean = result
            }

            // Failures are ignored here, so a failed request makes await time out rather than
            // return.
            override fun onFailure(code: String?, msg: String?) = Unit
        })
        // Returns only once onSuccess has stored a non-null bean; a null result keeps it waiting
        // until the deadline.
        return await { bean }
    }

    /**
     * Reduces a page to its ids so the parameter tests can compare both membership and order.
     */
    private fun ids(newUser: Boolean, category: String, page: Int, type: Int, pageType: Int, size: Int) =
        fetch(newUser, category, page, type, pageType, size).list.map { it.id }

    @Test
    fun wallpaperPageIsFetchedDecryptedAndParsedOnMainThread() {
        val bean = fetch(true, "1", 1, 1, 1, 2)
        assertEquals(5, bean.total)
        assertEquals(listOf("Desert dunes", "Lake at dawn"), bean.list.map { it.title })
        assertFalse(offMain)
    }

    @Test
    fun everyParameterShapesThePage() {
        // Each line changes one argument from the baseline of new user, category "1", page 1, type
        // 1, pageType 1. With size 3, page 1 holds three items, page 2 the remaining two and page
        // 3 none, which matches the total of 5.
        assertEquals(listOf(104, 101, 106), ids(true, "1", 1, 1, 1, 3))
        assertEquals(listOf(103, 107), ids(true, "1", 2, 1, 1, 3))
        assertEquals(emptyList<Int>(), ids(true, "1", 3, 1, 1, 3))
        assertEquals(listOf(109, 112), ids(true, "2", 1, 1, 1, 2))
        assertEquals(listOf(107, 106), ids(false, "1", 1, 1, 1, 2))
        assertEquals(listOf(102, 105), ids(true, "1", 1, 2, 1, 2))
        assertEquals(listOf(101, 106), ids(true, "1", 1, 1, 2, 2))
    }

    @Test
    fun repositoryAnswersDataAndThrowsOnFailure() {
        // Unconfined starts each coroutine on the test thread and resumes it on whichever thread
        // the suspended request resumes on; await then polls until the Deferred is complete.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val found = scope.async { NetRepository().request("166238") }
        // getCompleted is only valid after completion, which the takeIf guard ensures; the
        // response data is read as a map whose "name" entry is "home".
        assertEquals("home", (await { found.takeIf { it.isCompleted } }.getCompleted().data as Map<*, *>)["name"])
        val missing = scope.async { NetRepository().request("404404") }
        // A failing id does not produce an error value; the request throws, and the Deferred ends
        // with an IOException.
        assertTrue(await { missing.takeIf { it.isCompleted } }.getCompletionExceptionOrNull() is IOException)
    }

    @Test
    fun failuresReachOnFailureWithTheirCode() {
        val codes = mutableListOf<String?>()
        val response = object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(result: WallPaperSourceBean?) = Unit
            override fun onFailure(code: String?, msg: String?) { codes.add(code) }
        }
        // The cast widens the callback for execute and also smart-casts response, so the later
        // execute call compiles without a second cast.
        @Suppress("UNCHECKED_CAST")
        NetRequests.newRequest("http://localhost:18080/wallpaper/list").execute(response as IResponse<Any>)
        // Waits for this first answer before stopping the server, so that the code "400" comes
        // from the server and not from a refused connection.
        await { codes.takeIf { it.size == 1 } }
        // With the server stopped, both following requests fail without any HTTP status and report
        // the code "-1".
        server.stop(0)
        NetRequests.newRequest("http://localhost:18080/config").execute(response)
        // the wallpaper list hands its failure on to the caller
        WallpaperFetcher().requestWallpapers(true, "1", 1, 1, 1, 2, response)
        // The codes arrive in request order, and the third shows that requestWallpapers passes its
        // failure on to the caller's response.
        assertEquals(listOf("400", "-1", "-1"), await { codes.takeIf { it.size == 3 } })
    }

    @Test
    fun chargeListShowsTitlesReportsIdsAndMarksTheSelection() {
        val app = RuntimeEnvironment.getApplication()
        val adapter = ChargeAdapter(app)
        // A RecyclerView creates row views only on measure and layout, so rows() measures it
        // exactly at 480 by 800 and lays it out on each call.
        val list = RecyclerView(app).also { it.layoutManager = LinearLayoutManager(app); it.adapter = adapter }
        fun rows(): List<TextView> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            return (0 until list.childCount).map { list.getChildAt(it) as TextView }
        }
        val clicked = mutableListOf<Int>()
        // The listener receives the item's id rather than its position: clicking the second row
        // reports 9.
        adapter.setOnItemClickListener { clicked.add(it) }
        adapter.setItems(listOf(ChargeAdapter.ChargeItem(7, "Off", false), ChargeAdapter.ChargeItem(9, "Bubbles", true)))
        assertEquals(listOf("Off", "Bubbles"), rows().map { it.text.toString() })
        rows()[1].performClick()
        assertEquals(listOf(9), clicked)
        // Called with 7, the id of the first item; afterwards the first row has the bg_239eff
        // background and the second has bg_f8f8fa.
        adapter.selectPosition(7)
        assertEquals(listOf(R.drawable.bg_239eff_cnr_15, R.drawable.bg_f8f8fa_cnr_15), rows().map { shadowOf(it.background).createdFromResId })
    }

    @Test
    fun appStartRegistersTheChargingReceiverThroughARouterOnce() {
        val app = RuntimeEnvironment.getApplication()
        // Counts only receivers whose filter includes ACTION_POWER_CONNECTED.
        fun chargeReceivers() = shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_POWER_CONNECTED) }
        // One such receiver already exists once Robolectric has created the application, before
        // the test registers anything itself.
        assertEquals(1, chargeReceivers())
        // Registering again through the ARouter provider must not add a second receiver.
        ARouter.getInstance().navigation(ChargeReceiveProvider::class.java).register(app)
        assertEquals(1, chargeReceivers())
        assertNull(ProviderManager.getInstance().activityProvider)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        // Both broadcasts are queued on the main looper; idling delivers them in order, which
        // produces the two log lines.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("charging: true", "charging: false"), ShadowLog.getLogsForTag("ChargeWallpaper").map { it.msg })
    }
}
