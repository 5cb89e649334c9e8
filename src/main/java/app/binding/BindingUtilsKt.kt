/*
 * Small top-level helpers used by the binding classes. They include null-checked wrappers that
 * pass parameter names to Intrinsics so that a null receiver or result fails with a named message,
 * index-and-apply operators for strings and unsigned arrays, string-building shortcuts, map and
 * range builders, and a one-call image load. The functions share no state, need no order of calls
 * and each one stands alone.
 */
@file:JvmName("BindingUtilsKt")

package app.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.DataBindingUtil
import kotlin.UInt
import kotlin.jvm.internal.Intrinsics
import kotlin.ranges.IntRange
import kotlin.sequences.Sequence
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.WeakHashMap
import app.network.results.PicassoImageLoader
import app.image.ImageRequest

/**
 * Adds in signed Int arithmetic and converts back, so the result wraps modulo 2^32: UInt.MAX_VALUE
 * plus 1 becomes -1 + 1 = 0, which gives 0u.
 */
fun UInt?.plusUInt(value: Int): UInt {
    return (this!!.toInt() + value).toUInt()
}

/**
 * The two name strings are used only in the messages Intrinsics raises when the receiver or the
 * predicate is null. The predicate is cast unchecked to (Char) -> Boolean before counting.
 */
fun CharSequence?.count(sequenceName: String, predicate: Function1<*, *>?, predicateName: String): Int {
    Intrinsics.checkNotNullParameter(this, sequenceName)
    Intrinsics.checkNotNullParameter(predicate, predicateName)
    @Suppress("UNCHECKED_CAST")
    return this!!.count(predicate as (Char) -> Boolean)
}

/**
 * Returns a plain Int, not a shifted range, and ignores the start: (1..5) + 3 gives 5 + 3 = 8.
 */
operator fun IntRange.plus(other: Int): Int {
    return endInclusive + other
}

/**
 * A child id that is not found fails with the caller's exceptionMessage instead of returning null.
 */
fun View?.requireViewById(id: Int, exceptionMessage: String): View {
    Intrinsics.checkNotNull(this)
    val found: View? = this!!.findViewById(id)
    Intrinsics.checkNotNull(found, exceptionMessage)
    return found!!
}

/**
 * Only the receiver is null-checked. The inflater argument is the one actually passed to
 * DataBindingUtil.inflate, and a null binding fails with resultName in the message.
 */
fun LayoutInflater?.inflateBinding(
        receiverName: String,
        inflater: LayoutInflater,
        layoutRes: Int,
        root: ViewGroup?,
        attachToRoot: Boolean,
        component: DataBindingComponent?,
        resultName: String
): ViewDataBinding {
    Intrinsics.checkNotNullParameter(this, receiverName)
    val binding: ViewDataBinding? = DataBindingUtil.inflate(inflater, layoutRes, root, attachToRoot, component)
    Intrinsics.checkNotNullExpressionValue(binding, resultName)
    return binding!!
}

/**
 * Applies the predicate to the element at index and returns its result, so "abc"(1) {
 * it.uppercaseChar() } yields 'B'. An index out of bounds throws, as plain indexing does.
 */
operator fun <R> CharSequence.invoke(index: Int, predicate: (Char) -> R): R {
    return predicate.invoke(this[index])
}


/**
 * The same index-and-apply pattern is repeated for each unsigned array type.
 */
operator fun <R> UByteArray.invoke(index: Int, predicate: (UByte) -> R): R {
    return predicate.invoke(this[index])
}

operator fun <R> UIntArray.invoke(index: Int, predicate: (UInt) -> R): R {
    return predicate.invoke(this[index])
}

operator fun <R> ULongArray.invoke(index: Int, predicate: (ULong) -> R): R {
    return predicate.invoke(this[index])
}

operator fun <R> UShortArray.invoke(index: Int, predicate: (UShort) -> R): R {
    return predicate.invoke(this[index])
}

