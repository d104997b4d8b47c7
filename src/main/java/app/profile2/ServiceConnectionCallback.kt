package app.profile2

import android.os.Bundle
import ads.AdManager
import app.upload.EventTracker
import app.listener.ConnectionListener
import app.profile.ServerProfile
import app.settings.AppSettings
import app.text.StringDecryptor
import app.vpn.VpnStatus
import com.github.shadowsocks.aidl.IShadowsocksService
import com.github.shadowsocks.aidl.ShadowsocksConnection
import com.github.shadowsocks.bg.BaseService

/**
 * ShadowsocksConnection.Callback implementation that tracks the Shadowsocks
 * service state and reacts when the service connects or stops.
 */
object ServiceConnectionCallback : ShadowsocksConnection.Callback {

    /** Current connection state. */
    var state = BaseService.State.Stopped
    /** Profile that becomes [connectedProfile] once connected. */
    var currentProfile = ServerProfile()
    /** Profile that was connected to. */
    var connectedProfile = ServerProfile()
    var pendingProfile = ServerProfile()

    /** Notified when the service connects or stops. */
    var listener: ConnectionListener? = null
    /** Whether to reload the ad caches once connected. */
    var prefetchOnConnect = false
    /** AIDL connection binding. */
    val connection = ShadowsocksConnection(true)
    /** Context that [connection] is disconnected from when the binder dies. */
    var boundService: android.content.Context? = null

    /** Returns true if the VPN is currently connected. */
    val isConnected: Boolean
        get() = state == BaseService.State.Connected

    /** Returns true if the VPN is currently stopped. */
    val isStopped: Boolean
        get() = state == BaseService.State.Stopped

    override fun onBinderDied() {
        boundService?.let { connection.disconnect(it) }
    }

    override fun onServiceConnected(service: IShadowsocksService) {
        state = BaseService.State.entries[service.state]
        if (isConnected) {
            connectedProfile = currentProfile
            listener?.onConnected()
        }
    }

    override fun stateChanged(state: BaseService.State, profileName: String?, msg: String?) {
        this.state = state
        if (isConnected) {
            connectedProfile = currentProfile

            ProfileSession.clearSession()

            if (prefetchOnConnect) {
                if (AppSettings.preloadEnabled) {
                    AdManager.adCache.clear()
                    AdManager.loadingKeys.clear()
                    AdManager.preloadAll()
                    AdManager.fetchAd(StringDecryptor.xorStrings("", ""), 0)
                }
            }

            VpnStatus.setVpnActive(true)
        }
        if (isStopped) {
            ProfileSession.job?.cancel()
            ProfileSession.job = null
            val bundle = Bundle()
            bundle.putLong(StringDecryptor.xorStrings("", ""), ProfileSession.sessionId)
            EventTracker.logEvent(StringDecryptor.xorStrings("", ""), bundle)

            VpnStatus.setVpnActive(false)
            listener?.onStopped()
        }
    }

}
