package app.future

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlinx.coroutines.Job

/** A future backed by [underlying] that fails or is cancelled when [source] does. */
class DeferredFuture<R : Any?>(
    internal val source: Job,
    internal val underlying: SettableFuture<R> = SettableFuture.create()
) : ListenableFuture<R> {

    init {
        source.invokeOnCompletion(
            FutureCancelOnFailure(this as DeferredFuture<Any?>)
        )
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun addListener(listener: Runnable, executor: Executor) {
        underlying.addListener(listener, executor)
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.isCancelled
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
