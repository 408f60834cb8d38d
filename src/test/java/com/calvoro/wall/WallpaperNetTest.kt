package com.calvoro.wall

import android.content.Intent
import android.os.Looper
import com.calvoro.wall.source.WallpaperFetcher
import com.sun.net.httpserver.HttpServer
import com.troll.net.NetRepository
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import mdoule.netbus.tesaa.netbusiness.NetRequests
import mdoule.netbus.tesaa.netbusiness.response.IResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer

@RunWith(RobolectricTestRunner::class)
class WallpaperNetTest {
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        server = ApiServer.start(18080)
    }

    @After
    fun stopServer() = server.stop(0)

    /** Runs the main looper until the network thread has posted the answer. */
    private fun <T> await(answer: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            answer()?.let { return it }
            assertTrue("no answer in time", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun wallpaperPageIsFetchedDecryptedAndParsedOnMainThread() {
        var page: WallPaperSourceBean? = null
        var onMain = false
        WallpaperFetcher().requestWallpapers(true, "1", 1, 1, 1, 2, object : IResponse<WallPaperSourceBean> {
            override fun onSuccess(result: WallPaperSourceBean?) {
                onMain = Looper.myLooper() == Looper.getMainLooper()
                page = result
            }

            override fun onFailure(code: String?, msg: String?) = Unit
        })
        val bean = await { page }
        assertTrue(onMain)
        assertEquals(5, bean.total)
        // a new user gets the hottest first; only type 1 of category 1 shown on page type 1
        assertEquals(listOf(104, 101), bean.list.map { it.id })
    }

    @Test
    fun repositoryAnswersDataAndThrowsOnFailure() {
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val found = scope.async { NetRepository().request("166238") }
        assertEquals("home", (await { found.takeIf { it.isCompleted } }.getCompleted().data as Map<*, *>)["name"])
        val missing = scope.async { NetRepository().request("404404") }
        assertTrue(await { missing.takeIf { it.isCompleted } }.getCompletionExceptionOrNull() is IOException)
    }

    @Test
    fun failuresReachOnFailureWithTheirCode() {
        val codes = mutableListOf<String?>()
        val response = object : IResponse<Any> {
            override fun onSuccess(result: Any?) = Unit
            override fun onFailure(code: String?, msg: String?) { codes.add(code) }
        }
        NetRequests.newRequest("http://localhost:18080/wallpaper/list").execute(response)
        await { codes.takeIf { it.size == 1 } }
        server.stop(0)
        NetRequests.newRequest("http://localhost:18080/config").execute(response)
        assertEquals(listOf("400", "-1"), await { codes.takeIf { it.size == 2 } })
    }

    @Test
    fun chargerStateIsHeardByOneReceiver() {
        val app = RuntimeEnvironment.getApplication()
        ChargeWallpaperManager.register(app)
        ChargeWallpaperManager.register(app)
        assertEquals(1, shadowOf(app).registeredReceivers.count { it.intentFilter.hasAction(Intent.ACTION_POWER_CONNECTED) })
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ChargeWallpaperManager.isCharging)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_DISCONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!ChargeWallpaperManager.isCharging)
    }
}
