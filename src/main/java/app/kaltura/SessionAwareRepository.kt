package app.kaltura

import app.base.BaseRepository
import app.core2.ErrorLogger
import app.dispatch3.TaskDispatcher
import io.reactivex.Observable
import app.rx.MultiCallbackDispatcher

abstract class SessionAwareRepository : BaseRepository() {
    /** The injected type-1 service the download and video-service requests go through. */
    open val api: com.oblalin.aurora.sfcore.network.RestAPIInterface
        get() = replyItems

    /** The type-2 call-based service the upload-key request goes through, injected once on first use. */
    val restApi: com.oblalin.aurora.zeus.network.RestAPIInterface? by lazy { upload.UploadKeyRepository().restApi }

    fun sessionObservable(): Observable<Any> {
        // With no stored ks the TaskDispatcher path is taken, the same as for an expired session.
        val ks: String =
            ErrorLogger.loginResponse?.getResult()?.getAccessToken()?.getKs()
                ?: return Observable.create<Any>(

                    TaskDispatcher(this, 10)
                )
        // Expiry is in seconds; when missing it is 0, which never passes the check. Example:
        // expiry 10,000 gives 10,000,000 − 3,600,000 = 6,400,000 ms to compare with now.
        val expiry: Long =
            ErrorLogger.loginResponse?.getResult()?.getAccessToken()?.getExpiry() ?: 0L
        // the stored session is reused while it stays valid for more than an hour
        return if (java.util.concurrent.TimeUnit.SECONDS.toMillis(1)
                .times(expiry) - java.util.concurrent.TimeUnit.HOURS.toMillis(1)
            > java.lang.System.currentTimeMillis()
        ) {
            Observable.create<Any>(

                MultiCallbackDispatcher(
                    26
                )
            )
        } else {
            Observable.create<Any>(

                TaskDispatcher(this, 10)
            )
        }
    }
}
