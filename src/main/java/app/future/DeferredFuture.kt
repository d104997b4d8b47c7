package app.future

import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job

/** A future backed by [underlying] that fails or is cancelled when [source] does. */
class DeferredFuture<R : Any?>(
    internal val source: Job,
    internal val underlying: oxxxc.cccpo_2<R> = oxxxc.cccpo_2()
) : zxmcxpx.mpopzpx_2<R> {

    init {
        source.invokeOnCompletion(
            FutureCancelOnFailure(this as DeferredFuture<Any?>)
        )
    }

    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        return underlying.cancel(mayInterruptIfRunning)
    }

    override fun cccpo(listener: Runnable, executor: Executor) {
        underlying.cccpo(listener, executor)
    }

    override fun get(): R {
        return underlying.get()
    }

    override fun get(timeout: Long, unit: TimeUnit): R {
        return underlying.get(timeout, unit)
    }

    override fun isCancelled(): Boolean {
        return underlying.cmozmp is oxxxc.pocx_2.mm_2
    }

    override fun isDone(): Boolean {
        return underlying.isDone
    }
}
