package androidx.recyclerview.widget

import android.view.View

/** The app's list row holder. */
open class o1_2(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** The row kind the adapter gave this holder. */
    val Z: Int
        get() = itemViewType

    /** The row's position in its adapter, or NO_POSITION while it is being laid out. */
    fun c(): Int = bindingAdapterPosition

    /** Whether the list may recycle this row. */
    fun p(recyclable: Boolean) {
        setIsRecyclable(recyclable)
    }
}
