/*
 * Sends the push token to the backend. An empty shared ref first triggers a fetch on the Default
 * dispatcher; a non-blank token is then sent through the repository with the package name and app
 * version.
 */
package app.ui

import android.content.pm.PackageManager
import app.context.BaseApplication
import app.util4.AppUtils
import logging.Logger
import java.util.WeakHashMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import repository.TokenRepository

class FcmTokenUpdateAction(
    private val tokenRef: Ref.ObjectRef<String>,
    private val tokenRepository: TokenRepository
) {

    open suspend fun invoke() {
        if (tokenRef.element.isEmpty()) {
            withContext(kotlinx.coroutines.Dispatchers.Default) {
                @Suppress("UNCHECKED_CAST")
                FetchTokenCoroutine().fetchToken(tokenRef as Ref.ObjectRef<String?>)
            }
        }
        // The ref is read again here, so whatever fetchToken leaves in it decides whether any
        // request is made.
        if (AppUtils.isNonBlank(tokenRef.element)) {
            val queryMap: MutableMap<String?, String> = WeakHashMap()
            queryMap["token"] = tokenRef.element
            queryMap["fcmId"] = tokenRef.element
            queryMap["bundleId"] = BaseApplication.getInstance().packageName
            // Stays empty if the package lookup throws, so the request still goes out with a blank
            // appVersion.
            var version = ""
            try {
                version = BaseApplication.getInstance().packageManager.getPackageInfo(
                    BaseApplication.getInstance().packageName, 0
                ).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                Logger.logException(e)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                Logger.logException(e)
            }
            queryMap["appVersion"] = version
            queryMap["object"] = "tokenupdate"
            // Emitted values are ignored; collect only suspends until the flow completes.
            tokenRepository.updateToken(queryMap).collect {
            }
        }
    }
}
