package mdoule.netbus.tesaa.netbusiness

object ApiUrl {
    /** The API base url read by NetBusiness.init, followed by the endpoint path. */
    fun build(path: String): String = NetBusiness.baseUrl + path
}
