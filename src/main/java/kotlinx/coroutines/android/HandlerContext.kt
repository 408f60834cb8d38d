/*
 * A coroutine dispatcher that runs blocks by posting them to an Android Handler. Each instance is
 * paired with an immediate twin, built in init, that shares the same handler and name. The twin
 * skips dispatch when the current thread is already on the handler's looper, while the plain
 * instance always dispatches. If the handler refuses a post, the coroutine's context is cancelled
 * and the block runs on Dispatchers.Default instead.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package kotlinx.coroutines.android

import android.os.Handler
import android.os.Looper
import coroutine.runtime.DelaySupport
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

class HandlerContext private constructor(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : HandlerDispatcher(), DelaySupport {

    constructor(handler: Handler, name: String? = null) : this(handler, name, false)

    /**
     * The immediate variant sets this to itself, which stops init from building another twin and
     * keeps the pairing one level deep.
     */
    @Volatile
    private var _immediate: HandlerContext? =
        if (invokeImmediately) this else null
    private val immediateTwin: HandlerContext

    init {
        immediateTwin = _immediate
            ?: HandlerContext(
                handler,
                name,
                true
            ).also{
                this._immediate = it
            }
    }

    // The handler refused the block: cancel the context's job and run the block on the default dispatcher.
    private fun cancelOnRejection(context: CoroutineContext, block: Runnable) {
        context.cancel(CancellationException("The task was rejected, the handler underlying the dispatcher '${toString()}' was closed"))
        return Dispatchers.Default.dispatch(context, block)
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (!handler.post(block)) {
            cancelOnRejection(context, block)
        }
    }

    override val immediate: HandlerContext
        get() = immediateTwin

    override fun isDispatchNeeded(context: CoroutineContext) =
        !invokeImmediately || Looper.myLooper() != handler.looper

    /**
     * Only the handler is compared, so a context and its immediate twin are equal and hash alike.
     */
    override fun equals(other: Any?): Boolean = other is HandlerContext && other.handler === handler
    override fun hashCode() = System.identityHashCode(handler)
    override fun toString() = toStringInternalImpl() ?: (name ?: handler.toString()).let {
        if (invokeImmediately) "$it.immediate" else it }
}
