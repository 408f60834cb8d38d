/*
 * Checks the main dispatcher that AndroidDispatcherFactory builds, a HandlerContext on the main
 * looper. It covers four things: that lifecycle coroutines land on it, the order of immediate and
 * plain dispatch, equality by handler, and a block sent to a looper that has quit.
 */
package kotlinx.coroutines.android

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.zalnovan.assistance.AboutActivity
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {

    @Test
    fun lifecycleScopeRunsOnMainLooperThroughIt() {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        var ran: Any? = null
        // The test runs on the main looper thread, so the immediate dispatcher runs this block in
        // place. ran is set before the assertion without idling the looper.
        activity.lifecycleScope.launch { ran = coroutineContext[ContinuationInterceptor] to Looper.myLooper() }
        assertEquals(Dispatchers.Main.immediate to Looper.getMainLooper(), ran)
        assertTrue(Dispatchers.Main is HandlerContext)
    }

    @Test
    fun immediateRunsInPlaceAndPlainPosts() {
        val order = mutableListOf<String>()
        GlobalScope.launch(Dispatchers.Main) { order += "plain" }
        GlobalScope.launch(Dispatchers.Main.immediate) { order += "immediate" }
        order += "caller"
        shadowOf(Looper.getMainLooper()).idle()
        // Immediate runs at once, the caller goes on, and the plain launch only runs when the
        // looper is idled.
        assertEquals(listOf("immediate", "caller", "plain"), order)
        var off = true
        // On another thread, the immediate dispatcher must post rather than run in place.
        Thread { off = Dispatchers.Main.immediate.isDispatchNeeded(Job()) }.apply { start(); join() }
        assertTrue(off)
    }

    @Test
    fun equalOnOneHandler() {
        val handler = Handler(Looper.getMainLooper())
        val a = HandlerContext(handler)
        // Equality and hash follow the handler alone, so the name is ignored. A second Handler on
        // the same looper is a different handler.
        assertEquals(a, HandlerContext(handler, "other"))
        assertEquals(a.hashCode(), HandlerContext(handler).hashCode())
        assertEquals(a, a.immediate)
        assertNotEquals(a, HandlerContext(Handler(Looper.getMainLooper())))
    }

    @Test
    fun rejectedBlockCancelsJobAndRunsOnDefault() {
        val thread = HandlerThread("closed").apply { start() }
        val looper: Looper = thread.looper
        // Quitting the thread makes any post to this looper's handler fail.
        thread.quit()
        thread.join()
        val job = Job()
        val ran = CountDownLatch(1)
        var runner: Thread? = null
        // The failed post cancels the job and sends the block on to Dispatchers.Default. The latch
        // waits up to five seconds for it.
        HandlerContext(Handler(looper)).dispatch(job, Runnable { runner = Thread.currentThread(); ran.countDown() })
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(job.isCancelled)
        assertTrue(runner!!.name.startsWith("DefaultDispatcher"))
    }
}
