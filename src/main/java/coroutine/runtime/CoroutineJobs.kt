package coroutine.runtime

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.cancel

object CoroutineJobs {

    /** Cancels the Job of context, if it has one, with cause. */
    fun cancel(context: CoroutineContext, cause: CancellationException) {
        context.cancel(cause)
    }
}
