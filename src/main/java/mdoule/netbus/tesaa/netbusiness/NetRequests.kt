/*
 * Entry point that creates a fresh NetRequest for a url.
 */
package mdoule.netbus.tesaa.netbusiness

import mdoule.netbus.tesaa.netbusiness.request.NetRequest

object NetRequests {
    fun newRequest(url: String): NetRequest = NetRequest(url)
}
