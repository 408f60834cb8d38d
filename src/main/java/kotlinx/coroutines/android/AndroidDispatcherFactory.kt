package kotlinx.coroutines.android

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/**
 * kotlinx-coroutines-core loads this class by name on Android to build Dispatchers.Main: the main
 * looper's dispatcher.
 */
@OptIn(InternalCoroutinesApi::class)
class AndroidDispatcherFactory : MainDispatcherFactory {

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        HandlerContext(Handler(Looper.getMainLooper()), "Main")

    override fun hintOnError(): String = "For tests Dispatchers.setMain from kotlinx-coroutines-test module can be used"

    override val loadPriority: Int
        get() = Int.MAX_VALUE / 2
}
