package okio

import android.util.Log
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass

/** The app's shared helpers: text checks and case, coroutine starts, view models, binding text. */
@Suppress("UNCHECKED_CAST")
object v {

    /** True for text with at least one character. */
    @JvmStatic
    fun J(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun H(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun G(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun M(text: String): String = text.lowercase(Locale.ROOT)

    @JvmStatic
    fun N(text: String?): String? = text?.uppercase(Locale.ROOT)

    @JvmStatic
    fun l0(text: String): String = text.uppercase(Locale.ROOT)

    /** Sets the text only when it differs, as a binding adapter does. */
    @JvmStatic
    fun Y(view: TextView, text: CharSequence?) {
        val old = view.text
        if (text === old || (text == null && old.isEmpty())) return
        if (text != null && text.toString() == old?.toString()) return
        view.text = text
    }

    /**
     * launch with defaults: bit 1 of mask leaves the context empty, bit 2 the start default.
     */
    @JvmStatic
    fun K(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val st = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(ctx, st, block as suspend CoroutineScope.() -> Unit)
    }

    /** [K] for a block written as a suspend function of the scope. */
    @JvmStatic
    @JvmName("launchSuspending")
    fun K(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend (CoroutineScope) -> Unit,
        mask: Int
    ): Job = K(scope, context, start, block as Function2<CoroutineScope, Continuation<Unit>, Any?>, mask)

    /** withContext: runs block in context and returns its result. */
    @JvmStatic
    suspend fun p0(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        withContext(context, block as suspend CoroutineScope.() -> Any?)

    /** [p0] for a block written as a suspend function of the scope. */
    @JvmStatic
    @JvmName("withContextSuspending")
    suspend fun p0(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): Any? =
        withContext(context) { block(this) }

    /** Runs block in one transaction of db, off the main thread, and returns its result. */
    @JvmStatic
    suspend fun q0(db: RoomDatabase, block: Function1<Continuation<Any?>, Any?>): Any? =
        withContext(Dispatchers.IO) {
            db.beginTransaction()
            try {
                val result = (block as suspend () -> Any?)()
                db.setTransactionSuccessful()
                result
            } finally {
                db.endTransaction()
            }
        }

    /** The view model of class in owner's store, made by factory when it's not there yet. */
    @JvmStatic
    fun n0(owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory, modelClass: KClass<out ViewModel>): ViewModel =
        ViewModelProvider(owner, factory).get(modelClass.java)

    /** A provided value must not be null. */
    @JvmStatic
    fun <T> j(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    @Throws(IOException::class)
    fun a(file: File): String = file.readText()

    @JvmStatic
    fun o0(tag: String, message: String) {
        Log.w(tag, message)
    }

    /** Whether messages of level are logged: warnings and above. */
    @JvmStatic
    fun d0(level: Int): Boolean = level >= Log.WARN
}
