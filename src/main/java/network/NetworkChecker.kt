package network

import android.net.ConnectivityManager
import app.core.AppContextHolder

object NetworkChecker {
    /** Whether the device has a connected network. */
    fun isConnected(): Boolean =
        AppContextHolder.app().getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}
