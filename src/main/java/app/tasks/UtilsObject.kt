/*
 * Exposes helpers to Java as static methods of one object. Most members forward to the package's
 * top-level functions, several of them under two or three names. A few do their work inline: dp
 * conversion, string joining, regex replacement, binding inflation and Picasso image loading. The
 * object holds no fields, so each call stands alone.
 */
package app.tasks

import android.content.SharedPreferences
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.sqlite.db.SupportSQLiteDatabase
import app.config2.AppPreferences
import app.context.BaseApplication
import app.image.ImageRequest
import app.network.results.PicassoImageLoader
import io.reactivex.ObservableEmitter
import retrofit2.Call
import retrofit2.Response
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * The helpers of Utils.kt under the names and forms their callers use. Calls go to the file's
 * functions by their package-qualified names.
 */
object Utils {

    /**
     * The target is written with its package because an unqualified call inside the object would
     * resolve to this member itself and recurse.
     */
    @JvmStatic
    fun saveBooleanPreference(context: BaseApplication, name: String, mode: Int, key: String, value: Boolean) =
        app.tasks.saveBooleanPreference(context, name, mode, key, value)

    /**
     * Forwards to the package's complete-style save function rather than to the plain save.
     */
    @JvmStatic
    fun saveBooleanPreferenceAndReturn(context: BaseApplication, name: String, mode: Int, key: String, value: Boolean) =
        app.tasks.saveBooleanPreferenceAndComplete(context, name, mode, key, value)

    // Saves the flag, then hands back the preferences object for further settings.
    @JvmStatic
    fun saveBooleanPreferenceAndGet(context: BaseApplication, name: String, mode: Int, key: String, value: Boolean): AppPreferences {
        app.tasks.saveBooleanPreference(context, name, mode, key, value)
        return AppPreferences.getInstance()
    }

    /**
     * Writes to preferences the caller already holds, instead of opening them by name and mode.
     */
    @JvmStatic
    fun putBooleanPreference(preferences: SharedPreferences, key: String, value: Boolean) =
        app.tasks.saveBoolean(preferences, key, value)

    /**
     * Forwards the call, the response and their two names for the package's success check.
     */
    @JvmStatic
    fun isResponseSuccessful(call: Call<*>, callName: String, response: Response<*>, responseName: String): Boolean =
        app.tasks.isResponseSuccessful(call, callName, response, responseName)

    /**
     * A second name for the same success check, with the same result.
     */
    @JvmStatic
    fun checkResponse(call: Call<*>, callName: String, response: Response<*>, responseName: String): Boolean =
        app.tasks.isResponseSuccessful(call, callName, response, responseName)

    /**
     * The view serves only as the source of resources for the lookup.
     */
    @JvmStatic
    fun getDimension(view: View, resId: Int): Float = app.tasks.getDimension(view, resId)

    /** The dimension in pixels, read through the view's resources; the form the image resizers call. */
    @JvmStatic
    fun getDimension2(view: View, resId: Int): Float = app.tasks.getDimension(view, resId)

    /**
     * A GradientDrawable made for the given type code.
     */
    @JvmStatic
    fun createGradientDrawable(type: Int): GradientDrawable = app.tasks.createGradientDrawable(type)

    /**
     * Another name for createGradientDrawable, with the same result.
     */
    @JvmStatic
    fun createGradient(type: Int): GradientDrawable = app.tasks.createGradientDrawable(type)

    /**
     * A third name for the same drawable factory.
     */
    @JvmStatic
    fun newGradientDrawable(type: Int): GradientDrawable = app.tasks.createGradientDrawable(type)

    /**
     * The view serves only for its context's inflater; a null component uses the default component
     * set on DataBindingUtil.
     */
    @JvmStatic
    fun <T : ViewDataBinding> inflateBinding(view: ViewGroup, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: DataBindingComponent?): T =
        DataBindingUtil.inflate(LayoutInflater.from(view.context), layoutId, parent, attachToParent, component)

