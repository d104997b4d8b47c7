/*
 * Stand-in for Shadowsocks' service connection and AIDL service (see com.github.shadowsocks.Core): one
 * in-process service whose state the bound callbacks are told of.
 */
package com.github.shadowsocks.aidl

import android.content.Context
import com.github.shadowsocks.bg.BaseService

interface IShadowsocksService {
    val state: Int
}

/**
 * connect calls onServiceConnected at once, on the caller's thread, unlike the real connection,
 * whose binding answers later. Nothing here calls onBinderDied, whatever listenForDeath says.
 */
class ShadowsocksConnection(private val listenForDeath: Boolean) {

    interface Callback {
        fun stateChanged(state: BaseService.State, profileName: String?, msg: String?)
        fun onServiceConnected(service: IShadowsocksService)
        fun onBinderDied() {}
    }

    /** The in-process service: its state and the callbacks bound to it. */
    class Service : IShadowsocksService {
        override var state = BaseService.State.Stopped.ordinal
        val callbacks = LinkedHashSet<Callback>()

        fun moveTo(vararg states: BaseService.State) {
            for (next in states) {
                state = next.ordinal
                callbacks.toList().forEach { it.stateChanged(next, null, null) }
            }
        }
    }

    private var callback: Callback? = null
    var connected = false
        private set

    fun connect(context: Context, callback: Callback) {
        if (connected) return
        connected = true
        this.callback = callback
        service.callbacks.add(callback)
        callback.onServiceConnected(service)
    }

    fun disconnect(context: Context) {
        callback?.let { service.callbacks.remove(it) }
        callback = null
        connected = false
    }

    companion object {
        val service = Service()
    }
}
