@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package kotlinx.coroutines.android

import android.os.Handler
import android.os.Looper
import coroutine.runtime.CoroutineJobs
import coroutine.runtime.DelaySupport
import coroutine.runtime.DispatcherRegistry
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class oO0oo0oo private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher(), DelaySupport {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    @Volatile
    private var _immediate: oO0oo0oo? =
        if (invokeImmediately) this else null
    private val oo00O0O: oO0oo0oo

    init {
        // An immediate instance is its own immediate. Otherwise one twin with invokeImmediately
        // true is built, and that twin ends the recursion.
        oo00O0O = _immediate
            ?: oO0oo0oo(
                handler,
                name,
                true
            ).also{
                this._immediate = it
            }
    }

    // The handler refused the block: cancel the context's job and run the block on the default dispatcher.
    private fun oooOOOoO(context: CoroutineContext, block: Runnable) {
        CoroutineJobs.cancel(context, CancellationException("The task was rejected, the handler underlying the dispatcher '${toString()}' was closed"))
        return DispatcherRegistry.defaultDispatcher().dispatch(context, block)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Handler.post returns false when its looper is exiting.
        if (!handler.post(block)) {
            oooOOOoO(context, block)
        }
    }

    override val immediate: oO0oo0oo
        get() = oo00O0O

    /**
     * The immediate variant runs the block in place when already on the handler's looper; the
     * plain one always posts.
     */
    override fun isDispatchNeeded(context: CoroutineContext) =
        !invokeImmediately || Looper.myLooper() != handler.looper

    /**
     * Only handler identity counts, so a dispatcher and its immediate twin compare equal.
     */
    override fun equals(other: Any?): Boolean = other is oO0oo0oo && other.handler === handler
    override fun hashCode() = System.identityHashCode(handler)
    override fun toString() = toStringInternalImpl() ?: (name ?: handler.toString()).let {
        if (invokeImmediately) "$it.immediate" else it }
}
