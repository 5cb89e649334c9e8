package observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment

/**
 * Watches the content events of a screen's content list (kind 3: a profile's published content)
 * and redraws the list's rows when one of its contents changes, while the screen is shown.
 */
class ContentListObserver(
    private val kind: Int,
    private val fragment: Fragment,
    private val contents: Any?,
    private val adapter: RecyclerView.Adapter<*>
) : Observer<Any?> {

    override fun onChanged(event: Any?) {
        if (event != null && contents != null && fragment.isAdded) {
            adapter.notifyDataSetChanged()
        }
    }
}
