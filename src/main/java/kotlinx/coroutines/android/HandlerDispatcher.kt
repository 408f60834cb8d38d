package kotlinx.coroutines.android

import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Main dispatcher that runs its blocks through an android.os.Handler.
 */
abstract class HandlerDispatcher : MainCoroutineDispatcher() {
    abstract override val immediate: HandlerDispatcher
}
