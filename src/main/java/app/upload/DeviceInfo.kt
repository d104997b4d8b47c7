package app.upload

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.telephony.TelephonyManager
import app.text.StringDecryptor
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object DeviceInfo {

    fun advertisingId(context: Context): String? {
        var aid: String? = ""
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            aid = adInfo.id
        } catch (e: Exception) {
        }
        return aid
    }

    fun hashedDeviceId(context: Context): String {
        val input = androidId(context)
        return try {
            val md = MessageDigest.getInstance(StringDecryptor.decrypt("", ""))
            md.update(input.toByteArray(Charsets.UTF_8))
            val digest = md.digest()
            val sb = StringBuffer("")
            // Hex-encode the digest, padding values below 16 to two digits
            for (i in digest.indices) {
                var b = digest[i].toInt()
                if (b < 0) b += 256
                if (b < 16) sb.append(StringDecryptor.decrypt("", ""))
                sb.append(Integer.toHexString(b))
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            input
        }
    }

    fun androidId(context: Context): String {
        return try {
            val raw: String = Settings.Secure.getString(context.contentResolver, StringDecryptor.decrypt("", ""))
            if (StringDecryptor.decrypt("", "") == raw) "" else raw
        } catch (e: Exception) {
            ""
        }
    }

    fun versionName(context: Context): String {
        return context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_META_DATA).versionName
    }

    fun countryCode(): String {
        return Locale.getDefault().country
    }

    fun networkOperator(context: Context): String {
        return try {
            (context.getSystemService(StringDecryptor.decrypt("", "")) as TelephonyManager).networkOperator
        } catch (e: Exception) {
            ""
        }
    }
}
