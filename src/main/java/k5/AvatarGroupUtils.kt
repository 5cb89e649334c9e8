package k5

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.binding.BindableAdapter

/** Binding adapters of lists. */
object AvatarGroupUtils {

    /** Hands the items to the list's adapter, when it takes items from a binding. */
    @JvmStatic
    fun setAppAdapter(recyclerView: RecyclerView, items: ArrayList<*>?) {
        (recyclerView.adapter as? BindableAdapter)?.setData(items)
    }
}
