/*
 * Callers get a request from NetRequests.newRequest and add params before calling execute. execute
 * turns the params into the query string on the calling thread before the worker thread starts, so
 * params added afterwards are not sent with that call.
 */
package mdoule.netbus.tesaa.netbusiness.request

import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread
import mdoule.netbus.tesaa.netbusiness.response.IResponse

/**
 * One GET call: the parameters go in the query string, the call runs on its own thread and the
 * answer's body string is handed to the response on the main thread.
 */
class NetRequest(private val url: String) {
    /**
     * Params keep the order in which they were added. A repeated name replaces its value but keeps
     * its first position.
     */
    private val params = LinkedHashMap<String, String>()

    /**
     * The value is stored as its toString, so 5 is sent as "5".
     */
    fun addParam(name: String, value: Any) {
        params[name] = value.toString()
    }

    fun execute(response: IResponse<Any>) {
        // Names and values are form-encoded as UTF-8, so ("q", "a b") becomes q=a+b.
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        // With no params the url is used unchanged; otherwise "?" and the query are appended.
        val target = if (query.isEmpty()) url else "$url?$query"
        thread {
            val (code, body) = try {
                val connection = URL(target).openConnection() as HttpURLConnection
                try {
                    val status = connection.responseCode
                    // Only a 2xx status reads inputStream. Any other status reads errorStream, and
                    // when that is null, responseMessage becomes the body.
                    val stream = if (status in 200..299) connection.inputStream else connection.errorStream
                    status to (stream?.bufferedReader()?.use { it.readText() } ?: connection.responseMessage)
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) {
                -1 to e.toString()
            }
            // Posting to the shared main-looper handler is what puts the IResponse callbacks on
            // the main thread. A 2xx code calls onSuccess; any other code, for example 404 or -1,
            // calls onFailure with the code as a string.
            mainHandler.post {
                if (code in 200..299) response.onSuccess(body) else response.onFailure(code.toString(), body)
            }
        }
    }

    /**
     * One main-thread handler is shared by all requests.
     */
    private companion object {
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
