/*
 * Bundles many single-argument callbacks into one class whose integer id, fixed at construction,
 * picks the branch that invoke runs. Ids 0 to 11 either create a SavedStateHandlesVM or call a
 * SQLite database or statement method and return its result. Ids 12 and up return Unit after
 * logging, refreshing sync, handling an app state change or passing a Throwable to handleError.
 * The companion object builds the shared instances once as @JvmField constants. onAppStateChanged
 * is the heaviest path: going inactive records timestamps and analytics, and coming back measures
 * the gap, may resend stored feedback and decides whether the extra security check is required
 * again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.lifecycle

import analytics2.AnalyticsLogger
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.context.BaseApplication
import app.rx.MultiCallbackDispatcher
import com.oblalin.aurora.commons.database.core.tables.HelpFeedback
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import app.config2.AppPreferences
import database.DatabaseManager
import database.FeedbackTask
import app.core2.ErrorLogger
import appstate.AppStateEvent
import f8.EventPayload
import app.bootstrap.AppBootstrap
import feedback.FeedbackSubmitter
import io.reactivex.exceptions.UndeliverableException
import java.io.IOException
import java.net.SocketException
import java.util.Date
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ExecutionException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.a0_2
import logging.Logger
import okio.v
import prefs.PrefsHolder
import results.ErrorResult
import services.ContentListBuilder
import features.AppFeatureFlags
import sync.SyncManager
import app.ui.AppUtils
import app.video.UpdateVideoStatusResponse
import androidx.lifecycle.viewmodel.CreationExtras as InitializerScope

/**
 * The id is the only state, and every method switches on it, so an id that no branch names falls
 * to the else branch of each when; the Lambda argument 1 declares the arity.
 */
