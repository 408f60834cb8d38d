package kotlinx.coroutines.android

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainDispatcherTest {

    @Test
    fun mainIsTheMainLooperDispatcher() {
        val main = Dispatchers.Main
        assertTrue(main is oO0oo0oo)
        assertTrue(main.isDispatchNeeded(Job()))
        assertFalse(main.immediate.isDispatchNeeded(Job()))
        assertTrue(main == main.immediate)
    }

    @Test
    fun rejectedBlockCancelsJobAndRunsOnDefault() {
        val thread = HandlerThread("closed").apply { start() }
        val looper: Looper = thread.looper
        thread.quit()
        thread.join()
        val job = Job()
        val ran = CountDownLatch(1)
        var runner: Thread? = null
        oO0oo0oo(Handler(looper)).dispatch(job, Runnable { runner = Thread.currentThread(); ran.countDown() })
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        assertTrue(job.isCancelled)
        assertNotEquals(thread, runner)
    }
}
