package mdoule.netbus.tesaa.netbusiness

import android.app.Application
import com.zalnovan.assistance.R

/**
 * Sets the network layer up once from App: reads the API base url setting (R.string.api_base_url).
 */
object NetBusiness {
    var baseUrl: String = ""
        private set

    fun init(application: Application) {
        baseUrl = application.getString(R.string.api_base_url)
    }
}
