/*
 * Drives a RecyclerView that shows one of six kinds of search or listing results, with the integer
 * mode deciding how every adapter method reads items, which view types exist, which layouts are
 * inflated and how new data is merged. getItemViewType sorts each entry into a content row or a
 * loader row. onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder,
 * partly through three private helpers, pushes the item, the shared Picasso instance and the click
 * listener into that binding. setData routes incoming lists to updateItems or updateLinks, which
 * refill the single items list and notify the RecyclerView either wholesale or through a DiffUtil
 * result. The loaderEnabled flag, set by the chosen constructor or by enableLoader, decides
 * together with a network check at bind time whether loader rows show a spinning progress bar.
 */
package app.search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.q_2
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ProgressViewHolder
import app.config2.AppPreferences
import app.context.BaseApplication
import app.databinding2.FileItemBinding
import app.databinding2.FileRowBinding
import app.databinding2.HomeLinksItemBinding
import app.databinding2.LinksBinding
import app.databinding2.PeopleItemBinding
import app.databinding2.PeopleSearchBinding
import app.databinding2.QuestionBinding
import app.databinding2.ShowAllPeopleBinding
import app.databinding2.ShowAllPeopleBindingImpl
import app.databinding2.TileLinkBinding
import app.databinding2.TileLinkImageBinding
import app.session.LinksViewHolder
import app.sitelist.LinkViewHolder
import app.sitelist.ShowAllPeopleViewHolder
import app.sitelist.TileLinkViewHolder
import app.ui.AppUtils
import app.ui.ViewUtils
import diff.AwardDiffCallback as ItemDiffCallback
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.util.concurrent.Executors
import com.oblalin.aurora.commons.database.core.tables.ContentEntity
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.sfcore.globalsearchfiles.files.model.FileListItem
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchListItem
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchResultItem
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import fb.ImageCache
import androidx.recyclerview.widget.DiffUtil as DiffCalculator
import graphics.DrawableTint
import linkmodel.LinkSearchResultItem
import questions.QuestionViewHolder
import imageloading.AppServices
import questionsearch.PeopleListItem
import questionsearch.QuestionItem2
import peoplesearch.PeopleSearchViewHolder
import network2.AnalyticsTag
import okio.v
import app.search.SearchResultItem
import resources.ListUtils
import diff.AwardDiffCallback

