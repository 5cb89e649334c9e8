package lists

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** List checks and list-view setup shared by the screens. */
object ListUtils {
    @JvmStatic
    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmStatic
    fun resolveDrawable(context: Context, resourceId: Int): Drawable? = ContextCompat.getDrawable(context, resourceId)

    /** Drops null entries in place, so the list serialises without holes; returns it. */
    @JvmStatic
    fun <T> normalize(list: MutableList<T>): MutableList<T> {
        list.removeAll { it == null }
        return list
    }

    /** A vertical list. */
    @JvmStatic
    fun setUpRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
    }
}
