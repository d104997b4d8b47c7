package app.listener

/** Told when the VPN connects or stops. */
interface ConnectionListener {
    /**
     * Neither call carries data, so a listener has to read any details elsewhere.
     */
    fun onConnected()
    fun onStopped()
}
