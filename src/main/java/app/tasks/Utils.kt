/*
 * Loose top-level helpers with no shared state: preference writes, string concatenation, Parcel,
 * Bundle and SQL helpers, and error and metric reporting. Each takes everything it needs as
 * arguments and none depends on another's call order. Builder- and parcel-based helpers mutate the
 * object passed in, so callers keep using it afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.tasks

import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.android.gms.common.api.Api
import com.google.firebase.perf.util.q_2
import com.google.gson.internal.e_2
import links.AppHelpers
import contenttab.ContentTabViewModel
import app.context.BaseApplication
import io.reactivex.Completable
import io.reactivex.ObservableEmitter
import app.image.ImageRequest
import app.network.results.PicassoImageLoader
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap
import metrics.MetricLogger
import retrofit2.Call
import retrofit2.Response

fun saveBooleanPreference(
    context: BaseApplication,
    name: String,
    mode: Int,
    key: String,
    value: Boolean
) {
    // apply() updates the in-memory preferences at once and writes to disk in the background, so
    // the call does not block on I/O.
    val editor = context.getSharedPreferences(name, mode).edit()
    editor.putBoolean(key, value)
    editor.apply()
}

/**
 * Only the receiver is lowercased, so the key must already be lowercase: "Tab" with Locale.ROOT
 * matches "tab" but not "Tab".
 */
fun String.equalsLocaleIgnoreCase(locale: Locale, enumValue: String, keyDescription: String): Boolean =
    keyDescription == this.lowercase(locale)

fun isResponseSuccessful(call: Call<*>, callName: String, response: Response<*>, responseName: String): Boolean =
    response.isSuccessful

fun getDimension(view: View, resId: Int): Float =
    view.context.resources.getDimension(resId)

/**
 * Reads one object from the parcel's current position and returns the next index for the caller's
 * loop, e.g. index 4 with step 1 gives 5.
 */
fun addFromParcel(creator: Parcelable.Creator<*>, parcel: Parcel, list: ArrayList<Any?>, index: Int, step: Int): Int {
    list.add(creator.createFromParcel(parcel))
    return index + step
}

fun createGradientDrawable(type: Int): GradientDrawable {
    val drawable = GradientDrawable()
    drawable.gradientType = type
    return drawable
}

/**
 * The inflater comes from view's context rather than parent's; with attachToParent false the
 * caller must add the binding's root itself.
 */
fun inflateBinding(
    view: RecyclerView,
    layoutId: Int,
    parent: RecyclerView,
    attachToParent: Boolean,
    component: DataBindingComponent?
): ViewDataBinding =
    DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(view.context), layoutId, parent, attachToParent, component)

/**
 * The preference is written when this function runs, not when the returned Completable is
 * subscribed, and that Completable completes immediately.
 */
fun saveBooleanPreferenceAndComplete(
    context: BaseApplication,
    name: String,
    mode: Int,
    key: String,
    value: Boolean
): Completable {
    val editor = context.getSharedPreferences(name, mode).edit()
    editor.putBoolean(key, value)
    editor.apply()
    return Completable.complete()
}

/**
 * Throws NullPointerException when reference is null or its referent has already been cleared.
 */
fun getReferent(reference: WeakReference<*>?): Any =
    reference!!.get()!!

fun song(first: String, second: String, third: Char): String =
    StringBuilder().append(first).append(second).append(third).toString()

fun nextSong(first: String, second: String, third: String, fourth: String): String =
    StringBuilder().append(first).append(second).append(third).append(fourth).toString()

fun newNextThing(first: String, zeroCount: ContentTabViewModel?, secondary: String, zeroCount2: ContentTabViewModel?): String =
    StringBuilder().append(first).append(zeroCount).append(secondary).append(zeroCount2).toString()

/**
 * Mutates the caller's builder and returns its whole content, not just the appended part; a null
 * value appends "null".
 */
fun appendBooleanAndChar(builder: StringBuilder, value: Boolean?, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendStringAndChar(builder: StringBuilder, value: String?, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendListAndChar(builder: StringBuilder, list: ArrayList<*>, suffix: Char): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appends the element count, e.g. three elements and " items" give "3 items" after any existing
 * content.
 */
fun appendSizeAndString(list: ArrayList<*>, builder: StringBuilder, suffix: String): String {
    builder.append(list.size)
    builder.append(suffix)
    return builder.toString()
}

fun newBuilderWithChar(text: String, suffix: Char): StringBuilder =
    StringBuilder().append(text).append(suffix)

/**
 * put replaces any earlier value under key; the returned set is new, empty, unrelated to map and
 * sized by capacity.
 */
fun putAndCreateSet(
    map: HashMap<String, AppHelpers>,
    key: String,
    value: AppHelpers,
    capacity: Int
): HashSet<Any?> {
    map.put(key, value)
    return HashSet(capacity)
}

/**
 * Writes value then the count, so the caller must write the elements from the iterator in order
 * for a reader expecting that layout.
 */
fun writeSizeAndIterate(
    parcel: Parcel,
    value: Int,
    list: ArrayList<*>
): Iterator<*> {
    parcel.writeInt(value)
    parcel.writeInt(list.size)
    return list.iterator()
}

/**
 * Keys are held weakly, so entries can disappear once a key string is no longer strongly
 * referenced; equal keys leave only secondValue.
 */
fun weakMapOf(firstKey: String, firstValue: String, secondKey: String, secondValue: String): WeakHashMap<String, String> {
    val map = WeakHashMap<String, String>()
    map[firstKey] = firstValue
    map[secondKey] = secondValue
    return map
}

fun createNothingException(
    target: sdk.pendo.io.o2.a_2,
    message: String,
    first: Int,
    second: Int,
    extra: Any?
): RuntimeException {
    sdk.pendo.io.o2.a_2.a(target, message, first, second, extra)
    return KotlinNothingValueException()
}

fun saveBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}

fun putStrings(bundle: Bundle, firstKey: String, secondKey: String, secondValue: String) {
    bundle.putString(firstKey, e_2.h0())
    bundle.putString(secondKey, secondValue)
}

/**
 * Statements run one at a time in argument order; if one fails, the earlier ones stay applied
 * unless the caller has opened a transaction.
 */
fun execSql(database: SupportSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
    database.execSQL(first)
    database.execSQL(second)
    database.execSQL(third)
    database.execSQL(fourth)
}

fun recordMetric(timer: q_2, metric: RequestMetric, loggedMetric: RequestMetric) {
    metric.setElapsedTime(timer.a())
    MetricLogger.log(loggedMetric)
}

fun startTask(source: ImageRequest) {
    PicassoImageLoader(source).into()
}

/**
 * The message is wrapped in a plain Throwable; after onError the emitter is terminated and later
 * emissions are dropped.
 */
fun emitError(message: String, emitter: ObservableEmitter<*>) {
    emitter.onError(Throwable(message))
}

/**
 * E.g. hashCode 10, offset 31, multiplier 17 gives 697; large values wrap on Int overflow.
 */
fun listHashCode(list: ArrayList<*>, offset: Int, multiplier: Int): Int =
    (list.hashCode() + offset) * multiplier

// Any given options are rejected: no options type is accepted here.
fun checkApiOptions(options: Api.ApiOptions?) {
    if (options != null) {
        throw ClassCastException()
    }
}
