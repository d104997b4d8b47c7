/*
 * The home screen shows a native ad that polls for itself, a full-screen ad on entry when the
 * starting intent asks for one, and a button that starts or stops the VPN. It registers as
 * ServiceConnectionCallback's listener and bound service, connects, and relabels the button on
 * each connect or stop callback. onDestroy undoes these steps.
 */
package com.mibelix.connection.fast.one.click.page

import android.widget.TextView
import ads.AdManager
import ads.FullAdCallback
import ads.ShowNativeAd
import app.dialog.LoadingDialog
import app.listener.ConnectionListener
import app.profile.ServerProfile
import app.profile2.ProfileStore
import app.profile2.ServiceConnectionCallback
import app.profile2.disconnect
import app.text.StringDecryptor
import base.BaseActivity
import com.github.shadowsocks.Core
import com.mibelix.connection.fast.one.click.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** The home screen: the native ad, the full-screen ad on entry when flagged, and the VPN control. */
class HomePage : BaseActivity(), ConnectionListener {

    private var nativeAd: ShowNativeAd? = null

    override fun layoutId(): Int = R.layout.activity_home

    override fun initView() {
        // The native ad's check loop starts at once; onDestroy stops it through cancelCoroutine.
        nativeAd = ShowNativeAd(StringDecryptor.decrypt("", ""), this).also { it.loopCheckNativeAd() }
        if (intent.getBooleanExtra(StringDecryptor.decrypt("", ""), false)) {
            val placement = StringDecryptor.decrypt("", "")
            AdManager.showFullAd(this, placement, FullAdCallback(placement, this) {})
        }

        // Both fields point at this screen before the connection is started.
        ServiceConnectionCallback.listener = this
        ServiceConnectionCallback.boundService = this
        ServiceConnectionCallback.connection.connect(this, ServiceConnectionCallback)
        findViewById<TextView>(R.id.btn_connect).setOnClickListener { toggleConnection() }
        showState()
    }

    private fun toggleConnection() {
        if (ServiceConnectionCallback.isStopped) {
            // With no stored profiles, a new default ServerProfile is used.
            ServiceConnectionCallback.currentProfile = ProfileStore.profiles.firstOrNull() ?: ServerProfile()
            // The service starts only from the dialog's callback, after which the label is
            // refreshed.
            LoadingDialog {
                Core.startService()
                showState()
            }.show(supportFragmentManager, LoadingDialog::class.java.name)
        } else if (ServiceConnectionCallback.isConnected) {
            // In any state that is neither stopped nor connected, a tap does nothing.
            GlobalScope.launch(Dispatchers.Main, block = disconnect)
        }
    }

    private fun showState() {
        findViewById<TextView>(R.id.btn_connect).setText(
            if (ServiceConnectionCallback.isConnected) R.string.disconnect else R.string.connect
        )
    }

    override fun onConnected() = showState()

    override fun onStopped() = showState()

    override fun onDestroy() {
        nativeAd?.cancelCoroutine()
        // Another screen may hold the listener slot by now; only this screen's own registration is
        // cleared.
        if (ServiceConnectionCallback.listener === this) ServiceConnectionCallback.listener = null
        ServiceConnectionCallback.connection.disconnect(this)
        super.onDestroy()
    }
}
