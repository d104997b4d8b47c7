package app.async

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

object EmptyContinuation : CoroutineScope {
    override val coroutineContext: CoroutineContext get() = EmptyCoroutineContext
}
