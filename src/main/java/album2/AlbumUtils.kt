/*
 * Stateless helpers for album views, errors and strings.
 */
package album2

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.skydoves.balloon.Balloon
import io.reactivex.ObservableEmitter
import org.threeten.bp.temporal.TemporalField
import retrofit2.Call

object AlbumUtils {

    /**
     * Throws a NullPointerException with viewName as its message when the balloon's content has no
     * view with this id.
     */
    fun findViewById2(balloon: Balloon, id: Int, viewName: String): View {
        return balloon.getContentView().findViewById<View>(id) ?: throw NullPointerException(viewName)
    }

    fun setBackgroundColorRes(view: View, colorResId: Int) {
        val context = view.context
        val colorInfo = context.getColor(colorResId)
        view.setBackgroundColor(colorInfo)
    }

    fun failCall(call: Call<*>, callName: String, error: Throwable, errorName: String, observer: ObservableEmitter<*>, throwable: Throwable) {
        observer.onError(throwable)
    }

    fun failCast(value: FragmentActivity): Nothing {
        throw ClassCastException()
    }

    /**
     * Example: fieldName "a" (hashCode 97), h 1 and next 31 give (97 + 1) * 31 = 3038.
     */
    fun combineHash(fieldName: String, h: Int, next: Int): Int {
        return (fieldName.hashCode() + h) * next
    }

    fun appendField(prefix: String, field: TemporalField): String {
        return StringBuilder(prefix).append(field).toString()
    }

    /**
     * Appends to sb itself, so the caller's builder grows. An empty sb, [1, 2] and ',' return "[1,
     * 2],".
     */
    fun appendList(sb: StringBuilder, list: List<*>, sep: Char): String {
        sb.append(list)
        sb.append(sep)
        return sb.toString()
    }
}
