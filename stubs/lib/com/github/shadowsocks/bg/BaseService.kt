/* Stand-in for Shadowsocks' BaseService (see com.github.shadowsocks.Core): its service states. */
package com.github.shadowsocks.bg

object BaseService {
    enum class State(val canStop: Boolean = false) {
        Idle, Connecting(true), Connected(true), Stopping, Stopped
    }
}
