/*
 * Requests a page of wallpapers and hands the caller a parsed WallPaperSourceBean.
 * requestWallpapers adds the paging and filter values as parameters and executes the request with
 * a DecodingResponse, which wraps the caller's callback. On success the wrapper decrypts the raw
 * result, URL-decodes it as UTF-8 and parses the JSON. Failures pass straight through to the
 * caller.
 */
package com.calvoro.wall.source

import com.calvoro.wall.EncodeUtils
import com.calvoro.wall.WallPaperSourceBean
import com.calvoro.wall.WallpaperApi
import common.util.json.JsonConverter
import java.net.URLDecoder
import mdoule.netbus.tesaa.netbusiness.ApiUrl
import mdoule.netbus.tesaa.netbusiness.NetRequests
import mdoule.netbus.tesaa.netbusiness.request.NetRequest
import mdoule.netbus.tesaa.netbusiness.response.IResponse

class WallpaperFetcher() {

    class DecodingResponse(private val response: IResponse<WallPaperSourceBean>) :
        IResponse<Any> {
        override fun onSuccess(result: Any?) {
            // A null result becomes the text "null" through toString before it is decrypted.
            val json = EncodeUtils.decryptByPublic(result.toString())
            val decode = URLDecoder.decode(json, "UTF-8")
            val bean: WallPaperSourceBean? = JsonConverter.fromJson(decode, WallPaperSourceBean::class.java)
            // If parsing yields null, the caller receives neither onSuccess nor onFailure.
            bean?.let { response.onSuccess(it) }
        }

        override fun onFailure(code: String?, msg: String?) {
            response.onFailure(code, msg)
        }

    }

    fun requestWallpapers(
        newUser:Boolean,
        categoryId: String,
        pageNum: Int,
        type: Int,
        pageType: Int,
        pageSize: Int,
        response: IResponse<WallPaperSourceBean>
    ) {
        val request: NetRequest = NetRequests.newRequest(ApiUrl.build(WallpaperApi.LIST_URL))
        request.addParam("newUser", newUser)
        request.addParam("categoryId", categoryId)
        request.addParam("pageNum", pageNum)
        request.addParam("pageSize", pageSize)
        request.addParam("type", type)
        request.addParam("pageType", pageType)
        request.execute(DecodingResponse(response))
    }

}