    // Truncates like the other dp helpers; at density 2.625, 3dp gives 7.
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * BaseApplication.instance.resources.displayMetrics.density).toInt()

    /**
     * Reads the weak reference's referent through the package helper, which returns a non-null
     * value.
     */
    @JvmStatic
    fun getReferentNonNull(reference: WeakReference<*>?): Any = app.tasks.getReferent(reference)

    /**
     * The list is cast to a list of any values to fit the helper's signature; the helper's result
     * is returned unchanged.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> readParcelItem(creator: Parcelable.Creator<T>, parcel: Parcel, list: ArrayList<T>, index: Int, step: Int): Int =
        app.tasks.addFromParcel(creator, parcel, list as ArrayList<Any?>, index, step)

    /**
     * A null second part is appended as the text null: ("a", null, ';') gives "anull;".
     */
    @JvmStatic
    fun concatWithChar(first: String, second: String?, third: Char): String =
        StringBuilder().append(first).append(second).append(third).toString()

    /**
     * Each null part is appended as the text null, so joining five nulls gives that word five
     * times.
     */
    @JvmStatic
    fun concatFive(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String =
        StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth).toString()

    // Replaces every match of the pattern, as String.replaceAll does.
    @JvmStatic
    fun regexReplace(pattern: String, input: String, replacement: String): String =
        Regex(pattern).replace(input, replacement)

    /**
     * Appends the value and the character to the given builder through the package helper and
     * returns the text.
     */
    @JvmStatic
    fun appendStringAndChar(builder: StringBuilder, value: String?, suffix: Char): String =
        app.tasks.appendStringAndChar(builder, value, suffix)

    /**
     * Another name for appendStringAndChar.
     */
    @JvmStatic
    fun appendAndClose(builder: StringBuilder, value: String?, suffix: Char): String =
        app.tasks.appendStringAndChar(builder, value, suffix)

    /**
     * Built through the package helper from the list's size, the builder and the suffix.
     */
    @JvmStatic
    fun appendSizeAndString(list: ArrayList<*>, builder: StringBuilder, suffix: String): String =
        app.tasks.appendSizeAndString(list, builder, suffix)

    /**
     * A builder that starts with the text and the character.
     */
    @JvmStatic
    fun builderWithChar(text: String, suffix: Char): StringBuilder = app.tasks.newBuilderWithChar(text, suffix)

    /**
     * Both pairs go into a WeakHashMap, so an entry may be dropped once its key is no longer
     * referenced elsewhere.
     */
    @JvmStatic
    fun createWeakMapOfPairs(firstKey: String, firstValue: String, secondKey: String, secondValue: String): WeakHashMap<String, String> =
        app.tasks.weakMapOf(firstKey, firstValue, secondKey, secondValue)

    // The first key gets the signed-in user's id; the second key the given value.
    @JvmStatic
    fun putStringPair(bundle: Bundle, firstKey: String, secondKey: String, secondValue: String) =
        app.tasks.putStrings(bundle, firstKey, secondKey, secondValue)

    /**
     * Another name for putStringPair.
     */
    @JvmStatic
    fun putUserParams(bundle: Bundle, firstKey: String, secondKey: String, secondValue: String) =
        app.tasks.putStrings(bundle, firstKey, secondKey, secondValue)

    /**
     * The four statements are handed to the package helper with the database.
     */
    @JvmStatic
    fun execSqlStatements(database: SupportSQLiteDatabase, first: String, second: String, third: String, fourth: String) =
        app.tasks.execSql(database, first, second, third, fourth)

    // Loads the request's image into its view through the shared Picasso instance.
    @JvmStatic
    fun startTask(request: ImageRequest) = PicassoImageLoader(request).into()

    /**
     * Hands the message and the emitter to the package helper that reports the error.
     */
    @JvmStatic
    fun emitError(message: String, emitter: ObservableEmitter<*>) = app.tasks.emitError(message, emitter)

    /** Loads the request's image into its target with its client, telling its callback the result. */
    @JvmStatic
    fun loadImage(request: app.image.ImageRequest) {
        // With no Picasso client on the request, nothing loads and the callback is not called.
        val client = request.picasso ?: return
        val creator = client.load(request.url)
        // A resource id of 0 means none: no placeholder is set, and the same holds for the error
        // image.
        if (request.placeholderRes != 0) creator.placeholder(request.placeholderRes)
        if (request.errorRes != 0) creator.error(request.errorRes)
        // Picasso reports success or failure to the request's callback after loading into the
        // target.
        creator.into(request.target, request.callback)
    }
}
