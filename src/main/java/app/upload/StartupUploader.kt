package app.upload

import app.core.Logger
import app.startup.AppConfig
import app.text.StringDecryptor
import com.android.installreferrer.api.InstallReferrerClient
import com.github.shadowsocks.Core
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object StartupUploader : () -> Unit {

    override operator fun invoke() {
        if (!Logger.referrerRecorded() || !Logger.sessionRecorded()) {
            val referrerClient = InstallReferrerClient.newBuilder(Core.app).build()
            referrerClient.startConnection(ReferrerListener(referrerClient))
        }

        GlobalScope.launch {
            val payload = PayloadBuilder.buildPayload()

            payload.put(StringDecryptor.decrypt("", ""), JSONObject())

            AppConfig.send(payload, false)
        }
    }
}
