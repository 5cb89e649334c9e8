/*
 * Runs one RecyclerView list whose kind is fixed at construction by viewType: links (0), apps (1),
 * content filters (2), site files with a loader row (3), question attachments (4) or nominations
 * (5). Each constructor sets viewType and fills the shared fields source, dataSource and items,
 * whose meaning depends on that kind. The creation, count, row-type and bind methods switch on
 * viewType and cast these fields back to the types the matching constructor stored. New rows
 * arrive through setData or updateItems, which swap list contents in place and then call d() or
 * dispatch a computed diff. For kinds 3 and 5, c marks loader entries, which m and the bind steps
 * render as progress bars.
 */
package adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.AdapterView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2

import app.context.BaseApplication

import bindingutils.BindingUtils

import cache.MemoryCache

import callbacks.ImageCallback

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.question.FileItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.sfcore.binding.BindableAdapter
import com.oblalin.aurora.sfcore.launchpad.model.ListOfApp
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model.ListOfItems
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import databinding.SfSiteFileRowBinding
import app.databinding2.ProgressBarItemBinding
import databinding.SfFragmentLinksAdapterBinding
import databinding.SfListItemAppsBinding
import databinding.SfQnaAttachmentFileBinding
import databinding.SfRecognitionHubNominationAdapterBinding
import databinding.SfSiteContentTabFilterLayoutBinding

import diff.ListDiffCallback

import graphics.DrawableTint

import app.util.CommonUtils

import app.media.ImageLoader

import imaging.PicassoProvider

import app.adapter.ItemClickListener

import java.util.ArrayList

import com.oblalin.aurora.sfcore.navigation_drawer.apps.AppsClickListener
import launchpad.AppViewHolder

import linkmodels.LinkItem

import links.LinksViewModel

import logging.Logger

import app.callbacks.ViewModelViewHolder

import app.config2.AppPreferences

import app.ui2.ProgressViewHolder

import questions.AttachmentViewHolder

import app.pelrinia.RecognitionViewModel

import resources.ResourceUtils

import sitecontent.ContentFilterViewHolder

import sitefiles.FileProgressViewHolder
import sitefiles.FileViewHolder

import app.ui.AppUtils
import app.ui.ViewUtils

import listeners.FeedbackObserverFunction

/**
 * One instance serves one kind of list; nothing reassigns viewType after construction, so every
 * switch below takes the same branch for the adapter's whole life.
 */
class MultiViewAdapter : r0_2, BindableAdapter {
    // Selects which list this adapter serves and how the fields below are used
    val viewType: Int
    /**
     * Row callbacks by kind: the LinksViewModel for 0, whose linksList supplies the link rows; the
     * AppsClickListener for 1; the IRecyclerViewClickListener for 2, 3 and 5; and the
     * IQuestionDetailPageCallback for 4. Filter and file view holders reach it through their
     * adapter reference.
     */
    val source: Any?
    var items: Any? = null
    /**
     * Second slot by kind: the c0_2 built in the constructors for 1, 3 and 4, the
     * OnItemClickListener for 0, the filter list itself for 2 and the RecognitionViewModel for 5.
     * For kind 2, items is not a row list at all, because m stores the parent's Context in it.
     */
    val dataSource: Any?

