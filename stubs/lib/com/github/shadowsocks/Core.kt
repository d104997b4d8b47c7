/*
 * Stand-in for the Shadowsocks core library (com.github.shadowsocks), the VPN engine, which is a
 * device-level host that no registry serves: the members the app calls. Starting and stopping move the
 * in-process service's state through Connecting/Connected and Stopping/Stopped and tell the bound
 * callbacks; no tunnel is opened.
 */
package com.github.shadowsocks

import android.app.Application
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application
    lateinit var configureClass: KClass<out Any>

    fun init(app: Application, configureClass: KClass<out Any>) {
        this.app = app
        this.configureClass = configureClass
    }

    fun startService() {
        ShadowsocksConnection.service.moveTo(BaseService.State.Connecting, BaseService.State.Connected)
    }

    fun stopService() {
        ShadowsocksConnection.service.moveTo(BaseService.State.Stopping, BaseService.State.Stopped)
    }
}
