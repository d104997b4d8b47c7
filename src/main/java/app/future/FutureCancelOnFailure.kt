package app.future

import java.util.concurrent.CancellationException

/** Completion handler that passes the outcome of a [DeferredFuture]'s job on to its future. */
internal class FutureCancelOnFailure(private val deferred: DeferredFuture<Any?>) : (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?) {
        if (exception == null) {
            require(deferred.underlying.isDone)
        } else if (exception is CancellationException) {
            deferred.underlying.cancel(true)
        } else deferred.underlying.setException(exception.cause ?: exception)
    }
}