public class v0_2(@JvmField val id: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

  /**
   * Serves ids 2 to 4 of invoke: id 2 reports integrity, id 3 read-only state, and any other id,
   * which from invoke means 4, write-ahead logging.
   */
  public fun checkDatabase(database: SupportSQLiteDatabase): Boolean {
    return when (id) {
      2 -> database.isDatabaseIntegrityOk
      3 -> database.isReadOnly
      else -> database.isWriteAheadLoggingEnabled
    }
  }

  /**
   * Shared by ids 8 and 10: id 8 runs the statement as an insert and returns the new row id, while
   * any other id returns the first column of the first result row as a long.
   */
  public fun queryStatement(statement: SupportSQLiteStatement): Long {
    return when (id) {
      8 -> statement.executeInsert()
      else -> statement.simpleQueryForLong()
    }
  }

  /**
   * Reached from invoke for ids 12, 17, 19 to 28 and anything above 28; ids without a branch here,
   * such as 19, 22, 26 and 29, return without doing anything.
   */
  public fun handleError(e: Throwable) {
    when (id) {
      // Picks one label by precedence, outermost first: IllegalStateException, then
      // NullPointerException or IllegalArgumentException, then InterruptedException, then
      // IOException or SocketException, then UndeliverableException, else an empty label. Only the
      // thrown object's own type is tested, so a wrapper is labelled by its own type, not its
      // cause. Example: an IllegalArgumentException logs "configureRxJavaErrorHandler ->
      // IllegalArgumentException", while an unrelated RuntimeException logs the prefix with
      // nothing after the arrow.
      12 -> {
        val undeliveredName: String = if (e is UndeliverableException) "Undelivered Exception" else ""
        val isIoException: Boolean = e is IOException
        val ioName: String =
            if (isIoException || e is SocketException) {
              if (isIoException) "IOException" else "SocketException"
            } else {
              undeliveredName
            }
        val interruptedName: String = if (e is InterruptedException) "InterruptedException" else ioName
        val argumentName: String =
            if (e is NullPointerException || e is IllegalArgumentException) {
              if (e is NullPointerException) "NullPointerException" else "IllegalArgumentException"
            } else {
              interruptedName
            }
        ErrorLogger.log(
            "AppError",
            "configureRxJavaErrorHandler -> " +
                (if (e is IllegalStateException) "IllegalStateException" else argumentName))
      }
      // A null message is appended as the text null by string concatenation.
      17 -> Logger.debug("videoLog", "native_video video  update video status api exception " + e.message)
      20 -> {
        Objects.toString(e)
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }
      21 -> e.printStackTrace()
      23 -> {
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }
      24 -> {
        Objects.toString(e)
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }
      25 -> {
        Objects.toString(e)
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }
      27 -> {
        Objects.toString(e)
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }
      28 -> e.printStackTrace()
      else -> {}
    }
  }

  /**
   * Each cast throws ClassCastException when the argument has another type, and the non-null casts
   * also throw on null, so every caller must pass the type its id expects.
   */
  public override fun invoke(o: Any?): Any? {
    return when (id) {
      0 -> {
        // The scope is cast only to check its type; the view model is built without reading it.
        o as InitializerScope
        SavedStateHandlesVM()
      }
      1 -> (o as SupportSQLiteDatabase).attachedDbs
      2 -> checkDatabase(o as SupportSQLiteDatabase)
      3 -> checkDatabase(o as SupportSQLiteDatabase)
      4 -> checkDatabase(o as SupportSQLiteDatabase)
      5 -> (o as SupportSQLiteDatabase).path
      6 -> {
        o as SupportSQLiteDatabase
        // Returns null rather than Unit after only checking the argument type.
        null
      }
      7 -> {
        val statement: SupportSQLiteStatement = o as SupportSQLiteStatement
        // execute produces no result, so this branch returns null.
        statement.execute()
        null
      }
      8 -> queryStatement(o as SupportSQLiteStatement)
      9 -> (o as SupportSQLiteStatement).executeUpdateDelete()
      10 -> queryStatement(o as SupportSQLiteStatement)
      11 -> (o as SupportSQLiteStatement).simpleQueryForString()
      12 -> {
        handleError(o as Throwable)
        Unit
      }
      13 -> {
        ErrorLogger.logError((o as ErrorResult).throwable)
        Unit
      }
      14 -> {
        // The Boolean's value is ignored; any non-null Boolean triggers the refresh.
        o as Boolean
        SyncManager.getInstance().refresh()
        Unit
      }
      15 -> {
        onAppStateChanged(o as AppStateEvent)
        Unit
      }
      16 -> {
        Logger.debug(
            "videoLog",
            "native_video video  update video status api response " + (o as UpdateVideoStatusResponse))
        Unit
      }
      17 -> {
        handleError(o as Throwable)
        Unit
      }
      18 -> {
        o as ContentDetailsModel
        Unit
      }
      19 -> {
        handleError(o as Throwable)
        Unit
      }
      20 -> {
        handleError(o as Throwable)
        Unit
      }
      21 -> {
        handleError(o as Throwable)
        Unit
      }
      22 -> {
        handleError(o as Throwable)
        Unit
      }
      23 -> {
        handleError(o as Throwable)
        Unit
      }
      24 -> {
        handleError(o as Throwable)
        Unit
      }
      25 -> {
        handleError(o as Throwable)
        Unit
      }
      26 -> {
        handleError(o as Throwable)
        Unit
      }
      27 -> {
        handleError(o as Throwable)
        Unit
      }
      28 -> {
        handleError(o as Throwable)
        Unit
      }
      else -> {
        handleError(o as Throwable)
        Unit
      }
    }
  }

  /**
   * Does nothing until BaseApplication reports it is initialized, and checks inactive before
   * active, so an event that is neither is ignored.
   */
  private fun onAppStateChanged(event: AppStateEvent) {
    if (!BaseApplication.isInitialized) {
      return
    }
    if (event.isInactive) {
      if (AppPreferences.isInitSuccess()) {
        val eventPayload: EventPayload = EventPayload()
        AppBootstrap.feedStore.send(eventPayload)
      }
      // appOpenTime is written by the active branch; if it was never written, the default 0 makes
      // the duration the whole epoch time in seconds. Example: opened at 1,000,000 ms and gone
      // inactive at 1,090,500 ms gives 90 seconds after integer division.
      val openTime: Long =
          BaseApplication.instance
              .getSharedPreferences("NextPageTokenPopular", 0)
              .getLong("appOpenTime", 0L)
      val activeSeconds: Long = (Date().time - openTime) / 1000L
      AnalyticsLogger.instance
      val bundle: Bundle = Bundle()
      bundle.putString("user_id", a0_2.d0())
      bundle.putLong("duration", activeSeconds)
      BaseApplication.instance.analytics.logEvent(v.M("APP_ACTIVE_TIME"), bundle)
      AppPreferences.syncPushNotification()
      AppPreferences.getInstance()
      val mEditor: SharedPreferences.Editor =
          BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
      // goneinactive is read back on the next active event to measure how long the app stayed
      // away.
      mEditor.putLong("goneinactive", Date().time)
      mEditor.apply()
      AnalyticsLogger.instance
      val bundle2: Bundle = Bundle()
      bundle2.putString("user_id", a0_2.d0())
      BaseApplication.instance.analytics.logEvent(v.M("APP_BACKGROUND"), bundle2)
      val time: Long = Date().time
      AppPreferences.getInstance()
      AppPreferences.setCurrentTime(time)
      // The next active event's security check reads these flags: securityEnabled starts true, and
      // appBackgrounded lets a quick return clear it.
      AppUtils.securityEnabled = true
      AppUtils.appBackgrounded = true
      AppUtils.sessionResumed = false
      AppUtils.sessionRefreshed = false
    } else if (event.isActive) {
      if (AppPreferences.isInitSuccess()) {
        val eventPayload: EventPayload = EventPayload()
        eventPayload.appActive = true
        AppBootstrap.feedStore.send(eventPayload)
      }

      // Store the last app opening time into the sharedpreference
      val mEditor: SharedPreferences.Editor =
          BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
      mEditor.putLong("appOpenTime", Date().time)
      mEditor.apply()
      AppPreferences.syncPushNotification()
      AnalyticsLogger.instance
      val bundle: Bundle = Bundle()
      bundle.putString("user_id", a0_2.d0())
      val time: Long = Date().time
      val defaultPreferences: SharedPreferences? = PrefsHolder.defaultPreferences
      // If goneinactive was never stored, the fallback equals the current time, so the duration is
      // 0 rather than the time since the epoch; here it is stored as a string, unlike the Long in
      // the inactive branch.
      val fallbackTime: Long = Date().time
      bundle.putString(
          "duration",
          "" + (time - PrefsHolder.appPreferences.getLong("goneinactive", fallbackTime)) / 1000L)
      BaseApplication.instance.analytics.logEvent(v.M("EVENT_INACTIVE_TIME"), bundle)

      val bundle2: Bundle = Bundle()
      bundle2.putString("user_id", a0_2.d0())
      BaseApplication.instance.analytics.logEvent(v.M("APP_FOREGROUND"), bundle2)
      // The fetch runs asynchronously with a MultiCallbackDispatcher of id 0 as its completion
      // listener, and this method does not wait for it.
      BaseApplication.instance.firebaseDatabase.fetchAndActivate().addOnCompleteListener(MultiCallbackDispatcher(0))

      AnalyticsLogger.instance
      AnalyticsLogger.logUserProperties()
      // Retries are bounded by feedbackCount, and this branch does not clear feedbackDataDirty.
      // Example: a count of 4 becomes 5 and allows one more attempt; after that 5 is not below 5
      // and the block is skipped.
      if ((AppFeatureFlags.getInstance().preferences as SharedPreferences)
          .getBoolean("feedbackDataDirty", false)) {
        AppFeatureFlags.getInstance()
        val feedbackCount: Int =
            BaseApplication.instance
                .getSharedPreferences("NextPageTokenPopular", 0)
                .getInt("feedbackCount", 0)
        if (feedbackCount < 5) {
          AppFeatureFlags.getInstance()
          val mEditor2: SharedPreferences.Editor =
              BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
          // The counter rises before the fetch, so an attempt counts even when no feedback is
          // found or the submission fails.
          mEditor2.putInt("feedbackCount", feedbackCount + 1)
          mEditor2.apply()
          val manager: DatabaseManager = DatabaseManager.getInstance()
          val task: FeedbackTask = FeedbackTask(manager, 8, 0)
          var helpFeedback: HelpFeedback?
          try {
            helpFeedback =
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get() as HelpFeedback?
          } catch (e: ExecutionException) {
            e.printStackTrace()
            helpFeedback = null
          } catch (e2: InterruptedException) {
            e2.printStackTrace()
            helpFeedback = null
          }
          if (helpFeedback != null) {
            val feedbackData: HashMap<String, Any?> = HashMap<String, Any?>()
            feedbackData.put("feedbackMsg", helpFeedback.feedbackMsg)
            feedbackData.put("helpTopics", helpFeedback.helpTopics)
            feedbackData.put("pageUrl", "")
            feedbackData.put("pageTitle", "")
            // The stored integer becomes a Boolean, and only the value 1 counts as true.
            feedbackData.put("emailProductResearch", helpFeedback.emailProductResearch == 1)
            val feedbackSubmitter: FeedbackSubmitter? = ContentListBuilder.getFeedbackSubmitter()
            // No submission happens when no submitter is available.
            feedbackSubmitter?.submitFeedback(feedbackData)
          }
        }
      }

      if (AppPreferences.isUserLoggedIn()) {
        val securityEnabled: Boolean = AppUtils.securityEnabled
      }

      // Runs only when additional security is enabled, and sets AppUtils.securityEnabled from how
      // long the app was away.
      if (BaseApplication.instance
          .getSharedPreferences("NextPageTokenPopular", 0)
          .getBoolean("mobileAppAdditionalSecurityEnabled", false)) {
        val now: Long = Date().time
        AppPreferences.getInstance()
        val lastTime: Long =
            BaseApplication.instance
                .getSharedPreferences("NextPageTokenPopular", 0)
                .getLong("currenttime", Date().time)
        val millisPerSecond: Long = 1000
        // A missing currenttime defaults to now, which gives 0 elapsed seconds.
        val elapsedSeconds: Long = (now - lastTime) / millisPerSecond
        val secondsPerMinute: Long = 60
        val securityEnabled: Boolean = AppUtils.securityEnabled
        val lastSecond: Long = lastTime / millisPerSecond % secondsPerMinute

        // Require the additional security check again after more than 15 seconds away
        AppPreferences.getInstance()
        // Example: currenttime at 100,000 ms and now at 120,000 ms gives 20 seconds, so the check
        // is required and the stored time is set to 0. Exactly 15 seconds meets neither strict
        // comparison and ends in the final else, which also requires the check.
        if (AppUtils.isNonEmpty(AppPreferences.getBundleCode()) && elapsedSeconds > 15L) {
          AppUtils.securityEnabled = true
          AppPreferences.getInstance()
          AppPreferences.setCurrentTime(0L)
        } else {
          AppPreferences.getInstance()
          if (AppUtils.isNonEmpty(AppPreferences.getBundleCode()) && elapsedSeconds < 15L) {
            // The check is skipped only for a return under 15 seconds after a backgrounding while
            // logging is off.
            if (AppUtils.appBackgrounded && !AppUtils.loggingEnabled) {
              AppUtils.securityEnabled = false
            } else {
              AppUtils.securityEnabled = true
            }
          } else {
            AppUtils.securityEnabled = true
          }
        }
      }
    }
  }

  /**
   * Each constant holds the id that selects its branch in invoke; ids 1 to 11 are built in init
   * but not kept, so these fields reach only ids 0 and 12 to 29.
   */
  public companion object {
    @JvmField val INITIALIZER: v0_2 = v0_2(0)
    @JvmField val RX_ERROR_HANDLER: v0_2
    @JvmField val LOG_ERROR_RESULT: v0_2
    @JvmField val SYNC_REFRESH: v0_2
    @JvmField val APP_STATE_HANDLER: v0_2
    @JvmField val VIDEO_STATUS_RESPONSE_LOGGER: v0_2
    @JvmField val VIDEO_STATUS_ERROR_LOGGER: v0_2
    @JvmField val IGNORE_CONTENT_DETAILS: v0_2
    @JvmField val IGNORE_ERROR: v0_2
    @JvmField val DESCRIBE_ERROR: v0_2
    @JvmField val PRINT_STACK: v0_2
    @JvmField val IGNORE_ERROR_2: v0_2
    @JvmField val CHECK_SECURITY_FLAG: v0_2
    @JvmField val DESCRIBE_ERROR_2: v0_2
    @JvmField val DESCRIBE_ERROR_3: v0_2
    @JvmField val IGNORE_ERROR_3: v0_2
    @JvmField val DESCRIBE_ERROR_4: v0_2
    @JvmField val PRINT_STACK_2: v0_2
    @JvmField val IGNORE_ERROR_4: v0_2

    init {
      v0_2(1)
      v0_2(2)
      v0_2(3)
      v0_2(4)
      v0_2(5)
      v0_2(6)
      v0_2(7)
      v0_2(8)
      v0_2(9)
      v0_2(10)
      v0_2(11)
      RX_ERROR_HANDLER = v0_2(12)
      LOG_ERROR_RESULT = v0_2(13)
      SYNC_REFRESH = v0_2(14)
      APP_STATE_HANDLER = v0_2(15)
      VIDEO_STATUS_RESPONSE_LOGGER = v0_2(16)
      VIDEO_STATUS_ERROR_LOGGER = v0_2(17)
      IGNORE_CONTENT_DETAILS = v0_2(18)
      IGNORE_ERROR = v0_2(19)
      DESCRIBE_ERROR = v0_2(20)
      PRINT_STACK = v0_2(21)
      IGNORE_ERROR_2 = v0_2(22)
      CHECK_SECURITY_FLAG = v0_2(23)
      DESCRIBE_ERROR_2 = v0_2(24)
      DESCRIBE_ERROR_3 = v0_2(25)
      IGNORE_ERROR_3 = v0_2(26)
      DESCRIBE_ERROR_4 = v0_2(27)
      PRINT_STACK_2 = v0_2(28)
      IGNORE_ERROR_4 = v0_2(29)
    }
  }
}
