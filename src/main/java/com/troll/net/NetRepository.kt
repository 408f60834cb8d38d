/*
 * Turns the callback request API into a suspend call. It sends the id to the config endpoint and
 * converts the JSON answer into NetResponse. A successful answer resumes the coroutine with the
 * parsed value. A failed call or a failed parse resumes it with an exception.
 */
package com.troll.net

import common.util.json.JsonConverter
import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import mdoule.netbus.tesaa.netbusiness.ApiUrl
import mdoule.netbus.tesaa.netbusiness.NetRequests
import mdoule.netbus.tesaa.netbusiness.response.IResponse

/** The server's plain answer: {"code":..,"data":..}. */
class NetResponse(val code: Int = 0, val data: Any? = null)

/**
 * Each request call makes a new request, so one instance can serve concurrent callers.
 */
class NetRepository {
    /** Asks the server for the entry stored under id; a failed call throws. */
    suspend fun request(id: String): NetResponse = suspendCancellableCoroutine { cont ->
        val request = NetRequests.newRequest(ApiUrl.build(CONFIG_URL))
        request.addParam("id", id)
        request.execute(object : IResponse<Any> {
            override fun onSuccess(result: Any?) {
                // runCatching hands parse errors to the caller as the coroutine's exception. A
                // null from the converter fails on !! and is handed over the same way.
                cont.resumeWith(runCatching { JsonConverter.fromJson(result.toString(), NetResponse::class.java)!! })
            }

            override fun onFailure(code: String?, msg: String?) {
                // The failure code and message end up in the IOException text the caller catches.
                cont.resumeWithException(IOException("request failed: $code $msg"))
            }
        })
    }

    private companion object {
        const val CONFIG_URL = "config"
    }
}
