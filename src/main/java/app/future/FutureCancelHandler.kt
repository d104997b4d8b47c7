package app.future

/** Completion handler that cancels the wrapped future. */
internal class FutureCancelHandler<R>(private val future: zxmcxpx.mpopzpx_2<R>) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        future.cancel(false)
    }
}
