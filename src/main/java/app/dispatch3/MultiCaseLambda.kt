/*
 * Routes many one-argument callbacks through one function class. Each instance carries a fixed
 * case index, and invoke picks the body by that index after casting its untyped argument to the
 * type that body expects. Most bodies hand off to one of four helpers, which switch on the same
 * index again: error handling, type checks on question models, and wrapping content details or
 * errors into result or empty states. The largest body reacts to app lifecycle events. It records
 * open and inactive times in the NextPageTokenPopular preferences, logs Firebase Analytics events,
 * resends pending help feedback and sets the session security flag.
 */
package app.dispatch3

import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import app.analytics.AnalyticsLogger
import app.bootstrap.AppBootstrap
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.session.SessionState
import app.feed6.SiteEmptyState
import app.feed6.SiteResultState
import app.util4.AppUtils
import app.zeus.db.AnalyticsTracker
import app.zeus.db.HelpFeedbackTask
import appstate.AppStateEvent
import f8.EventPayload
import com.google.firebase.crashlytics.internal.common.g_2
import com.google.firebase.iid.InstanceIdResult
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.internal.e_2
import com.oblalin.aurora.commons.database.zeus.tables.HelpFeedback
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.model.question.IQuestionDetailQuestionModel
import com.oblalin.aurora.commons.model.question.QuesAnsSkeleton
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.zeus.model.ContentModel
import feedback.FeedbackRequest
import features.AppFeatureFlags
import io.reactivex.exceptions.UndeliverableException
import kotlin.jvm.internal.Lambda
import listeners.ValueListener
import logging.Logger
import network3.ResponseHolder
import okio.v
import prefs.PrefsHolder
import services.ServiceFactory
import app.util4.StringChecks
import app.video.UpdateVideoStatusResponse as VideoStatusResponse
import java.net.SocketException
import java.util.Date
import java.util.Objects
import java.util.concurrent.ExecutionException

/**
 * One function class shared by several small callbacks; [caseIndex] selects
 * which callback body runs.
 */
