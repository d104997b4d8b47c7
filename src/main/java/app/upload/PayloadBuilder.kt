package app.upload

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.core.AppContextHolder
import app.startup.AppConfig
import app.text.StringDecryptor
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object PayloadBuilder {

    fun buildPayload(): JSONObject {
        val payload = JSONObject()
        payload.put(StringDecryptor.decrypt("", ""), device())
        payload.put(StringDecryptor.decrypt("", ""), session())
        payload.put(StringDecryptor.decrypt("", ""), environment())

        return payload
    }

    private fun device(): JSONObject {
        val obj = JSONObject()
        obj.put(StringDecryptor.decrypt("", ""), UUID.randomUUID().toString())
        obj.put(StringDecryptor.decrypt("", ""), Build.BRAND)
        obj.put(StringDecryptor.decrypt("", ""), Build.VERSION.RELEASE)
        obj.put(StringDecryptor.decrypt("", ""), AppContextHolder.app().packageName)
        obj.put(StringDecryptor.decrypt("", ""), Build.MANUFACTURER)
        obj.put(StringDecryptor.decrypt("", ""), DeviceInfo.hashedDeviceId(AppContextHolder.app()))

        return obj
    }

    private fun session(): JSONObject {
        val obj = JSONObject()
        obj.put(StringDecryptor.decrypt("", ""), DeviceInfo.androidId(AppContextHolder.app()))
        obj.put(StringDecryptor.decrypt("", ""), getNetworkType(AppContextHolder.app()))
        val locale = Locale.getDefault()
        obj.put(StringDecryptor.decrypt("", ""), locale.language + "_" + locale.country)
        obj.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
        obj.put(StringDecryptor.decrypt("", ""), DeviceInfo.versionName(AppContextHolder.app()))
        obj.put(StringDecryptor.decrypt("", ""), AppConfig.channel)
        obj.put(StringDecryptor.decrypt("", ""), TimeZone.getDefault().rawOffset / 3600 / 1000)
        obj.put(StringDecryptor.decrypt("", ""), DeviceInfo.advertisingId(AppContextHolder.app()))

        return obj
    }

    private fun environment(): JSONObject {
        val obj = JSONObject()
        obj.put(StringDecryptor.decrypt("", ""), DeviceInfo.networkOperator(AppContextHolder.app()))
        obj.put(StringDecryptor.decrypt("", ""), System.currentTimeMillis())

        val context: Context = AppContextHolder.app()
        val metrics = DisplayMetrics().also {
            context.getSystemService(WindowManager::class.java)
                .defaultDisplay.getMetrics(it)
        }

        obj.put(StringDecryptor.decrypt("", ""), metrics.density.toString())
        obj.put(StringDecryptor.decrypt("", ""), Locale.getDefault().country)
        obj.put(StringDecryptor.decrypt("", ""), Build.MODEL)

        return obj
    }

    fun getNetworkType(context: Context): String {
        try {
            val networkInfo = (context.getSystemService(StringDecryptor.decrypt("", "")) as ConnectivityManager).activeNetworkInfo
            return when {
                networkInfo != null && networkInfo.isConnected -> if (networkInfo.type == ConnectivityManager.TYPE_WIFI) StringDecryptor.decrypt("", "") else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) StringDecryptor.decrypt("", "") else StringDecryptor.decrypt("", "")
                else -> StringDecryptor.decrypt("", "")
            }
        } catch (e: Exception) {
            return StringDecryptor.decrypt("", "")
        }
    }
}
