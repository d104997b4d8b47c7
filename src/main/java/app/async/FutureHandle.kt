package app.async

import kotlinx.coroutines.DisposableHandle
import java.util.concurrent.Future

class FutureHandle(@JvmField val future: Future<*>) : DisposableHandle {
    override fun dispose() { future.cancel(false) }
    override fun toString(): String = "DisposableFutureHandle[$future]"
}
