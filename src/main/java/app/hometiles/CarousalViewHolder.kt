package app.hometiles

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.SfCarousalRecyclerViewBinding

/** The home carousel row: one adapter per carousel style, made when first needed. */
class CarousalViewHolder(
    val binding: SfCarousalRecyclerViewBinding,
    val callback: IRecyclerViewClickListener<Any>,
    val context: Context,
    val sharedSpanClickInterface: SharedSpanClickInterface
) : RecyclerView.ViewHolder(binding.root) {

    var standardAdapter: CarousalAdapter? = null
    var showcaseAdapter: CarousalAdapter? = null
    var defaultAdapter: CarousalAdapter? = null

    /** The last item position seen visible, kept for the arrows. */
    var lastVisiblePosition: Int = 0

    /** Lays the carousel out horizontally; a single item has nothing to scroll to. */
    fun setLayoutManager(recyclerView: RecyclerView, itemCount: Int) {
        recyclerView.layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean = itemCount > 1
        }
    }
}