/**
 * Appends to the caller's builder, so the builder keeps growing across calls. The returned String
 * is a snapshot of its whole content.
 */
fun Context.appendStringResource(value: Int, builder: StringBuilder): String {
    return builder.append(getString(value)).toString()
}

operator fun String.plus(value: Char): String {
    return StringBuilder(this).append(value).toString()
}

/**
 * A null value is appended as the text "null", because StringBuilder.append(Object) writes it that
 * way.
 */
operator fun String.plus(value: Any?): String {
    return StringBuilder(this).append(value).toString()
}

fun StringBuilder.plus(value: Int, suffix: String): String {
    return append(value).append(suffix).toString()
}

/**
 * Only the first length arguments reach the formatter. copyOf pads with nulls when length exceeds
 * args.size, so with one argument and a length of 2 the second placeholder sees null.
 */
fun format(args: Array<Any?>, length: Int, format: String, resultName: String): String {
    val result = String.format(format, *args.copyOf(length))
    Intrinsics.checkNotNullExpressionValue(result, resultName)
    return result
}

/**
 * Returns the builder itself rather than a String, so callers can keep appending.
 */
fun String.plus(initial: Long, suffix: String): StringBuilder {
    return StringBuilder(this).append(initial).append(suffix)
}

// Always stores a new empty list under the key and returns it
fun <K, T> LinkedHashMap<K, in ArrayList<T>>.getOrPutList(key: K): ArrayList<T> {
    val list = ArrayList<T>()
    put(key, list)
    return list
}

/**
 * Like the LinkedHashMap form, this replaces any list already stored under the key instead of
 * reusing it.
 */
fun <K, T> MutableMap<K, in ArrayList<T>>.getOrPutList(key: K): ArrayList<T> {
    val list = ArrayList<T>()
    put(key, list)
    return list
}

/**
 * The function argument is only null-checked and is never applied. The result is the receiver's
 * plain iterator.
 */
operator fun <T> Iterable<T>?.invoke(iterableName: String, function: Function1<*, *>?, functionName: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return this!!.iterator()
}

operator fun <T> Sequence<T>?.invoke(sequenceName: String, function: Function1<*, *>?, functionName: String): Iterator<T> {
    Intrinsics.checkNotNullParameter(this, sequenceName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return this!!.iterator()
}

/** A request map of key and value pairs, e.g. weakHashMapOf("siteId", id). */
fun weakHashMapOf(vararg pairs: Any?): WeakHashMap<String, Any?> {
    val map = WeakHashMap<String, Any?>()
    var i = 0
    while (i + 1 < pairs.size) {
        map[pairs[i] as String] = pairs[i + 1]
        i += 2
    }
    return map
}

inline fun <K, V> weakMapOf(value: K, defaultValue: V): WeakHashMap<K, V> {
    return WeakHashMap<K, V>().apply { put(value, defaultValue) }
}

/**
 * Both ends are included: iterator(2, 4) yields 2, 3 and 4, and a start above endInclusive yields
 * nothing.
 */
fun iterator(start: Int, endInclusive: Int): IntIterator {
    return IntRange(start, endInclusive).iterator()
}

fun Context?.mapOf(contextName: String) {
    Intrinsics.checkNotNullParameter(this, contextName)
    LinkedHashMap<Any?, Any?>()
}

/**
 * Hands the request to a new PicassoImageLoader and starts the load at once. Nothing is returned
 * that the caller could keep.
 */
fun ImageRequest.startTask() {
    PicassoImageLoader(this).into()
}

/**
 * Maps a value linearly: with offset 10, scale 0.5 and base 2, the value 14 becomes (14 - 10) *
 * 0.5 + 2 = 4.
 */
fun Float.lerpFraction(offset: Float, scale: Float, base: Float): Float {
    return (this - offset) * scale + base
}

/**
 * Returns normally only for null. Any element of any type raises ClassCastException.
 */
fun requireNullElement(element: CoroutineContext.Element?) {
    if (element != null) {
        throw ClassCastException()
    }
}