class MultiCaseLambda(
    @JvmField val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Thirty shared instances with indexes 0 to 29. The class keeps no state beyond caseIndex, so
     * each instance can be reused by any number of callers.
     */
    companion object {
        @JvmField val CASE_0  = MultiCaseLambda(0)
        @JvmField val CASE_1  = MultiCaseLambda(1)
        @JvmField val CASE_2  = MultiCaseLambda(2)
        @JvmField val CASE_3  = MultiCaseLambda(3)
        @JvmField val CASE_4  = MultiCaseLambda(4)
        @JvmField val CASE_5  = MultiCaseLambda(5)
        @JvmField val CASE_6  = MultiCaseLambda(6)
        @JvmField val CASE_7  = MultiCaseLambda(7)
        @JvmField val CASE_8  = MultiCaseLambda(8)
        @JvmField val CASE_9  = MultiCaseLambda(9)
        @JvmField val CASE_10 = MultiCaseLambda(10)
        @JvmField val CASE_11 = MultiCaseLambda(11)
        @JvmField val CASE_12 = MultiCaseLambda(12)
        @JvmField val CASE_13 = MultiCaseLambda(13)
        @JvmField val CASE_14 = MultiCaseLambda(14)
        @JvmField val CASE_15 = MultiCaseLambda(15)
        @JvmField val CASE_16 = MultiCaseLambda(16)
        @JvmField val CASE_17 = MultiCaseLambda(17)
        @JvmField val CASE_18 = MultiCaseLambda(18)
        @JvmField val CASE_19 = MultiCaseLambda(19)
        @JvmField val CASE_20 = MultiCaseLambda(20)
        @JvmField val CASE_21 = MultiCaseLambda(21)
        @JvmField val CASE_22 = MultiCaseLambda(22)
        @JvmField val CASE_23 = MultiCaseLambda(23)
        @JvmField val CASE_24 = MultiCaseLambda(24)
        @JvmField val CASE_25 = MultiCaseLambda(25)
        @JvmField val CASE_26 = MultiCaseLambda(26)
        @JvmField val CASE_27 = MultiCaseLambda(27)
        @JvmField val CASE_28 = MultiCaseLambda(28)
        @JvmField val CASE_29 = MultiCaseLambda(29)
    }

    /**
     * Each branch casts p1 first, so a non-null argument of another type throws ClassCastException
     * before any work is done, while the nullable casts let null through. An index outside 0 to
     * 28, such as CASE_29, reaches the else branch and goes to handleError, where no branch
     * matches it. So it only checks that p1 is a Throwable.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> { handleError(p1 as Throwable?) }
            1 -> { return isQuestionType(p1 as IQuestionDetailQuestionModel?) }
            2 -> { return isQuestionType(p1 as IQuestionDetailQuestionModel?) }
            3 -> { return isQuestionType(p1 as IQuestionDetailQuestionModel?) }
            4 -> { return isQuestionType(p1 as IQuestionDetailQuestionModel?) }
            // Cases 5, 11, 20 and 27 only cast the argument and then return Unit.
            5 -> { /* noop */ p1 as ResponseHolder? }
            6 -> { handleError(p1 as Throwable?) }
            7 -> { handleError(p1 as Throwable?) }
            // True only if StringChecks.isNonBlank accepts the string and it has at least two
            // characters, so "a" gives false. A null argument throws, since the cast is to
            // non-null String.
            8 -> { return (p1 as String).let { StringChecks.isNonBlank(it) && it.length >= 2 } }
            9 -> { handleError(p1 as Throwable?) }
            10 -> { handleError(p1 as Throwable?) }
            11 -> { /* noop */ p1 as Boolean? }
            // Cases 12 to 19 form success and failure pairs: each even case wraps loaded details
            // and the odd case after it wraps the error (12 and 13, 14 and 15, 16 and 17, 18 and
            // 19).
            12 -> { return toModelResult(p1 as ContentDetailsModel) }
            13 -> { return toErrorResult(p1 as Throwable) }
            14 -> { return toModelResult(p1 as ContentDetailsModel) }
            15 -> { return toErrorResult(p1 as Throwable) }
            16 -> { return toModelResult(p1 as ContentDetailsModel) }
            17 -> { return toErrorResult(p1 as Throwable) }
            18 -> { return toModelResult(p1 as ContentDetailsModel) }
            19 -> { return toErrorResult(p1 as Throwable) }
            20 -> { /* noop */ p1 as ContentDetailsModel? }
            21 -> { handleError(p1 as Throwable?) }
            22 -> { handleError(p1 as Throwable?) }
            23 -> {
                // The result is only type-checked, and the body then calls into FirebaseMessaging
                // without using it.
                p1 as InstanceIdResult?
                FirebaseMessaging.a().b()
            }
            24 -> { handleError(p1 as Throwable?) }
            // The cast binds before the concatenation, so the response is appended through its
            // string form, and a null response appends the text null.
            25 -> { ErrorLogger.logError("videoLog", "native_video video  update video status api response " + p1 as VideoStatusResponse?) }
            26 -> {
                handleError(p1 as Throwable?)
            }

            27 -> {
                p1 as ContentModel?
            }
            28 -> {
                // App lifecycle change: reset, background or foreground
                val event = p1 as AppStateEvent
                // A reset event only disposes the held g_2.u_3 when one is set. It skips every
                // timing and analytics step below.
                if (event.isReset) {
                    val disposable = g_2.u_3
                    if (disposable != null) {
                        disposable.dispose()
                    }
                } else {
                    // An event that is neither inactive nor active does nothing.
                    if (!event.isInactive) {
                        if (event.isActive) {
                            // The foreground payload is marked appActive, while the background one
                            // below is sent unmarked. Neither is sent while feedStore is null.
                            if (PrefsHolder.isTrackingEnabled()) {
                                val eventsx1 = EventPayload()
                                eventsx1.appActive = true
                                AppBootstrap.feedStore?.send(eventsx1)
                            }
                            // Written on every foreground and read by the background branch to
                            // measure how long the app stayed open.
                            BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putLong("appOpenTime", Date().time).apply()
                            e_2.x()
                            AnalyticsLogger.getInstance()
                            val params1: Bundle = Bundle()
                            params1.putString("user_id", e_2.h0())
                            // The current time is taken before the stored goneinactive value is
                            // read.
                            val time = Date().time
                            e_2.r()
                            // Sends the seconds since the app went inactive, as a string. With
                            // goneinactive at 100 000 ms and now at 160 000 ms it sends 60. With
                            // no stored value the default is the current time, which gives 0 or
                            // close to it.
                            params1.putString("duration", "" + (time - BaseApplication.instance
                                .getSharedPreferences("NextPageTokenPopular", 0).getLong("goneinactive", Date().time)) / 1000)
                            // Every event name in this method passes through v.M before it is
                            // logged.
                            BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_INACTIVE_TIME"), params1)
                            val bundle3: Bundle = Bundle()
                            bundle3.putString("user_id", e_2.h0())
                            BaseApplication.instance.firebaseAnalytics.logEvent(v.M("APP_FOREGROUND"), bundle3)
                            // Completion is reported to ValueListener(1), and this method does not
                            // wait for it.
                            BaseApplication.instance.firebaseDatabase.fetchAndActivate().addOnCompleteListener(
                                ValueListener(1)
                            )
                            AnalyticsLogger.getInstance()
                            AnalyticsLogger.setUserProperties()
                            // The dirty flag is read here but not cleared, so the feedbackCount
                            // limit below is what bounds the resends across foregrounds.
                            if ((AppFeatureFlags.getInstance().preferences as SharedPreferences).getBoolean("feedbackDataDirty", false)) {
                                AppFeatureFlags.getInstance()
                                val count = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getInt("feedbackCount", 0)
                                // Stored counts 0 to 4 allow a resend. For example, a stored 4
                                // becomes 5, this is the last resend, and later foregrounds skip
                                // this block.
                                if (count < 5) {
                                    AppFeatureFlags.getInstance()
                                    BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putInt("feedbackCount", count + 1).apply()
                                    val analyticsTracker = AnalyticsTracker.getInstance()
                                    val task = HelpFeedbackTask(analyticsTracker, 7, 0)
                                    var helpFeedback: HelpFeedback? = null
                                    try {
                                        // get blocks the calling thread until the task finishes on
                                        // the thread pool. If the task fails or the wait is
                                        // interrupted, the trace is printed, helpFeedback stays
                                        // null and no request is sent, although the count was
                                        // already raised.
                                        helpFeedback = task.executeOnExecutor(
                                            AsyncTask.THREAD_POOL_EXECUTOR,
                                            *arrayOfNulls<Void>(0)
                                        ).get() as HelpFeedback?
                                    } catch (e: ExecutionException) {
                                        e.printStackTrace()
                                    } catch (e1: InterruptedException) {
                                        e1.printStackTrace()
                                    }
                                    if (helpFeedback != null) {
                                        val s = helpFeedback.id.toString()
                                        // The stored feedback id, as text, becomes the first
                                        // field, sent with its message, an empty third field and
                                        // the fixed label Help & Feedback.
                                        val feedbackRequest = FeedbackRequest(
                                            s,
                                            helpFeedback.message,
                                            "",
                                            "Help & Feedback"
                                        )
                                        val r = ServiceFactory.getRepository()

                                        // With no repository, the feedback is dropped for this
                                        // attempt.
                                        if (r != null) {
                                            r.submitFeedback(
                                                feedbackRequest
                                            )
                                        }

                                    }
                                }
                            }
                            // Security re-check on foreground, run only when the
                            // mobileAppAdditionalSecurityEnabled preference is true.
                            if (BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).getBoolean("mobileAppAdditionalSecurityEnabled", false)) {
                                val dateTime = Date().time
                                e_2.r()
                                // With no stored currenttime the default is now, so the gap is
                                // about 0 seconds and the short-gap rule below applies.
                                var timeWrittenInPref =
                                    BaseApplication.instance
                                        .getSharedPreferences("NextPageTokenPopular", 0)
                                        .getLong("currenttime", Date().time)
                                // The gap is counted in whole elapsed seconds. For example,
                                // 75 000 ms gives 75; 130 000 ms gives 130.
                                val diffSeconds =
                                    (dateTime - timeWrittenInPref) / 1000
                                val url = SessionState.cachedBaseUrl
                                var timeLongInSeconds = timeWrittenInPref / 1000 % 60
                                e_2.r()
                                // Three outcomes are possible. A non-empty e_2.k() with a gap over
                                // 15 s turns security on and calls e_2.h1(0). A non-empty value
                                // with a gap under 15 s turns it off only after a background stay
                                // with no pending check. Anything else, including an empty value
                                // or a gap of exactly 15 s, turns it on. For example, a 20 s gap
                                // enables it, and a 10 s gap after backgrounding disables it.
                                if (SessionState.isNonEmptyString(e_2.k()) && diffSeconds > 15) {
                                    SessionState.additionalSecurityEnabled = true
                                    e_2.r()
                                    e_2.h1(0)
                                } else {
                                    e_2.r()
                                    if (SessionState.isNonEmptyString(
                                            e_2.k()
                                        ) && diffSeconds < 15
                                    ) {
                                        // appWasInBackground is set true by the background branch
                                        // below, so a quick return from background with
                                        // securityCheckPending false keeps security off.
                                        if (SessionState.appWasInBackground && !SessionState.securityCheckPending) {
                                            SessionState.additionalSecurityEnabled = false
                                        } else {
                                            SessionState.additionalSecurityEnabled = true
                                        }
                                    } else {
                                        SessionState.additionalSecurityEnabled = true
                                    }
                                }
                            }
                        }
                    } else {
                        // Background branch: logs the session length, stores the time the app went
                        // inactive for the next foreground, then resets the session flags.
                        if (PrefsHolder.isTrackingEnabled()) {
                            val eventsx: EventPayload = EventPayload()
                            AppBootstrap.feedStore?.send(
                                eventsx
                            )
                        }
                        // The default of 0 makes a missing "appOpenTime" measure from the epoch.
                        // The result is whole seconds, so a 95 s session reports 95.
                        val seconds = (Date().time - BaseApplication.instance
                            .getSharedPreferences(
                                "NextPageTokenPopular",
                                0
                            ).getLong("appOpenTime", 0)) / 1000
                        AnalyticsLogger.getInstance()
                        val params2 = Bundle()
                        params2.putString("user_id", e_2.h0())
                        params2.putLong("duration", seconds)
                        // The duration is sent as a number here, while the foreground branch sends
                        // its duration as a string.
                        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("APP_ACTIVE_TIME"), params2)
                        e_2.x()
                        e_2.r()
                        // Read by the foreground branch to compute the EVENT_INACTIVE_TIME
                        // duration.
                        BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit().putLong("goneinactive", Date().time).apply()

                        AnalyticsLogger.getInstance()
                        val paramsx = Bundle()

                        paramsx.putString("user_id", e_2.h0())
                        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("APP_BACKGROUND"), paramsx)
                        val time = Date().time
                        e_2.r()
                        // Receives the current epoch milliseconds here, whereas the long-gap
                        // foreground path passes 0.
                        e_2.h1(time)
                        // Going to the background always turns additional security on and clears
                        // pendingFlag and enabledFlag. The appWasInBackground flag set here is
                        // what lets a quick foreground return turn security off again.
                        SessionState.additionalSecurityEnabled = true

                        SessionState.appWasInBackground = true
                        SessionState.pendingFlag = false
                        SessionState.enabledFlag = false
                    }
                }
            }
            else -> { handleError(p1 as Throwable?) }
        }
        // Reached by every case without an early return, including all lifecycle and error cases.
        return Unit
    }

    /* Error callbacks; most only render the error without further use. */
    fun handleError(e: Throwable?) {
        // Only indexes reached from invoke matter. Any other index, such as 29, falls to the empty
        // else.
        when (caseIndex) {
            // Both values are computed and discarded. Objects.toString renders a null e as the
            // text null, so these cases do not throw on null.
            0, 6, 7, 9, 10 -> {
                Objects.toString(e)
                AppUtils.securityEnabled
            }
            // Only the log text depends on the exception type, and the cause is read and
            // discarded.
            21 -> {
                // Other exception types are logged as they are.
                if (e is UndeliverableException) {
                    Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> UndeliverableException exception")
                    e.cause
                } else if (e is SocketException) {
                    Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> SocketException exception")
                    e.cause
                } else {
                    Logger.log("AppError", "TranslationRepository configureRxJavaErrorHandler -> $e")
                }
            }
            22 -> {
                // Other exception types are ignored. For an UndeliverableException with no cause,
                // the !! throws NullPointerException inside this handler.
                if (e is UndeliverableException) {
                    Logger.log("AppError", "configureRxJavaErrorHandler -> UndeliverableException exception")
                    e.cause!!
                }
            }
            // Cases 24 and 26 dereference e with !!, so a null argument throws
            // NullPointerException.
            24 -> e!!.printStackTrace()
            26 -> ErrorLogger.logError("videoLog", "native_video video  update video status api exception " + e!!.message)
            else -> {}
        }
    }

    /* Cases 1 to 4: type checks on a question detail model. */
    fun isQuestionType(model: IQuestionDetailQuestionModel?): Boolean = when (caseIndex) {
        // An is check on null is false, so a null model gives false in every case. Case 1 tests
        // for Answer, and cases 2 to 4 all test for QuesAnsSkeleton.
        1 -> model is Answer
        2 -> model is QuesAnsSkeleton
        3 -> model is QuesAnsSkeleton
        else -> model is QuesAnsSkeleton
    }

    /* Cases 12, 14, 16 and 18: wrap loaded details in a result state. */
    fun toModelResult(details: ContentDetailsModel): SiteResultState = when (caseIndex) {
        // Every index builds the same SiteResultState from details, so the branches differ only by
        // index.
        12 -> SiteResultState(details)
        14 -> SiteResultState(details)
        16 -> SiteResultState(details)
        else -> SiteResultState(details)
    }

    /* Cases 13, 15, 17 and 19: wrap an error in an empty state. */
    fun toErrorResult(e: Throwable): SiteEmptyState = when (caseIndex) {
        // Every index wraps e unchanged in a SiteEmptyState.
        13 -> SiteEmptyState(e)
        15 -> SiteEmptyState(e)
        17 -> SiteEmptyState(e)
        else -> SiteEmptyState(e)
    }
}
