package mdoule.netbus.tesaa.netbusiness

import android.app.Application
import android.content.Context
import com.zalnovan.assistance.R

/**
 * Sets the network layer up once from App: keeps the application context and reads the API
 * base url setting (R.string.api_base_url).
 */
object NetBusiness {
    lateinit var context: Context
        private set
    var baseUrl: String = ""
        private set

    fun init(application: Application) {
        context = application.applicationContext
        baseUrl = context.getString(R.string.api_base_url)
    }
}
