/*
 * Shows either award items (type 0) or company value items (any other type) as RecyclerView rows;
 * the constructor's type, not per-row view types, picks layout, holder and binding branch. Callers
 * push data through setAwards or setDorlaZa, or their expand aliases. These keep the full list in
 * filterItems, collapse lists longer than eight into seven rows plus a see-more row in items, and
 * dispatch a DiffUtil result. Binding reads items by position, and each row's click goes to a
 * ClickDispatcher built with this adapter.
 */
package app.listeners

import androidx.recyclerview.widget.DiffUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.AwardItemBinding
import app.binding.ProfileRecognitionDorlaZaFilterBinding
import app.binding.ViewBindingBase
import diff.AwardDiffCallback
import app.recognition.ProfileAwardItemClickListener
import app.tasks.Utils
import theme.ThemeColors
import app.ui.ViewUtils
import app.util.CommonUtils
import app.util4.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import okio.v

class RecognitionItemAdapter(
    val context: Context,
    callBack: ProfileAwardItemClickListener,
    val type: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stored under the broader listener interface so it can be assigned to the bindings' listener
     * variables; it always comes from a ProfileAwardItemClickListener, so the cast in listener
     * holds.
     */
    val callback: IRecyclerViewClickListener<*> = callBack

    /**
     * Rows actually displayed, possibly collapsed; getItemCount and bindItem both index into this
     * list, so it changes only together with a dispatched diff.
     */
    val items = ArrayList<Any>()

    /**
     * Full list from the last call made with seemore false; a later call with seemore true shows
     * this list in full instead of the collapsed one.
     */
    val filterItems = ArrayList<Any>()

    // The "see more" row's names, as the click dispatcher uses them.
    val seeMoreData get() = filterItems
    val listener get() = callback as ProfileAwardItemClickListener
    /**
     * With seemore true the passed list is ignored and the stored full list is shown uncollapsed.
     */
    fun expandAwards(newItems: ArrayList<out Any>, seemore: Boolean) = setAwards(newItems, seemore)
    fun expandValues(newItems: ArrayList<out Any>, seemore: Boolean) = setDorlaZa(newItems, seemore)

    override fun getItemCount(): Int {
        when (type) {
            0 -> {
                return items.size
            }
            else -> {
                return items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                bindItem(holder, position)
            }
            else -> {
                bindItem(holder,position)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The adapter-wide type, not viewType, picks the layout, so one adapter never mixes award
        // and company value rows.
        return when (type) {
            0 -> {
                val binding: ViewBindingBase = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.people_peer_to_peer_award_list_item, parent, false, null
                )
                AwardItemHolder(binding)
            }
            else -> {
                val binding: ProfileRecognitionDorlaZaFilterBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.profile_recognition_company_values_filter, parent, false, null
                )
                CompanyValueHolder(binding)
            }
        }
    }

    fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                if (holder is AwardItemHolder) {
                    val item: AwardItem?
                    item = items[position] as AwardItem?
                    val binding: AwardItemBinding = holder.binding as AwardItemBinding
                    binding.item = item
                    // Marks the item variable as changed
                    synchronized(binding) {
                        binding.mDirtyFlags = binding.mDirtyFlags or 1L
                    }
                    binding.notifyPropertyChanged(120)
                    // Applying the bindings now rather than on the next frame keeps a recycled row
                    // from briefly showing the previous item.
                    binding.executePendingBindings()
                    (holder.binding as AwardItemBinding).listener = callback
                    var name: String? = item?.awardName
                    // Resource lookup is attempted only when v.J(name) returns true.
                    if (v.J(name)) {
                        // Award names holding an "rti18n" key are looked up as string resources
                        if (name != null && name.contains("rti18n")) {
                            // Dots and colons become underscores to form a resource name, e.g.
                            // "x.rti18n:y" becomes "x_rti18n_y".
                            val awardName = name.replace(".", "_").replace(":", "_")
                            try {
                                val identifier: Int = context.getResources()
                                    .getIdentifier(awardName, "string", context.getPackageName())
                                name = context.getString(identifier)
                            } catch (exception: RuntimeException) {
                                name = awardName
                            }
                        }
                    }
                    // Legacy HTML mode lets markup in award names render; a null name leaves the
                    // row blank.
                    binding.nameView.text = if (name != null) {
                        HtmlCompat.fromHtml(name, HtmlCompat.FROM_HTML_MODE_LEGACY) ?: ""
                    } else {
                        ""
                    }
                    binding.messageView.text = CommonUtils.appendBoxedAndChar(
                        StringBuilder("  ("), item?.count, ')'
                    )
                    // Award rows pass 1 and company value rows pass 2 as the last ClickDispatcher
                    // argument, along with the item, adapter and position.
                    binding.container.setOnClickListener(ClickDispatcher(item, this, position, 1))
                }
            }
            else -> {
                if (holder is CompanyValueHolder) {
                    val item: CompanyValueItem?
                    item = items[position] as CompanyValueItem?
                    val binding: ProfileRecognitionDorlaZaFilterBinding = holder.binding
                    binding.listener = callback
                    binding.companyValueName.text = item?.name
                    // A missing count clears the text rather than leaving a recycled row's old
                    // count.
                    if (item?.count != null)
                        binding.companyValueCount.text = Utils.appendStringAndChar(
                            StringBuilder(" ("), item.count?.toString(), ')'
                    )
                    else
                        binding.companyValueCount.text = ""
                    // Both branches set color and visibility because holders are recycled;
                    // otherwise a row reused after the see-more row would keep its theme color and
                    // hidden count.
                    if(item != null && item.isSeeMore){
                        binding.companyValueName.setTextColor(ThemeColors.getThemeColor())
                        ViewUtils.hideView(binding.companyValueCount)
                    } else{
                        binding.companyValueName.setTextColor(ContextCompat.getColor(context, R.color.black_90))
                        ViewUtils.showView(binding.companyValueCount)
                    }

                    binding.companyValueLayout.setOnClickListener(ClickDispatcher(item, this, position, 2))

                }
            }
        }
    }

    fun setDorlaZa(newItems: ArrayList<out Any>,seemore: Boolean) {
        val fileItems = ArrayList<Any>()
        if(!seemore) {
            filterItems.clear()
            filterItems.addAll(newItems)
        }
        // Collapsing starts above eight items: for 12 values, rows 0 to 6 are kept and a see-more
        // row makes 8; exactly 8 values show unchanged. Slicing newItems matches filterItems here,
        // since this branch runs only right after filterItems was copied from it.
        if(filterItems.size > 8 && !seemore){
            fileItems.addAll(ArrayList(newItems.subList(0, 7)))
            val companyValueItem = CompanyValueItem(context.getString(R.string.common_see_more))
            companyValueItem.isSeeMore = true
            fileItems.add(companyValueItem)
        }else
            fileItems.addAll(filterItems)
        // The diff is computed while items still holds the old rows, so the steps must stay in
        // this order: compute, replace contents, then dispatch.
        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(this.items, fileItems, 0))
        this.items.clear()
        this.items.addAll(fileItems)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Same collapsing as setDorlaZa, with the "see more" row built as an AwardItem flagged
     * isSeemore.
     */
    fun setAwards(newItems: ArrayList<out Any>,seemore: Boolean) {
        val fileItems = ArrayList<Any>()
        if(!seemore) {
            filterItems.clear()
            filterItems.addAll(newItems)
        }
        if(filterItems.size > 8 && !seemore){
            fileItems.addAll(ArrayList(newItems.subList(0, 7)))
            val awardItem = AwardItem()
            awardItem.isSeeMore = true
            // The see-more row carries the localized string as its awardName, so bindItem renders
            // it like any other award name.
            awardItem.awardName = context.getString(R.string.common_see_more)
            fileItems.add(awardItem)
        }else
            fileItems.addAll(filterItems)

        val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(this.items, fileItems, 10))
        this.items.clear()
        this.items.addAll(fileItems)
        diffResult.dispatchUpdatesTo(this)
    }
}
