package app.vpn

/** The app's record of whether the VPN is up. */
object VpnStatus {
    var active = false
        private set

    /**
     * The only way to change active from outside.
     */
    fun setVpnActive(active: Boolean) {
        this.active = active
    }
}
