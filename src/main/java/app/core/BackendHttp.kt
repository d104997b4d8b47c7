/*
 * get and post each build the address from backend_url plus the path, open one connection, and
 * disconnect it in a finally block, so the connection closes whether the call returns or throws.
 */
package app.core

import com.mibelix.connection.fast.one.click.R
import java.net.HttpURLConnection
import java.net.URL

/** Plain HTTP calls to the app's backend, whose base address is the backend_url setting. */
object BackendHttp {

    /**
     * The path is appended as is, so it must bring its own leading slash, as "/config" does.
     */
    fun url(path: String): URL = URL(AppContextHolder.app().getString(R.string.backend_url) + path)

    fun get(path: String): String {
        val connection = url(path).openConnection() as HttpURLConnection
        try {
            // Any status other than 200, even another 2xx code, throws IOException before the body
            // is read.
            if (connection.responseCode != 200) throw java.io.IOException("HTTP " + connection.responseCode + " for " + path)
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }

    fun post(path: String, body: String) {
        val connection = url(path).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (connection.responseCode != 200) throw java.io.IOException("HTTP " + connection.responseCode + " for " + path)
        } finally {
            connection.disconnect()
        }
    }
}
