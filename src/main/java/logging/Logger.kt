package logging

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/** App log: messages go to logcat and the crash-report log, exceptions to crash reporting. */
object Logger {

    @JvmStatic
    fun init() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

    @JvmStatic
    fun log(tag: String, message: String?) {
        Log.d(tag, message ?: "")
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }

    @JvmStatic
    fun info(tag: String, message: String?) {
        Log.i(tag, message ?: "")
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }

    @JvmStatic
    fun logInfo(tag: String, message: String?) = info(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun error(throwable: Throwable?) = logException(throwable)

    @JvmStatic
    fun error(tag: String, message: String?) {
        Log.e(tag, message ?: "")
        FirebaseCrashlytics.getInstance().log("$tag: $message")
    }

    @JvmStatic
    fun logException(throwable: Throwable?) {
        if (throwable == null) return
        Log.e("AppError", throwable.toString(), throwable)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    @JvmStatic
    fun log(throwable: Throwable?) = logException(throwable)

    @JvmStatic
    fun logError(throwable: Throwable?) = logException(throwable)

    @JvmStatic
    fun exception(throwable: Throwable?) = logException(throwable)

    @JvmStatic
    fun recordException(throwable: Throwable?) = logException(throwable)

    /** Sends what is kept so far: the stand-in keeps it in memory, so nothing is pending. */
    @JvmStatic
    fun flush() {
        Log.d("AppLog", "flush")
    }

    /** Runs block; an exception it throws is logged instead of passed on. */
    suspend fun logErrors(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: kotlinx.coroutines.CancellationException) {
            throw e
        } catch (e: Exception) {
            logException(e)
        }
    }

    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The support-library form of a boundary object that the WebView provider handed over. */
    @JvmStatic
    fun <T> wrap(type: Class<T>, handler: java.lang.reflect.InvocationHandler?): T? =
        org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler)

    /** A scope on [context] for a view model's work (the same as [createScope]). */
    @JvmStatic
    fun setup(context: CoroutineContext): CoroutineScope = createScope(context)

    /**
     * The text of [key]: a resource key ("rti18n...", with dots and colons read as underscores)
     * gives its string when the app has one; anything else is shown as it is.
     */
    @JvmStatic
    fun translate(context: android.content.Context, key: String): String {
        if (!key.contains("rti18n")) return key
        val id = context.resources.getIdentifier(key.replace(".", "_").replace(":", "_"), "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
