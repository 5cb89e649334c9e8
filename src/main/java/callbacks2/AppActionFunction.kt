/*
 * Runs one app-level action chosen by the kind fixed at construction, casting invoke's single
 * argument to the type that kind expects and always returning Unit. Several branches check
 * app.appType to pick between two handlers, type 1 versus all others, or to decide activity flags,
 * while kind 0 resets appType to 0 before restarting at the splash screen. Kinds 2 and 4 share
 * handleBoolean, which checks the kind again, so only kind 2 posts a cleanup task to the main
 * looper. Kind 8 and any higher or negative kind treat the argument as a domain-verification
 * event.
 */
package callbacks2

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import app.api.ContentActions
import app.callbacks2.ResponseCallback
import app.callbacks2.SyncServerOperations
import app.core2.ErrorLogger
import app.dispatch.CleanupTask
import app.evaluation.SchedulerHolder
import events.AppEvent
import events.BaseUrlEvent
import events.LogoutEvent
import events.SessionEvent
import app.login.ShareRequest
import logging.Logger
import app.bootstrap.AppBootstrap
import navigation.ThemeColors
import app.util4.AppUtils
import com.google.firebase.crashlytics.internal.common.g_2
import com.oblalin.aurora.application.App
import com.oblalin.aurora.i10.LocaleChangedActivity
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import kotlin.jvm.internal.Lambda
import okio.v
import java.util.WeakHashMap

class AppActionFunction(private val app: App, private val kind: Int) : Lambda<Any>(1), Function1<Any?, Any> {
    /**
     * A null value does nothing. Kind 2 posts CleanupTask(7) for appType 1 or CleanupTask(11)
     * otherwise to the main looper; any other kind passes the value to
     * AppUtils.clearSessionIfExpired for appType 1, or to g_2.e otherwise.
     */
    fun handleBoolean(b1: Boolean?) {
        when (kind) {
            2 -> if (b1 != null) {
                SchedulerHolder.retryPolicy
                AppBootstrap.getInstance()
                if (app.appType == 1) {
                    Handler(Looper.getMainLooper()).post(CleanupTask(7))
                } else {
                    Handler(Looper.getMainLooper()).post(CleanupTask(11))
                }
            }
            else -> if (b1 != null) {
                SchedulerHolder.retryPolicy
                AppBootstrap.getInstance()
                if (app.appType == 1) {
                    AppUtils.clearSessionIfExpired(b1)
                } else {
                    g_2.e(b1)
                }
            }
        }
    }

    /**
     * Each cast throws ClassCastException if p1 has the wrong type; non-null casts also throw on
     * null, while nullable casts make that branch skip its work, except kind 0, which still starts
     * the splash screen without extras.
     */
    override operator fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val event = p1 as AppEvent?
                app.appType = 0
                val intent = Intent(app, SplashActivity::class.java)
                // CLEAR_TASK only takes effect together with NEW_TASK; together they clear the
                // existing task so the splash screen starts as its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                event?.let {
                    // Added only when true, so a false value leaves the extra absent.
                    if (it.appUpdate) {
                        intent.putExtra("appUpdate", it.appUpdate)
                    }
                    if (!it.logout.isNullOrEmpty()) {
                        intent.putExtra("logout", it.logout)
                    }
                    if (!it.salesforceEmail.isNullOrEmpty()) {
                        intent.putExtra("salesforceemail", it.salesforceEmail)
                    }
                }
                app.startActivity(intent)
            }
            1 -> {
                val arr = p1 as Array<String>
                // Arrays of any other length, empty included, are ignored; for ["Tag", "msg"] the
                // first element becomes the first log argument and the second the second, going to
                // Logger for appType 1 and to ErrorLogger otherwise.
                if (arr.size == 2) {
                    if (app.appType == 1) {
                        Logger.log(arr[0], arr[1])
                    } else {
                        ErrorLogger.log(arr[0], arr[1])
                    }
                }
            }
            2 -> handleBoolean(p1 as Boolean?)
            3 -> {
                val logoutEvent = p1 as LogoutEvent?
                logoutEvent?.let {
                    SchedulerHolder.retryPolicy
                    AppBootstrap.getInstance()
                    if (app.appType == 1) {
                        // Both app types receive clearData plus a fixed false second argument.
                        AppUtils.clearApplicationData(it.clearData, false)
                    } else {
                        g_2.J(it.clearData, false)
                    }
                }
            }
            4 -> handleBoolean(p1 as Boolean?)
            5 -> {
                // Here p1 must be a Context, not nullable. AppType 2 adds NEW_TASK; for other types
                // the activity joins the caller's task, or a new one when the caller is no activity
                // (the org sync hands the application), which Android requires.
                val context = p1 as Context
                val intent1 = Intent(context, LocaleChangedActivity::class.java)
                if (app.appType == 2 || context !is android.app.Activity) {
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent1)
            }
            6 -> {
                val event1 = p1 as SessionEvent
                val intent2 = ThemeColors.loginIntent(app)
                // setFlags replaces any flags loginIntent had already set, so the login screen
                // starts in a fresh, cleared task.
                intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (v.H(event1.logout)) {
                    intent2.putExtra("logout", event1.logout)
                }
                val salesforceEmail = event1.salesforceEmail
                if (v.H(salesforceEmail)) {
                    intent2.putExtra("salesforceemail", salesforceEmail)
                }
                // When present, the event's nested intent is attached under EXTRA_INTENT.
                event1.extraIntent?.let {
                    intent2.putExtra(Intent.EXTRA_INTENT, it)
                }
                app.startActivity(intent2)
            }
            7 -> {
                // Only the request's intent is read from the argument; all other extras come from
                // fixed strings.
                val request = p1 as ShareRequest
                val intent3 = Intent(app, VerifyEmailActivity::class.java)
                intent3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                if (v.H("")) {
                    intent3.putExtra("param5", "")
                }
                if (v.H("WritePost")) {
                    intent3.putExtra("coming_form", "WritePost")
                }
                request.intent?.let {
                    intent3.putExtra(Intent.EXTRA_INTENT, it)
                }
                if (v.H("shareflow")) {
                    intent3.putExtra("SHARE_FLOW", "shareflow")
                }
                app.startActivity(intent3)
            }
            else -> {
                val event2 = p1 as BaseUrlEvent?
                event2?.let {
                    // appType 1 delegates verification to SyncServerOperations; other types build
                    // the request here and enqueue it, so the call returns at once and
                    // ResponseCallback receives the domain, progress flag and email.
                    if (app.appType == 1) {
                        SyncServerOperations.getInstance().verifyLoginDomain(it.email, it.domain, it.showProgress)
                    } else {
                        val instance = ContentActions.getInstance()
                        // The map carries the email, stored even when null, and the fixed app_type
                        // value NATIVE.
                        val map = WeakHashMap<String, String?>()
                        map["email"] = it.email
                        map["app_type"] = "NATIVE"
                        // Concatenating with an empty string turns the domain into a String, so a
                        // null domain is sent as the text "null".
                        instance.apiService.verifyLoginDomain(
                            "https://api.company.example/mobile/verify-domain", map, "" + it.domain
                        ).enqueue(ResponseCallback(instance, it.domain, it.showProgress, it.email) as retrofit2.Callback<zeusmodels.OrgConfigResponse>)
                    }
                }
            }
        }
        // Every branch returns Unit, since the Function1 contract needs a value even though no
        // action produces one.
        return Unit
    }
}