// One adapter for several result lists; mode selects the list:
// 0 files, 1 people search, 2 questions, 3 links, 4 tile links, otherwise all people.
class SearchResultsAdapter private constructor(
    val items: ArrayList<Any?>,
    val listener: IRecyclerViewClickListener<*>,
    var loaderEnabled: Boolean,
    var mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {

    /**
     * Refers to the companion's shared Picasso; bind code reaches it through
     * holder.adapter.imageLoader, and ShowAllPeopleViewHolder receives it when created.
     */
    val imageLoader: Picasso

    /**
     * All adapter instances share one Picasso with one image cache, executor and stats, built on
     * first use. This throws IllegalArgumentException if
     * BaseApplication.instance is null.
     */
    init {
        imageLoader = sharedImageLoader
    }

    private companion object {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread builds the
         * instance once; if the initializer throws because there is no application instance,
         * nothing is cached and the next access tries again.
         */
        val sharedImageLoader: Picasso by lazy {
        // IDENTITY passes every request through unchanged.
        val transformer = Picasso.RequestTransformer.IDENTITY
        val applicationContext = (BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")).applicationContext
        // Image downloads go through an OkHttp client created by AppUtils, wrapped in Picasso's
        // OkHttp3 downloader.
        val httpClient = AppUtils.createHttpClient()
        val downloader = OkHttp3Downloader(httpClient)
        val cache = ImageCache(applicationContext)
        // At most three image requests run in parallel on this fixed pool.
        val service = Executors.newFixedThreadPool(3)
        Picasso.Builder(applicationContext).downloader(downloader).memoryCache(cache)
            .executor(service).requestTransformer(transformer).build()
        }
    }

    /**
     * Starts from a caller-supplied list with the loader enabled; that list object itself becomes
     * items, so later updates clear and refill the caller's list as well.
     */
    constructor(items: ArrayList<Any?>, listener: IRecyclerViewClickListener<*>, mode: Int) : this(
        items,
        listener,
        true,
        mode
    )

    /**
     * Starts with an empty list; rows arrive later through setData.
     */
    constructor(listener: IRecyclerViewClickListener<*>, loaderEnabled: Boolean, mode: Int) : this(ArrayList(), listener,
            loaderEnabled,
            mode)

            /**
             * Mode 3 (links) starts with the loader disabled, every other mode with it enabled.
             */
            constructor(listener: IRecyclerViewClickListener<*>, mode: Int) : this(ArrayList(), listener, mode != 3, mode)

    /**
     * Mode 5 falls into the else branches everywhere, giving the show-all-people list with the
     * loader off.
     */
    constructor(listener: IRecyclerViewClickListener<*>): this(listener, false, 5)

    /**
     * Delegates to the three-argument list constructor, so the loader starts enabled; a mode of 2
     * stays 2 and any other value becomes 1, e.g. 0 or 4 both end up in the people-search mode.
     */
    constructor(listener: IRecyclerViewClickListener<*>, mode: Int, flags: Int) : this(ArrayList(), listener, if (mode != 2) 1 else 2)

    /**
     * Binds mode 1 rows. A view type of 1 means a non-null, non-loader PeopleSearchResultItem
     * whose inner item goes into the holder's binding; any other type is a progress row.
     */
    private fun bindPeopleItem(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1) {
            // When the wrapped item is null nothing is bound, so a recycled holder keeps whatever
            // it last showed.
            val item: PeopleSearchListItem? = (items[position] as PeopleSearchResultItem?)?.item
            if (item != null) {
                val viewHolder = holder as PeopleSearchViewHolder
                val binding = viewHolder.binding as PeopleSearchBinding
                // Store the item in the binding and request a rebind
                binding.mItem = item
                // Writing mItem directly bypasses the generated setter, so the dirty bit, change
                // notification and rebind request that follow are done by hand; the bit is ORed
                // while holding the binding's lock so other set bits are kept.
                synchronized(binding) {
                    binding.mDirtyFlags = binding.mDirtyFlags or 2L
                }
                binding.notifyPropertyChanged(120)
                binding.requestRebind()
                binding.setImageLoader(viewHolder.adapter.imageLoader);
                binding.setClickListener(viewHolder.adapter.listener);
            }
        } else if(loaderEnabled && AppUtils.isNetworkAvailable()){
            val progressBar: ProgressViewHolder = holder as ProgressViewHolder
            progressBar.progressBar.visibility = View.VISIBLE
            progressBar.progressBar.isIndeterminate = true
        }else{
            val progressBar: ProgressViewHolder = holder as ProgressViewHolder
            progressBar.progressBar.visibility = View.GONE
        }
    }
    /**
     * Binds mode 4 rows. The entry is cast to ContentEntity before the type is checked, so every
     * entry in this mode must be one; since the view type depends only on loaderEnabled, all rows
     * share one layout: type 1 an image tile, type 2 a plain link row.
     */
    private fun bindTileLinkItem(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items.get(position) as ContentEntity
        when (getItemViewType(position)) {
            1 -> {
                val holder = holder as TileLinkViewHolder
                val binding = holder.binding
                val listener = holder.clickListener
                // The holder's binding is cast to the image variant before its listener field is
                // written directly, followed by the manual dirty flag, notification and rebind.
                val tileLinkImageBinding = binding as TileLinkImageBinding
                // Store the listener in the binding and request a rebind
                tileLinkImageBinding.mClickListener = listener
                synchronized(tileLinkImageBinding) {
                    tileLinkImageBinding.mDirtyFlags = tileLinkImageBinding.mDirtyFlags or 2L
                }
                tileLinkImageBinding.notifyPropertyChanged(24)
                tileLinkImageBinding.requestRebind()
                holder.binding.setContent(item)
                AppUtils.tintBlack90Drawable(R.drawable.album_placeholder_content,holder.context)
                AppUtils.tintBlack90Drawable(R.drawable.url_placeholder,holder.context)
                // The tile's image URL and its three image views go to the image helper together
                // with the album placeholder.
                val instance = AppServices.imageHelper
                val url = item.imgUrl
                val imageViewTitle = holder.binding.imageTitleMain
                val imageViewSimple = holder.binding.frameimagePlaceHolder
                val imageViewTitle1 = holder.binding.imageviewPlaceHolder
                instance.bindImagePlaceholder(
                    url,
                    imageViewTitle,
                    imageViewSimple,
                    imageViewTitle1,
                    R.drawable.album_placeholder_content
                )
            }
            2 -> {
                val holder = holder as LinkViewHolder
                val listener = holder.clickListener
                val binding = holder.binding
                // binding is asserted non-null; a holder without one throws here.
                binding!!.setClickListener(listener)
                binding.setContent(item)
                // Titles and subtitles in link rows may wrap to ten lines.
                binding.titleText.maxLines=10
                binding.subtitleText.maxLines=10
            }
        }
    }

    /**
     * Binds the else-mode rows: type 1 is a PeopleListItemEntity shown as a show-all-people tile,
     * any other type a progress row handled as in the other modes.
     */
    private fun bindPeopleListItem(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                val showAllPeopleViewHolder: ShowAllPeopleViewHolder =
                        holder as ShowAllPeopleViewHolder
                val item: PeopleListItemEntity = items[position] as PeopleListItemEntity
                val listener = showAllPeopleViewHolder.clickListener
                val binding = showAllPeopleViewHolder.binding
                val showAllPeopleBinding = binding as ShowAllPeopleBindingImpl
                // Store the listener in the binding and request a rebind
                showAllPeopleBinding.mClickListener = listener
                synchronized(showAllPeopleBinding) {
                    showAllPeopleBinding.mDirtyFlags = showAllPeopleBinding.mDirtyFlags or 4L
                }
                showAllPeopleBinding.notifyPropertyChanged(25)
                showAllPeopleBinding.requestRebind()
                // The holder's dynamic-tile state is copied onto the entity before setContent, so
                // the binding reads it together with the rest of the item.
                item.isDynamicTile = showAllPeopleViewHolder.isDynamicTile
                showAllPeopleViewHolder.binding.setContent(item)
                showAllPeopleViewHolder.binding.setImageLoader(showAllPeopleViewHolder.imageLoader)
                // The textSize view is shown only for tiles that are not dynamic.
                showAllPeopleViewHolder.binding.textSize.visibility = if (!showAllPeopleViewHolder.isDynamicTile) View.VISIBLE else View.GONE

            }

            else -> if (loaderEnabled && AppUtils.isNetworkAvailable()) {
                val progressBar: ProgressViewHolder =
                        holder as ProgressViewHolder
                progressBar.progressBar.visibility = View.VISIBLE
                progressBar.progressBar.isIndeterminate = true
            } else {
                val progressBar: ProgressViewHolder =
                        holder as ProgressViewHolder
                progressBar.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Every mode returns items.size, loader entries included, because loader rows are entries in
     * items rather than extra positions.
     */
    override fun getItemCount(): Int {
        when(mode) {
            0 -> return items.size
            1 -> return items.size
            2 -> return items.size
            3 -> return items.size
            4 -> return items.size
            else -> return items.size
        }
    }

    /**
     * Maps an entry to a view type per mode. In modes 0 to 2 a null entry or one flagged as loader
     * UI gives 2, any other entry 1. Mode 3 inverts the numbering: a loader flag of true gives 1,
     * false or null gives 0. Mode 4 ignores the entry and gives 2 when the loader is disabled,
     * otherwise 1. Modes 3 and else cast without a null check, so entries there must be non-null.
     */
    override fun getItemViewType(position: Int): Int {
        when(mode) {
            0 -> return if (items.get(position) as FileListItem? == null || (items.get(position) as FileListItem).isLoaderUi) 2 else 1
            1 -> return if (items.get(position) as PeopleSearchResultItem? == null || (items.get(position) as PeopleSearchResultItem).isLoaderUI) 2 else 1
            2 -> return if (items.get(position) as PeopleListItem? == null || (items.get(position) as PeopleListItem).isLoaderUI) 2 else 1
            3 -> return if ((items.get(position) as LinkSearchResultItem).isLoaderUI == true) 1 else 0
            4 -> return if (!loaderEnabled) 2 else 1
            else -> return if ((items.get(position) as PeopleListItemEntity).isLoaderUi) 2 else 1
        }
    }

    /**
     * Dispatches on mode; modes 0, 2 and 3 are bound inline, the rest by the private helpers. Each
     * branch recomputes getItemViewType, which must match the type the holder was created for, or
     * the holder casts fail.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                if (getItemViewType(position) == 1) {
                    // Same manual binding sequence as bindPeopleItem, but the FileListItem itself
                    // is stored rather than an inner item.
                    val item: FileListItem? = (items[position] as FileListItem?)
                    if (item != null) {
                        val fileViewHolder = holder as FileViewHolder
                        val binding = fileViewHolder.binding as FileRowBinding
                        // Store the item in the binding and request a rebind
                        binding.mItem = item
                        synchronized(binding) {
                            binding.mDirtyFlags = binding.mDirtyFlags or 2L
                        }
                        binding.notifyPropertyChanged(120)
                        binding.requestRebind()
                        binding.setImageLoader(fileViewHolder.adapter.imageLoader);
                        binding.setClickListener(fileViewHolder.adapter.listener);
                    }
                } else if (loaderEnabled && AppUtils.isNetworkAvailable()) {
                    val progressBar: ProgressViewHolder = holder as ProgressViewHolder
                    progressBar.progressBar.visibility = View.VISIBLE
                    progressBar.progressBar.isIndeterminate = true
                } else {
                    val progressBar: ProgressViewHolder = holder as ProgressViewHolder
                    progressBar.progressBar.visibility = View.GONE
                }
            }
            1 -> {
                bindPeopleItem(holder,position)
            }
            2 -> {
                if (getItemViewType(position) == 1) {
                    // The PeopleListItem entry wraps a QuestionItem2, which is copied field by
                    // field into a SearchResultItem for the question binding.
                    val item: QuestionItem2? = (items[position] as PeopleListItem?)?.item
                    if (item != null) {
                        val questionViewHolder = holder as QuestionViewHolder
                        val i = SearchResultItem()
                        i.id = item.questionId
                        i.siteId = item.siteId
                        i.title = item.title
                        i.hasApprovedAnswer = item.hasApprovedAnswer
                        i.answerCount = item.answerCount
                        i.url = item.url
                        val adapter = questionViewHolder.adapter
                        // Candidates are tried in this order, each guarded by v.J: the site image
                        // document and the site title document (both turned into file URLs by
                        // AppUtils), item.img, item.imgLandscape; otherwise site.img appended to
                        // the base URL minus its final character, or null when the site or its img
                        // is null.
                        i.imgUrl = if (v.J(item.site?.imgContentDocumentId)) AppUtils.buildFileUrl(item.site?.imgContentDocumentId?:"") else if (v.J(item.site?.siteTitleContentDocumentId)) AppUtils.buildFileUrl(item.site?.siteTitleContentDocumentId?:"") else if (v.J(item.img)) item.img else if (v.J(item.imgLandscape)) item.imgLandscape else item.site?.img?.let { AppPreferences.getBaseUrl().dropLast(1) + it }
                        val context = questionViewHolder.context
                        // The question icon is tinted black_60; if the drawable can't be loaded,
                        // setIcon is skipped and the binding keeps any earlier icon.
                        val drawable = ListUtils.getDrawable(context, R.drawable.question_icon_with_padding)
                        val questionBinding = questionViewHolder.binding as QuestionBinding
                        if (drawable != null) {
                            val color = context.getColor(R.color.black_60)
                            DrawableTint.setTint(drawable, color)
                            questionBinding.setIcon(drawable)
                        }
                        questionBinding.setItem(i)
                        questionBinding.setImageLoader(adapter.imageLoader)
                        questionBinding.setClickListener(adapter.listener)
                        val titleView = questionBinding.titleView
                        val subtitleView = questionBinding.subtitleView
                        // Null fields are replaced by false, 0 or an empty string so bindQuestion
                        // receives non-null values for the title and subtitle views.
                        val hasApprovedAnswer = item.hasApprovedAnswer ?: false
                        val answerCount = item.answerCount ?: 0
                        val siteId = item.siteId ?: ""
                        val siteName = item.site?.name ?: ""
                        val context2 = questionBinding.root!!.context
                        val isDuplicate = item.isDuplicate ?: false
                        AnalyticsTag.bindQuestion(titleView, subtitleView, hasApprovedAnswer, answerCount, siteId, siteName, context2, isDuplicate)
                    }
                } else if (loaderEnabled && AppUtils.isNetworkAvailable()) {
                    val progressBar = holder as ProgressViewHolder
                    ViewUtils.showView(progressBar.progressBar)
                    progressBar.progressBar.isIndeterminate = true
                } else {
                    val progressBar = holder as ProgressViewHolder
                    ViewUtils.hideView(progressBar.progressBar)
                }
            }
            3 -> {
                // Mode 3 content rows are type 0. The item is asserted non-null; a null entry
                // would already fail the cast in getItemViewType.
                if (getItemViewType(position) == 0) {
                    val item: LinkSearchResultItem? = items.get(position) as LinkSearchResultItem?
                    val linksViewHolder = holder as LinksViewHolder
                    val binding = linksViewHolder.binding as LinksBinding
                    binding.setContent(item!!)
                    binding.setClickListener(linksViewHolder.adapter.listener)
                }  else if (loaderEnabled && AppUtils.isNetworkAvailable()) {
                    val progressBar: ProgressViewHolder = holder as ProgressViewHolder
                    progressBar.progressBar.visibility = View.VISIBLE
                    progressBar.progressBar.isIndeterminate = true
                } else {
                    val progressBar: ProgressViewHolder = holder as ProgressViewHolder
                    progressBar.progressBar.visibility = View.GONE
                }
            }
            4 -> {
                bindTileLinkItem(holder,position)
            }
            else -> {
                bindPeopleListItem(holder,position)
            }
        }
    }

    /**
     * Creates a holder per mode and view type: type 1 (type 0 in mode 3) gets that mode's content
     * layout and anything else a progress bar layout, except in mode 4, where any other type gets
     * a plain link row instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(mode) {
            0 -> {
                if (viewType == 1) {
                    // The binding returned by q_2.d is cast to FileRowBinding, and the
                    // FileViewHolder keeps this adapter so bind code can read its image loader and
                    // listener.
                    val binding  = q_2.d(parent, R.layout.sf_list_item_global_search_file, parent, false, null,
                        "inflate(\n               \u2026      false\n            )") as FileRowBinding
                    val fileViewHolder: FileViewHolder = FileViewHolder(this, binding)
                    return fileViewHolder
                }
                val progressBar: ProgressViewHolder = ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false))
                return progressBar
            }
            1 -> {
                if (viewType == 1) {
                    val inflate = q_2.d(parent, R.layout.sf_list_item_people_global_search, parent, false, null,
                        "inflate(\n               \u2026      false\n            )") as PeopleItemBinding
                    val peopleViewHolder = PeopleSearchViewHolder(this, inflate)
                    return peopleViewHolder
                }
                val progressBar = ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false))
                return progressBar
            }
            2 -> {
                if (viewType == 1) {
                    val inflate = q_2.d(parent, R.layout.sf_list_item_ques_global_serach, parent, false, null,
                        "inflate(\n               \u2026      false\n            )") as QuestionBinding
                    val questionViewHolder = QuestionViewHolder(this, inflate, parent.context)
                    return questionViewHolder
                }
                val progressBar2 = ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false))
                return progressBar2
            }
            3 -> {
                if (viewType == 0) {
                    val inflate = q_2.d(parent, R.layout.sf_list_item_links, parent, false, null,
                        "inflate(\n               \u2026      false\n            )") as LinksBinding
                    val linksViewHolder = LinksViewHolder(this, inflate)
                    return linksViewHolder
                }
                val progressBar3 = ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false))
                return progressBar3
            }
            4 -> {
                return if (viewType == 1) {
                    val inflater = LayoutInflater.from(parent.context)
                    val inflate = DataBindingUtil.inflate<TileLinkBinding>(inflater,
                        R.layout.sf_list_item_tile_link_with_image_horizontal, parent, false)
                    // The tile holder gets the adapter's click listener and the parent's context,
                    // which bindTileLinkItem uses when tinting placeholders.
                    val linkViewHolder = TileLinkViewHolder(inflate, this.listener, parent.context!!)
                    linkViewHolder
                } else {
                    // Mode 4 rows of type 2, which occur while the loader is disabled, use the
                    // plain link layout.
                    val inflate = HomeLinksItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                    val linkViewHolder2 = LinkViewHolder(inflate, this.listener)
                    linkViewHolder2
                }
            }
            else -> {
                if (viewType == 1) {
                    val inflater = LayoutInflater.from(parent.context)
                    val inflate = DataBindingUtil.inflate<ShowAllPeopleBinding>(inflater,
                        R.layout.sf_list_item_show_all_people, parent, false)
                    // Passes the shared Picasso and the current loaderEnabled value; a later
                    // change to loaderEnabled does not reach holders that already exist.
                    val holder = ShowAllPeopleViewHolder(inflate,
                            this.listener,
                            this.imageLoader,
                            this.loaderEnabled)
                    return holder
                }
                val progressBar = ProgressViewHolder(q_2.b(parent, R.layout.sf_item_progress_bar, parent, false))
                return progressBar
            }
        }
    }

    /**
     * BindableAdapter entry point. Mode 4 accepts any List; every other mode needs an ArrayList,
     * and any other list type fails with ClassCastException.
     */
    override fun setData(data: Any) {
        when(mode) {
            0 -> {
                updateItems(data as ArrayList<Any?>)
            }
            1 -> {
                updateItems(data as ArrayList<Any?>)
            }
            2 -> {
                updateItems(data as ArrayList<Any?>)
            }
            3 -> {
                updateItems(data as ArrayList<Any?>)
            }
            4 -> {
                updateLinks(data as List<Any?>)
            }
            else -> {
                updateItems(data as ArrayList<Any?>)
            }
        }
    }

    /**
     * Replaces the contents of items with list. With an empty adapter, modes 0 to 2 refresh
     * everything through notifyDataSetChanged and the else mode announces the whole range as
     * inserted, while mode 3 always diffs. Otherwise the DiffUtil result is calculated while items
     * still holds the old rows, then items is refilled and the result dispatched, so the
     * RecyclerView gets fine-grained change events. The integer given to the callback differs per
     * mode.
     */
    fun updateItems(list: ArrayList<Any?>) {
        when(mode) {
            0 ->  {
                if (items.isEmpty()) {
                    items.addAll(list)
                    notifyDataSetChanged()
                } else {
                    val diff = DiffCalculator.calculateDiff(ItemDiffCallback(items, list, 1))
                    items.clear()
                    items.addAll(list)
                    diff.dispatchUpdatesTo(this)
                }
            }
            1 -> {
                if (items.isEmpty()) {
                    items.addAll(list)
                    notifyDataSetChanged()
                } else {
                    val diff = DiffCalculator.calculateDiff(ItemDiffCallback(items, list, 2))
                    items.clear()
                    items.addAll(list)
                    diff.dispatchUpdatesTo(this)
                }
            }
            2 -> {
                if (items.isEmpty()) {
                    items.addAll(list)
                    notifyDataSetChanged()
                } else {
                    val diff = DiffCalculator.calculateDiff(ItemDiffCallback(items, list, 3))
                    items.clear()
                    items.addAll(list)
                    diff.dispatchUpdatesTo(this)
                }
            }
            3 -> {
                // Mode 3 has no empty-list shortcut and always goes through the diff.
                val diff = DiffCalculator.calculateDiff(ItemDiffCallback(items, list, 4))
                items.clear()
                items.addAll(list)
                diff.dispatchUpdatesTo(this)
            }
            else -> {
                if (items.isEmpty()) {
                    items.addAll(list)
                    // Counted after addAll, so the inserted range is exactly the new list, e.g.
                    // five entries give notifyItemRangeInserted(0, 5).
                    notifyItemRangeInserted(0, items.size)
                } else {
                    val diff = DiffCalculator.calculateDiff(ItemDiffCallback(items, list, 7))
                    items.clear()
                    items.addAll(list)
                    diff.dispatchUpdatesTo(this)
                }
            }
        }
    }

    /**
     * Mode 4 update path used by setData; it follows the else branch of updateItems but passes its
     * own callback argument.
     */
    fun updateLinks(list: List<Any?>) {
        if (items.isEmpty()) {
            items.clear()
            items.addAll(list)
            notifyItemRangeInserted(0, items.size)
        } else {
            val diff = DiffCalculator.calculateDiff(AwardDiffCallback(items, list, 16))
            items.clear()
            items.addAll(list)
            diff.dispatchUpdatesTo(this)
        }
    }

    /**
     * Sets loaderEnabled to true in every mode. No notify call follows, so rows already bound, and
     * in mode 4 view types already computed, change only when the RecyclerView binds them again.
     */
    fun enableLoader(boolean: Boolean) {
        when(mode) {
            0 -> {
                this.loaderEnabled = true;
            }
            1 -> {
                this.loaderEnabled = true;
            }
            2 -> {
                this.loaderEnabled = true;
            }
            else -> {
                this.loaderEnabled = true;
            }
        }
    }
}
