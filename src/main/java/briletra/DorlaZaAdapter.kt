/*
 * Adapter for a RecyclerView list of company value items, where each row's kind (value, suggested
 * value, loader, header or spacer) comes from flags on the item. setItems diffs the current rows
 * against the new list with AwardDiffCallback, swaps the backing list, then dispatches the
 * changes. Binding fills value rows from their item and sets isSuggested when the view model's
 * selected map holds the item's id; loader rows show an indeterminate bar only when the network is
 * up. Row clicks go to a FeedbackObserverFunction built with this adapter, the item and the
 * holder.
 */
package briletra

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.binding.DorlaZaItemBinding
import app.binding.SpaceBinding2 as SpaceBinding
import app.binding.SuggestedValuesHeaderItemBinding as SuggestedValuesHeaderBinding
import fb.ImageCache
import diff.AwardDiffCallback
import app.dorlaza.viewmodel.CompanyValueViewModel
import app.config2.AppPreferences
import app.content.ContentDetailsHelper
import app.context.BaseApplication
import app.databinding2.ProgressBarItemBinding
import app.diff.calculateDiff
import app.image.PicassoImageGetter
import listeners.FeedbackObserverFunction
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.hideView
import app.ui.showView
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import ui.adapter.SpacerViewHolder

class DorlaZaAdapter(val viewModel: DorlaZaSelection, context: Context?,
                           private val mCallback: IRecyclerViewClickListener<in CompanyValueItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        ExpandCollapseTextView.LinksClickInterface {
    /** Told of each value picked or cleared. */
    val clickListener get() = mCallback

    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder switches on them; value
     * and suggested rows share one layout.
     */
    private val TYPE_ITEM = 1
    private val TYPE_LOADER = 2
    private val TYPE_SUGGESTED_TITLE_HEADER = 3
    private val TYPE_ITEM_SUGGESTED = 4
    private val TYPE_SPACING = 5

    /**
     * Rows may be null; a null row has no flags set, so it is typed TYPE_ITEM and binds with a
     * null item.
     */
    private val items: ArrayList<CompanyValueItem?> = arrayListOf()

    init {
        // Picasso instance over the app's HTTP client with its own image cache; not kept, so shut down at once
        val appContext: Context = BaseApplication.instance
                ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = appContext.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.getHttpClient())
        val cache = ImageCache(applicationContext)
        val service = f0_2()
        val transformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
        c0_2(applicationContext, dispatcher, cache, null, transformer, stats).shutdown()
    }

    /**
     * Empty when no context or no resources are given.
     */
    private val suggestedName: String = context?.resources?.getString(R.string.common_see_more) ?: ""
    private var imageGetter: PicassoImageGetter? = PicassoImageGetter(1)
    init {
        imageGetter?.imageSpecificHeightWidth = HashMap<String, Int>()
        imageGetter?.imageSpecificMaxSize = HashMap<String, FloatArray>()
    }

    /**
     * Flags are tested in order and the first true one wins: an item with both isLoaderUi and
     * isSuggested set is a loader row, and an item with none set is a plain value row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position]?.isLoaderUi == true -> TYPE_LOADER
            items[position]?.isSuggested == true -> TYPE_ITEM_SUGGESTED
            items[position]?.isTitle == true -> TYPE_SUGGESTED_TITLE_HEADER
            items[position]?.isDivider == true -> TYPE_SPACING
            else -> TYPE_ITEM
        }
    }

    override fun clickedLink(link: String, position: Int) {
    }

    override fun getItemCount(): Int {
        return items.size
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and spacer rows need no binding, so only value and loader rows are handled.
        if (holder.itemViewType == TYPE_ITEM || holder.itemViewType == TYPE_ITEM_SUGGESTED) {
            if (holder is CompanyValueViewHolder) {
                val item: CompanyValueItem? = items[position]
                val binding = holder.binding as DorlaZaItemBinding
                binding.item = item
                // With a null selection an empty map is used, so no row is marked.
                val selectedValues = viewModel.selectedDorlaZa.d() ?: HashMap()
                // A null item looks up a null key.
                binding.isSuggested = selectedValues.containsKey(item?.companyValueId)
                binding.brandColor = AppPreferences.getBrandColor()
                // A missing item or description sets empty text.
                ContentDetailsHelper.setContent2(binding.txtDesc, 2, item?.description ?: "")

                (binding.itemContainer).setOnClickListener(FeedbackObserverFunction(3, this, item, holder))
            }
        } else if (holder.itemViewType == TYPE_LOADER) {
            if (holder is ProgressViewHolder) {
                // Without network the bar is hidden, so the loader row shows no spinner.
                if (AppUtils.isNetworkAvailable()) {
                    holder.binding.progressBar.showView()
                    holder.binding.progressBar.isIndeterminate = true
                } else {
                    holder.binding.progressBar.hideView()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM, TYPE_ITEM_SUGGESTED -> {
                val binding = Utils.inflateBinding(parent,
                        R.layout.company_values_list_item,
                        parent, false, null) as DorlaZaItemBinding
                CompanyValueViewHolder(binding)
            }
            TYPE_LOADER -> {
                val binding = Utils.inflateBinding(parent,
                        R.layout.sf_item_progress_bar,
                        parent, false, null) as ProgressBarItemBinding
                ProgressViewHolder(binding)
            }
            TYPE_SUGGESTED_TITLE_HEADER -> {
                val binding = Utils.inflateBinding(parent,
                        R.layout.suggested_values_header_item,
                        parent, false, null) as SuggestedValuesHeaderBinding
                SpacerViewHolder(binding, 0)
            }
            TYPE_SPACING -> {
                val binding = Utils.inflateBinding(parent,
                        R.layout.space,
                        parent, false, null) as SpaceBinding
                SpacerViewHolder(binding, 0)
            }
            else -> {
                // Any unknown view type gets a progress row, so creation always returns a holder.
                val binding = Utils.inflateBinding(parent,
                        R.layout.sf_item_progress_bar,
                        parent, false, null) as ProgressBarItemBinding
                ProgressViewHolder(binding)
            }
        }
    }

    /** Shows [data] (rows may be null) in place of the current rows. */
    fun setItems(data: List<CompanyValueItem?>) {
        // The diff must be taken while items still holds the old rows; the callback is handed this
        // same list, so clearing first would leave no old rows to compare.
        val result = calculateDiff(AwardDiffCallback(this.items, data, 0))
        this.items.clear()
        this.items.addAll(data)
        // Dispatching after the swap keeps the notified positions in line with the new contents.
        result.dispatchUpdatesTo(this)
    }

    /**
     * Same steps as the overload above; a call with an ArrayList of non-null items resolves here
     * as the more specific type.
     */
    fun setItems(data: ArrayList<CompanyValueItem>) {
        val result = calculateDiff(AwardDiffCallback(this.items, data, 0))
        this.items.clear()
        this.items.addAll(data)
        result.dispatchUpdatesTo(this)
    }


}