    constructor(listener: AppsClickListener) : super() {
        viewType = 1
        source = listener
        // Construction fails here with IllegalArgumentException if BaseApplication.appContext is
        // still null, so this adapter can only be built once that context is set.
        val context: Context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        // Each adapter gets its own cache instance, and that one instance is passed to k0_2, k_2
        // and c0_2 alike.
        val cache = MemoryCache(applicationContext)
        val service = f0_2()
        val requestTransformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
        dataSource = c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats)
        items = ArrayList<Any?>()
    }

    /**
     * Links list (kind 0): items starts empty and is only filled by updateItems, while bind reads
     * link rows from the view model.
     */
    constructor(viewModel: LinksViewModel, listener: AdapterView.OnItemClickListener) : super() {
        viewType = 0
        source = viewModel
        dataSource = listener
        items = ArrayList<Any?>()
    }

    /**
     * Nominations list (kind 5): no c0_2 is built; bind takes Picasso from PicassoProvider and
     * reads the selected delegate from this view model.
     */
    constructor(listener: IRecyclerViewClickListener<*>, viewModel: RecognitionViewModel) : super() {
        viewType = 5
        source = listener
        dataSource = viewModel
        items = ArrayList<Any?>()
    }

    /**
     * Attachments list (kind 4): the callback is handed to every AttachmentViewHolder at creation
     * and bound to each row from there.
     */
    constructor(callback: IQuestionDetailPageCallback) : super() {
        viewType = 4
        source = callback
        items = ArrayList<Any?>()
        val context: Context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
        val cache = MemoryCache(applicationContext)
        val service = f0_2()
        val requestTransformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
        dataSource = c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats)
    }

    /**
     * Explicit kind: type 3 gives the file list, with the same c0_2 set-up as the apps constructor
     * and an empty items list. Any other type, such as 2 for filters, keeps its rows in dataSource
     * and leaves items null until m stores a Context there.
     */
    constructor(listener: IRecyclerViewClickListener<*>, type: Int) : super() {
        viewType = type
        if (type == 3) {
            source = listener
            val context: Context = BaseApplication.appContext
                ?: throw IllegalArgumentException("Context must not be null.")
            val applicationContext = context.applicationContext
            val downloader = OkHttp3Downloader(AppUtils.createHttpClient())
            val cache = MemoryCache(applicationContext)
            val service = f0_2()
            val requestTransformer = Picasso.RequestTransformer.IDENTITY
            val stats = k0_2(cache)
            val dispatcher = k_2(applicationContext, service, c0_2.m, downloader, cache, stats)
            dataSource = c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats)
            items = ArrayList<Any?>()
        } else {
            source = listener
            dataSource = ArrayList<Any?>()
        }
    }

    /**
     * Inflates the row layout chosen by this.viewType and wraps it in the matching holder. The
     * parameter viewType is the per-position row type from c and only matters for kinds 3 and 5:
     * for kind 3, 0 gives a file row and anything else a progress row; for kind 5, 1 gives a
     * nomination row and anything else a progress row.
     */
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                val binding: SfFragmentLinksAdapterBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_fragment_links_adapter, parent, false, null
                )
                LinkViewHolder(binding)
            }

            1 -> {
                val binding: SfListItemAppsBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_list_item_apps, parent, false, null
                )
                AppViewHolder(binding)
            }

            2 -> {
                // bindFilterItem reads this Context back with !! to resolve colours, so a filter
                // row can only be bound after this branch has run at least once.
                items = parent.context
                val b = BindingUtils.inflate(
                    parent,
                    R.layout.sf_site_content_tab_filter_layout, parent, false, null
                ) as SfSiteContentTabFilterLayoutBinding
                ContentFilterViewHolder(this, b)
            }

            // Example: items [fileA, null] gives row types 0 and 1 from c, so position 0 gets a
            // FileViewHolder and position 1 gets the progress row.
            3 ->
                if (viewType == 0) {
                    val binding = BindingUtils.inflate(
                        parent, R.layout.sf_site_file_row, parent, false, null
                    ) as SfSiteFileRowBinding
                    FileViewHolder(this, binding)
                } else {
                    val bindingProgress = BindingUtils.inflate(
                        parent, R.layout.sf_item_progress_bar, parent, false, null
                    ) as ProgressBarItemBinding
                    FileProgressViewHolder(bindingProgress)
                }

            4 -> {
                val binding: SfQnaAttachmentFileBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.sf_qna_attachment_file, parent, false, null
                )
                // The cast holds only when source was set by the kind-4 constructor.
                AttachmentViewHolder(binding, source as IQuestionDetailPageCallback)
            }

            else -> if (viewType == 1) {
                val binding: SfRecognitionHubNominationAdapterBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.sf_recognition_hub_nomination_adapter,
                        parent,
                        false,
                        null
                    )
                // Nomination holders carry both the click listener and the RecognitionViewModel,
                // which bindNominationItem reads back from dataSource.
                ViewModelViewHolder(
                    binding,
                    source as IRecyclerViewClickListener<*>,
                    dataSource as RecognitionViewModel
                )
            } else {
                // Row type 2 from c, a PeopleItem with isLoaderUi set, gets a plain progress-bar
                // view.
                val listItem: View =
                    androidx.fragment.app.q_2.b(parent, R.layout.sf_item_progress_bar, parent, false)
                ProgressViewHolder(listItem)
            }
        }
    }

    /**
     * Binds one row: kinds 0 and 1 are handled inline, and the rest go to the private bind
     * helpers. Each of these casts holder to the class m produced for the same kind and row type.
     */
    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                if (holder is LinkViewHolder) {
                    // Link rows come from the view model's current linksList value rather than
                    // from items; a null value passes a null link to the binding.
                    val list = (source as LinksViewModel).linksList.value
                    val link: LinkItem? = list?.get(position)
                    holder.binding.setItem(link)
                    holder.binding.layoutLink.setOnClickListener(
                        ItemClickListener(
                            this,
                            position, 8
                        )
                    )
                }
                return
            }
            1 -> {
                val holders = holder as AppViewHolder
                holders.binding.tvAppName.setText((items as ArrayList<ListOfApp>).get(position).name)
                // URLUtil.isValidUrl returns false for null, empty and malformed strings, so apps
                // without a usable icon URL get the placeholder drawable instead of a request.
                val isUrlValid: Boolean = URLUtil.isValidUrl((items as ArrayList<ListOfApp>).get(position).img)
                val binding: SfListItemAppsBinding = holders.binding
                // Only rows with a valid icon URL load the icon; others just show the placeholder.
                if (isUrlValid) {
                    // For kind 1, dataSource holds the c0_2 built in the constructor; the null
                    // check only covers the nullable cast.
                    val imageLoader: c0_2? = dataSource as c0_2?
                    if (imageLoader != null) {
                        val requestCreator = imageLoader.d((items as ArrayList<ListOfApp>).get(position).img)
                        requestCreator.c = true
                        requestCreator.b()
                        requestCreator.d = true
                        requestCreator.f(binding.imgAppIcon, ImageCallback(1))
                    }
                } else {
                    binding.imgAppIcon.setImageResource(R.drawable.album_placeholder_content)
                }
                // Set again on every bind so that a reused holder's listener carries the position
                // it now shows.
                binding.layoutApp.setOnClickListener(
                    ItemClickListener(
                        this, position, 9
                    )
                )
            }

            2 -> bindFilterItem(holder, position)

            3 -> bindFileItem(holder, position)

            4 -> bindAttachmentItem(holder, position)

            else -> bindNominationItem(holder, position)
        }
    }

    /**
     * Row count by kind: kind 2 counts the filter list in dataSource, and every other kind counts
     * items. Only kind 4 treats a null items as zero rows; the other casts require a list.
     */
    override fun a(): Int {
        return when (viewType) {
            0 -> (items as ArrayList<*>).size
            1 -> (items as ArrayList<*>).size
            2 -> (dataSource as List<*>).size
            3 -> (items as List<*>).size
            4 -> (items as ArrayList<*>?)?.size ?: 0
            else -> (items as ArrayList<*>).size
        }
    }

    /**
     * Row type per position: kind 3 gives 1 for a null entry, the loader placeholder, and 0 for a
     * file; kind 5 gives 2 for a PeopleItem flagged isLoaderUi and 1 otherwise; every other kind
     * has the single type 0.
     */
    override fun c(position: Int): Int {
        return when (viewType) {
            3 -> if ((items as List<*>)[position] == null) 1 else 0
            5 -> if ((items as ArrayList<PeopleItem>)[position].isLoaderUi) 2 else 1
            else -> 0
        }
    }

    /**
     * A null FileItem skips every binding step. Otherwise the binding gets the callback the holder
     * received in m, the item and the ImageLoader object.
     */
    private fun bindAttachmentItem(holder: RecyclerView.ViewHolder, position: Int) {
        val list: ArrayList<FileItem?> = items as ArrayList<FileItem?>
        val fileItem: FileItem? = list.get(position)
        if (fileItem != null) {
            val h = holder as AttachmentViewHolder
            val binding: SfQnaAttachmentFileBinding = h.binding
            val listener: IQuestionDetailPageCallback = h.callback
            binding.setCallback(listener)
            h.binding.setItem(fileItem)
            h.binding.setImageLoader(ImageLoader)
        }
    }

    /**
     * Uses c(position) to tell a nomination row (1) from a loader row (2). The checkbox area is
     * shown only when the view model's selected delegate has status OVERDUE, CLOSED or
     * OPEN_TIME_CONSTRAINT, so a null delegate or any other status keeps it hidden.
     */
    private fun bindNominationItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (c(position) == 1) {
            var isOverDue = false
            val holder = viewHolder as ViewModelViewHolder
            val list: ArrayList<PeopleItem> = items as ArrayList<PeopleItem>
            val nomination: PeopleItem = list[position]
            val viewModel = dataSource as RecognitionViewModel
            val config: DelegateItem? = viewModel.selectedDelegate
            if (config?.status == "OVERDUE" ||
                config?.status == "CLOSED" ||
                config?.status == "OVERDUE" ||
                config?.status == "OPEN_TIME_CONSTRAINT"
            ) isOverDue = true
            holder.binding.setPicasso(PicassoProvider.getPicasso())
            holder.binding.setCallback(holder.callback)
            holder.binding.setItem(nomination)
            // Example: percentageOfVotes 40 gives the text (40%); the progress bar is moved only
            // when the value is non-null.
            val titleText = "(" + nomination.percentageOfVotes + "%)"
            holder.binding.tvVotePercentage.setText(titleText)
            val votePercentage = nomination.percentageOfVotes
            if (votePercentage != null) {
                holder.binding.progressVote.progress = votePercentage
            }
            holder.binding.progressVote.setIndicatorColor(AppPreferences.getBrandColorInt())
            // A fresh drawable is tinted with the brand colour and handed to the checkbox click
            // listener; this method does not set it on any view.
            val backgroundDrawable: Drawable? =
                ResourceUtils.getDrawable(holder.binding.root.context, R.drawable.recognition_rect_with_brand_alpha_bg)
            if (backgroundDrawable != null) {
                val brandColor = AppPreferences.getBrandColorInt()
                DrawableTint.setTint(backgroundDrawable, brandColor)
            }
            if (isOverDue) {
                ViewUtils.showView(holder.binding.layCheckbox)
            } else {
                ViewUtils.hideView(holder.binding.layCheckbox)
            }
            holder.binding.layCheckbox.setOnClickListener(
                FeedbackObserverFunction(14, nomination, holder, backgroundDrawable)
            )
        } else {
            // Loader entry: the spinner is shown, indeterminate, only while AppUtils reports a
            // network, and is hidden otherwise.
            val finalHolder = viewHolder as ProgressViewHolder
            if (AppUtils.isNetworkAvailable()) {
                ViewUtils.showView(finalHolder.progressBar)
                finalHolder.progressBar.isIndeterminate = true
            } else {
                ViewUtils.hideView(finalHolder.progressBar)
            }
        }
    }

    /**
     * data must be a non-null ArrayList, because any other value makes the cast throw before
     * updateItems runs.
     */
    override fun setData(data: Any?) {
        updateItems(data as ArrayList<Any?>)
    }

    /**
     * Binds one filter chip. The item is read at position, while the selected state is read and
     * written at the holder's bindingAdapterPosition, which picks brand styling or neutral
     * styling.
     */
    private fun bindFilterItem(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ContentFilterViewHolder
        val fil: List<ContentFilter?> = dataSource as List<ContentFilter?>
        val filterItem: ContentFilter? = fil.get(position)
        if (filterItem != null) {
            h.binding.setItem(filterItem)
            h.binding.setListener(h.adapter.source as IRecyclerViewClickListener<*>)
        }
        // Labels over 30 characters are cut to their first 30 plus "...", so a 35-character label
        // becomes 33 characters, while a 30-character label is kept whole.
        val title =
            if ((filterItem?.label?.length ?: 0) > 30) StringBuilder()
                .append(filterItem?.label?.substring(0, 30))
                .append("...").toString() else filterItem?.label
        h.binding.tvFilterButton.text = title
        val currentFiltered: List<ContentFilter?> =
            dataSource as List<ContentFilter?>
        val item: ContentFilter? = currentFiltered.get(h.bindingAdapterPosition)
        if (item != null && item.selected) {
            // items holds the Context that m stored for kind 2; the !! throws if no filter holder
            // has been created yet.
            h.binding.tvFilterButton.setTextColor((items as Context?)!!.getColor(R.color.stickwhite))
            val brandColor = AppPreferences.getBrandColorInt()
            // Selected chip: brand-coloured fill with a 1 dp stroke of the same colour and 4 dp
            // corners. The visible text becomes the filter's title, while the truncated label goes
            // to the hint.
            val corners: Float =
                AppUtils.dipToPx(4.0f).toFloat()
            val rectangleShape = GradientDrawable()
            rectangleShape.setColor(brandColor)
            rectangleShape.cornerRadius = corners
            val strokeWidth: Int =
                AppUtils.dipToPx(1.0f)
            rectangleShape.setStroke(strokeWidth, brandColor)
            h.binding.tvFilterButton.background = rectangleShape
            h.binding.tvFilterButton.hint = title
            h.binding.tvFilterButton.text = (dataSource as List<ContentFilter?>)[h.bindingAdapterPosition]?.title
            (dataSource as List<ContentFilter?>)[h.bindingAdapterPosition]?.selected =
                true
        } else {
            // Unselected chip: white fill, systemgrey5 stroke, black_90 text and the truncated
            // label as both text and hint.
            h.binding.tvFilterButton.setTextColor((items as Context?)!!.getColor(R.color.black_90))
            val brandColor = (items as Context?)!!.getColor(R.color.white)
            val strokeColor: Int = (items as Context?)!!.getColor(R.color.systemgrey5)
            val corners: Float =
                AppUtils.dipToPx(4.0f).toFloat()
            val strokeWidth: Int =
                AppUtils.dipToPx(1.0f)
            val rectangleShape = GradientDrawable()
            rectangleShape.setColor(brandColor)
            rectangleShape.cornerRadius = corners
            rectangleShape.setStroke(strokeWidth, strokeColor)
            h.binding.tvFilterButton.background = rectangleShape
            h.binding.tvFilterButton.hint = title
            h.binding.tvFilterButton.text = title
            (dataSource as List<ContentFilter?>)[h.bindingAdapterPosition]?.selected =
                false
        }
    }

    /**
     * Binds kind-3 rows. Rows of any non-zero type are loader rows and return early. File rows
     * choose between the folder icon, an image thumbnail and an extension badge, then fill in size
     * and name.
     */
    private fun bindFileItem(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = holder.itemViewType
        if (itemViewType != 0) {
            // Loader row shown while further files are fetched
            if (itemViewType == 1 && holder is FileProgressViewHolder) {
                if (AppUtils.isNetworkAvailable()) {
                    ViewUtils.showView(holder.binding.progressBar)
                    holder.binding.progressBar.isIndeterminate = true
                } else {
                    ViewUtils.hideView(holder.binding.progressBar)
                }
            }
            return
        }
        // A holder of another class at a file position is left untouched.
        if (holder !is FileViewHolder) {
            return
        }
        val h: FileViewHolder = holder
        val listOfItems: ListOfItems? = (items as List<ListOfItems?>).get(position)
        listOfItems?.let {
            h.binding.setItem(it)
            h.binding.setListener(h.adapter.source as IRecyclerViewClickListener<*>)
        }

        val ctx = h.binding.rootLayout.context

        listOfItems?.let {
            // Folders are entries typed "System Folder" or flagged isDir: they show the folder
            // icon and the forward arrow and hide the file-specific views.
            if (it.type == "System Folder" || it.isDir == true) {
                ViewUtils.showView(h.binding.imageFilePreview)
                AppUtils.tintResourceDrawable(R.drawable.folder, ctx)
                h.binding.imageFilePreview.setImageDrawable(ctx.resources.getDrawable(R.drawable.folder))
                ViewUtils.hideView(h.binding.imageFilePreviewFile)
                ViewUtils.hideView(h.binding.fileExtension)
                ViewUtils.showView(h.binding.imgForwardArrow)
            } else if (it.type != "System Folder") {
                ViewUtils.hideView(h.binding.imgForwardArrow)
                if (it.isImage == true) {
                    // Thumbnail URL: built from contentDocumentId when it is non-blank, else
                    // thumbnailImg, else an empty string.
                    val url: String = if (CommonUtils.isNonBlank(it.contentDocumentId)) {
                        AppUtils.buildThumbnailUrl(it.contentDocumentId)
                    } else {
                        it.thumbnailImg ?: ""
                    }
                    // Kind 3's dataSource is the c0_2 from the type-3 constructor. The request is
                    // configured with the file_small and close_all drawables and reports back
                    // through ImageLoadCallback, which receives the holder and the item. The !!
                    // throws if close_all cannot be resolved.
                    val imageLoader = dataSource as c0_2
                    val requestCreator = imageLoader.d(url)
                    requestCreator.i(R.drawable.file_small)
                    requestCreator.d = true
                    requestCreator.a()
                    AppUtils.tintCloseIcon(ctx)
                    requestCreator.k(ResourceUtils.getDrawable(ctx, R.drawable.close_all)!!)
                    requestCreator.f(h.binding.imageFilePreview, ImageLoadCallback(2, h, it))
                } else {
                    // Non-image files hide the preview and show a generic file icon plus
                    // textForFileExtension.
                    ViewUtils.hideView(h.binding.imageFilePreview)
                    ViewUtils.showView(h.binding.imageFilePreviewFile)
                    ViewUtils.showView(h.binding.fileExtension)
                    h.binding.fileExtension.text = it.textForFileExtension
                }
            } else if (it.type.isNullOrEmpty()) {
                ViewUtils.hideView(h.binding.imageFilePreview)
                ViewUtils.hideView(h.binding.imgForwardArrow)
                ViewUtils.showView(h.binding.imageFilePreviewFile)
                ViewUtils.showView(h.binding.fileExtension)
                h.binding.fileExtension.text = it.type?.lowercase()
            } else {
                ViewUtils.hideView(h.binding.fileExtension)
            }
            try {
                // A null or zero size hides the size label, while a positive size such as 2048 is
                // passed to AppUtils.formatFileSizeBytes for the label text.
                if ((it.size ?: 0L) > 0L) {
                    ViewUtils.showView(h.binding.textViewFileSize)
                    h.binding.textViewFileSize.text =
                        it.size?.let { size -> AppUtils.formatFileSizeBytes(size) }
                } else {
                    ViewUtils.hideView(h.binding.textViewFileSize)
                }
            } catch (ex: NullPointerException) {
                // listOfItems.getSize() might be null
                Logger.log(ex)

                ex.printStackTrace()
                ViewUtils.hideView(h.binding.textViewFileSize)
            }

            // The name is read again from items at position; a null title shows an empty string.
            h.binding.textViewFileName.text =
                (items as List<ListOfItems?>).get(position)?.title ?: ""
            // The favourite marker is hidden on every bound file row.
            ViewUtils.hideView(h.binding.imageViewFavourite)
        }
    }

    /* Replaces the current data and notifies the RecyclerView */
    fun updateItems(itemsFile: ArrayList<Any?>) {
        // Kinds 0 to 4 replace the rows in place and then call d(). Because clear runs before
        // addAll, itemsFile must be a different list object from the one it replaces, or both end
        // up empty.
        when (viewType) {
            0 -> {
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(itemsFile)
                d()
            }

            1 -> {
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(itemsFile)
                d()
            }

            2 -> {
                // For kind 2, the rows live in the list the type constructor put in dataSource,
                // because items holds a Context there.
                val list = dataSource as MutableList<Any?>
                list.clear()
                list.addAll(itemsFile)
                d()
            }

            3 -> {
                (items as MutableList<Any?>).clear()
                (items as MutableList<Any?>).addAll(itemsFile)
                d()
            }

            4 -> {
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(itemsFile)
                d()
            }

            else -> {
                // Kind 5 computes the diff before touching items. ListDiffCallback receives the
                // same list object that is cleared next, so computing the diff afterwards would
                // compare the new rows with themselves and find no change.
                val diffResult = CommonUtils.calculateDiff(
                    ListDiffCallback(items as ArrayList<Any?>, itemsFile, 9)
                )
                (items as ArrayList<Any?>).clear()
                (items as ArrayList<Any?>).addAll(itemsFile)
                // dispatchUpdatesTo(this) passes only the computed inserts, removals, moves and
                // changes to this adapter.
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }
}
