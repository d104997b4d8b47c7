package app.profile2

import com.github.shadowsocks.Core
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that stops the Shadowsocks service. */
val disconnect: suspend CoroutineScope.() -> Unit = {
    Core.stopService()
}
