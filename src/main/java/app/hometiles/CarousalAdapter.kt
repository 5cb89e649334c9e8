/*
 * Feeds the home carousel's RecyclerView from a private list that setItems replaces as a whole,
 * recording the state passed with it. Every style inflates the same row layout, and only style 2
 * resizes rows, at creation, to a share of the parent's width. Binding fills the title, a fallback
 * label and an image loaded by Glide or a placeholder, and wires a tap to hand the entity to the
 * callback.
 */
package app.hometiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import com.bumptech.glide.Glide
import com.oblalin.aurora.commons.database.core.tables.HomeCarousalEntity
import com.oblalin.aurora.sfcore.utils.spans.SharedPostSpan.SharedSpanClickInterface
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemHomeCarousalMobileStandardBinding

/**
 * The items of the home carousel; style 2 is the standard carousel (items a little narrower than
 * the list, so the next one peeks in), 1 the showcase and 0 any other (items as wide as the list).
 */
class CarousalAdapter(
    private val callback: IRecyclerViewClickListener<Any>,
    val sharedSpanClickInterface: SharedSpanClickInterface,
    private val style: Int
) : RecyclerView.Adapter<CarousalAdapter.ItemHolder>() {

    /**
     * Owned by the adapter: setItems copies the entities in, so later changes to the caller's list
     * do not reach the rows.
     */
    private val items = ArrayList<HomeCarousalEntity>()

    /** The carousel's state (5 on a large screen, 2 otherwise) when its items were set. */
    var state: Int = 0
        private set

    class ItemHolder(val binding: SfListItemHomeCarousalMobileStandardBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Clears, then adds, so duplicates are kept and an empty list empties the carousel;
     * notifyDataSetChanged redraws every row because no diff is taken.
     */
    fun setItems(state: Int, newItems: List<HomeCarousalEntity>) {
        this.state = state
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding: SfListItemHomeCarousalMobileStandardBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.sf_list_item_home_carousal_mobile_standard, parent, false
        )
        // The width is read when the row is made, so a parent not yet laid out (width 0) keeps the
        // layout's own width; a 1000 px parent gives 850 px rows.
        if (style == 2 && parent.width > 0) {
            binding.root.layoutParams.width = (parent.width * 0.85).toInt()
        }
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.txtCarousalTitle.text = item.title
        // The first non-null of site name, content type and type is chosen, so a blank but
        // non-null site name hides the label even when a content type exists.
        val label = item.siteName ?: item.contentType ?: item.type
        binding.txtCarousalType.text = label
        if (label.isNullOrBlank()) ViewUtils.gone(binding.txtCarousalType) else ViewUtils.visible(binding.txtCarousalType)
        // A null or blank URL shows the placeholder at once; otherwise Glide shows it while
        // loading.
        if (item.imgUrl.isNullOrBlank()) {
            binding.imgCarousal.setImageResource(R.drawable.page_placeholder_content)
        } else {
            Glide.with(binding.imgCarousal).load(item.imgUrl).centerCrop()
                .placeholder(R.drawable.page_placeholder_content).into(binding.imgCarousal)
        }
        // Set on each bind so that a recycled row hands on the entity it shows now.
        binding.root.setOnClickListener { callback.onItemClick(item) }
    }
}
