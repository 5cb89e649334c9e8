package com.google.firebase.crashlytics.internal.common

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import app.bootstrap.AppHelper
import app.context.BaseApplication
import app.socket.SocketClient
import app.zeus.db.AnalyticsTracker
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.model.Resource
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.simpplr.cb.envestnet.R
import events.AppEvent
import globals.AppGlobals
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.a0_2
import retrofit2.HttpException
import retrofit2.Response
import java.io.File

/** The app type 2 helpers and the process-wide state they share (theme, socket, log-out). */
abstract class g_2 {
    /**
     * The keys of a Firebase Performance configuration flag, which the flags of app.dranetec give:
     * its remote-config key, its device-cache key and its metadata key.
     */
    open fun s(): String? = null

    open fun m(): String? = null

    open fun q(): String? = null

    companion object {

        /** Makes the app's local-data repository (the type-1 network component's local binding). */
        @JvmField
        val r: javax.inject.Provider<app.home.LocalDataRepository> = javax.inject.Provider { app.home.LocalDataRepository() }

        /** The dark theme is on. */
        @JvmField
        var g = false

        /** The current theme was reported; cleared when the theme flips. */
        @JvmField
        var h = false

        /** A type 2 log-out has run; a later clear then needs the inactive-user check. */
        @JvmField
        var s = false

        /** The widest a tab's content may be, in pixels (set at splash from tab_max_width). */
        @JvmField
        var i = 0

        /** The subscription to the app's lifecycle events, made once by ObserverActivity. */
        @JvmField
        var u_3: Disposable? = null

        /** The socket client of type 2, made by ObserverActivity. */
        @JvmField
        var v_2: SocketClient? = null

        /** True for text with at least one character. */
        @JvmStatic
        fun H(text: CharSequence?): Boolean = !text.isNullOrEmpty()

        /** The primary colour of type 2 as "#rrggbb": the dark-theme one while g is set. */
        @JvmStatic
        fun r(): String {
            if (g) {
                val stored = AppGlobals.darkPrimaryColor ?: AnalyticsTracker.getInstance().getValue("darkPrimaryColor")
                return if (H(stored)) stored else a0_2.o()
            }
            val stored = AppGlobals.primaryColor ?: AnalyticsTracker.getInstance().getValue("primaryColor")
            if (H(stored)) return if (stored.startsWith("#")) stored else "#$stored"
            val colorInt = BaseApplication.instance.getColor(R.color.colorPrimary) and 0xffffff
            return String.format("#%06x", colorInt)
        }

        /** Deletes a file, or a directory with its contents; stops at the first failure. */
        @JvmStatic
        fun h(file: File): Boolean {
            if (file.isDirectory) {
                for (name in file.list() ?: emptyArray()) {
                    if (!h(File(file, name))) return false
                }
            }
            return file.delete()
        }

        /** The error of a back-end answer that carried only a message. */
        @JvmStatic
        fun y(message: String?): Throwable = Exception(message)

        /** The error of a failed call or an empty answer. */
        @JvmStatic
        fun z(response: Response<*>?): Throwable =
            if (response != null && !response.isSuccessful) HttpException(response) else Exception("error")

        /** Success with the body of a successful call, else Error carrying the response code. */
        @JvmStatic
        fun <T> N(response: Response<T>?): Resource<T> =
            if (response != null && response.isSuccessful && response.body() != null) {
                Resource.Success(response.body(), null)
            } else {
                Resource.Error(null, "error", z(response), response?.code())
            }

        /** As N, and a body whose status is missing or "error" is an Error with its message. */
        @JvmStatic
        fun <T> L(response: Response<T>?): Resource<T> {
            val body = response?.body()
            if (response == null || !response.isSuccessful || body == null) {
                return Resource.Error(null, "error", z(response), response?.code())
            }
            if (body is BaseResponse<*> && (body.status == null || body.status.equals("error", ignoreCase = true))) {
                return Resource.Error(body, body.message, y(body.message), response.code())
            }
            return Resource.Success(body, null)
        }

        /** Ends an expired type 2 session, unless a log-out already runs or nobody is signed in. */
        @JvmStatic
        fun e(hasCalledFromSdk: Boolean) {
            if (!s && H(AppGlobals.getPeopleId() ?: AnalyticsTracker.getInstance().getValue("peopleId"))) {
                J(false, hasCalledFromSdk)
            }
        }

        /**
         * Log-out of type 2: theme, notifications, the cache directory, the stored flags, session
         * values and store; breadCrumbEvents true sends no log-out event.
         */
        @JvmStatic
        fun J(breadCrumbEvents: Boolean, hasCalledFromSdk: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            val app = BaseApplication.instance
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
            e_2.l1(false)
            e_2.o1(false)
            e_2.m1(false)
            val dataDir = app.cacheDir.parentFile
            if (dataDir != null && dataDir.exists()) {
                h(File(dataDir, "cache"))
            }
            File(app.cacheDir, "splash.png").delete()
            e_2.W0("")
            AnalyticsTracker.getInstance().clear()
            AppGlobals.clearGlobals()
            u_3?.dispose()
            if (!breadCrumbEvents) {
                AppHelper.getEventSender()?.send(AppEvent("logout", hasCalledFromSdk))
            }
            s = true
        }
        /** Opens a link tapped in a type 2 web view, like type 1 does (the deep-link screen resolves it). */
        @JvmStatic
        fun C(context: Context, url: String?, flag1: Boolean, flag2: Boolean) {
            links.ListUtils.openInternalLink(context, url, flag1, flag2)
        }

    }
}
