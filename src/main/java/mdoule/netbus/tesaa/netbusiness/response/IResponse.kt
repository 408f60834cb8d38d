package mdoule.netbus.tesaa.netbusiness.response

/** Answer of a NetRequest, always called on the main thread. */
interface IResponse<T> {
    fun onSuccess(result: T?)

    /** code is the HTTP status, or -1 when no answer came; msg is the error body or the failure. */
    fun onFailure(code: String?, msg: String?)
}
