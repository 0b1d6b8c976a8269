/*
 * Offers one shared router whose agreement service opens the user protocol or privacy policy page
 * with a VIEW Intent. It also finds module service implementations through ServiceLoader.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import java.util.ServiceLoader

class AppRouter private constructor() {
    private val agreementService = AgreementService()

    fun getAgreementService() = agreementService

    companion object {
        /**
         * Created eagerly with the companion, so every getInstance call returns the same router
         * and the same agreement service.
         */
        private val instance = AppRouter()

        fun getInstance() = instance
    }
}

/**
 * Opens the user protocol and the privacy policy pages.
 */
class AgreementService {
    fun openUserProtocol(activity: Activity) = open(activity, "https://static.example/agreement/user_protocol.html")

    fun openPrivacyPolicy(activity: Activity) = open(activity, "https://static.example/agreement/privacy_policy.html")

    private fun open(activity: Activity, url: String) =
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/**
 * getService returns the first registered implementation; with none registered, first() throws
 * NoSuchElementException.
 */
object ModuleServices {
    /** The implementation of a module service interface, registered in META-INF/services. */
    fun <T> getService(service: Class<T>): T = ServiceLoader.load(service, service.classLoader).first()
}
