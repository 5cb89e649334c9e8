package repository

import app.devicetoken.AppDialogs
import com.oblalin.aurora.zeus.network.RestAPIInterface

/**
 * The video-service requests of the type-2 video upload (upload token, parts, entry, content).
 * The requests go to absolute URLs, so the services only need to be injected once.
 */
class UploadRepository : RestInjectTargetExt() {

    /** The service the upload requests are enqueued on; null until [prepareRequest] ran. */
    val api: RestAPIInterface?
        get() = restApi

    /** Injects the services through the network component if that has not happened yet. */
    fun prepareRequest() {
        if (restApi == null) {
            AppDialogs().createApiService().inject(this)
        }
    }
}
