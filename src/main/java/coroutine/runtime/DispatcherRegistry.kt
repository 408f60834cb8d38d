package coroutine.runtime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object DispatcherRegistry {

    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default
}
