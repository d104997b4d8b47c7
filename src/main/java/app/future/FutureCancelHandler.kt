package app.future

import com.google.common.util.concurrent.ListenableFuture

/** Completion handler that cancels the wrapped future. */
internal class FutureCancelHandler<R>(private val future: ListenableFuture<R>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
