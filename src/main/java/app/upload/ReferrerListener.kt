package app.upload

import app.core.Logger
import app.text.StringDecryptor
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tencent.mmkv.MMKV

/** Stores the install referrer once the referrer service answers; ends the connection on any other answer. */
class ReferrerListener(val client: InstallReferrerClient) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        // Only an OK answer reads and stores the referrer; any other answer ends the connection at
        // once.
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            MMKV.defaultMMKV().encode(StringDecryptor.decrypt("", ""), client.installReferrer.installReferrer)
            // Marks the referrer as stored for the rest of this run.
            Logger.referrerStored = true
        } else {
            client.endConnection()
        }
    }

    /**
     * Nothing is retried here when the service drops.
     */
    override fun onInstallReferrerServiceDisconnected() {
    }
}
