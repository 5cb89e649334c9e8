/*
 * A RecyclerView adapter whose constructor viewType fixes one row layout for the whole list. Mode
 * 0 binds DelegateItem award rows with status, title and click handlers. Mode 1 binds PeopleItem
 * rows with a profile image. Any other value binds AwardDetail rows with a description. setData
 * hands the list to updateItems, which diffs it against items, replaces the contents and
 * dispatches changes; the bind methods then read items by position and cast each row to the type
 * the mode expects. Images load through a Picasso instance stored in the companion and reused per
 * download path.
 */
package app.callbacks

import androidx.recyclerview.widget.DiffUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import adapters.ImageLoadCallback
import diff.AwardDiffCallback
import app.awards.ui.ClickDispatcher
import app.binding.DraleLorManageAwardItemBinding
import app.binding.DraleLorShowAllColleaguesListItemBinding
import app.binding.DraleLorShowAllListItemBinding
import fb.ImageCache
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.util3.AppUtils as DateTimeUtils
import app.image.FeedActionClickListener
import listeners.FeedbackObserverFunction
import app.ui.AppUtils
import app.utils.ZeusUtils
import app.ui.ViewUtils
import app.awards.UiUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.binding.BindableAdapter
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import kotlinx.coroutines.a0_2

/**
 * The constructor's viewType, not the framework's per-position view type, chooses every layout and
 * binding.
 */
class DraleLorAdapter(val listener: IManageAwardListener, val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), BindableAdapter {
    /** The screen the award rows' actions go to. */
    val delegateCallback: IManageAwardListener get() = listener



    /**
     * Assigned once in init and possibly shared with other instances of this adapter.
     */
    val imageLoader: Picasso?

    private companion object {
        // sharedLoader serves every mode except 1, and sharedZeusLoader serves mode 1; each is
        // filled by the first adapter that needs it.
        private var sharedLoader: Picasso? = null
        private var sharedZeusLoader: Picasso? = null
    }

    init {
        // One Picasso with its own cache and executor is built once and reused by every later
        // adapter of the same kind. Only viewType 1 downloads through the ZeusUtils client.
        val requestTransformer = Picasso.RequestTransformer.IDENTITY
        // Construction fails with IllegalArgumentException when BaseApplication has no appContext
        // yet.
        val context = BaseApplication.appContext
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = context.applicationContext
        // The downloader and cache are built on every construction, but they take effect only when
        // no loader for this path is stored yet.
        val downloader: OkHttp3Downloader = if (viewType == 1) {
            OkHttp3Downloader(ZeusUtils.createHttpClient())
        } else {
            OkHttp3Downloader(applicationContext)
        }
        val cache: ImageCache = ImageCache(applicationContext)

        // For example, the first mode-1 adapter builds a Picasso with the ZeusUtils client and
        // stores it, and every later mode-1 adapter reuses that instance.
        imageLoader = (if (viewType == 1) sharedZeusLoader else sharedLoader)
            ?: Picasso.Builder(applicationContext).downloader(downloader).memoryCache(cache)
                .requestTransformer(requestTransformer).build()
                .also { if (viewType == 1) sharedZeusLoader = it else sharedLoader = it }
    }


    /**
     * Holds DelegateItem, PeopleItem or AwardDetail rows depending on the mode; null rows are
     * allowed and bind to nothing.
     */
    val items = ArrayList<Any?>()

    /**
     * data must be an ArrayList, or the cast throws ClassCastException; all three branches do the
     * same thing.
     */
    override fun setData(data: Any) {
        when (viewType) {
            0 -> updateItems(data as ArrayList<Any?>)
            1 -> updateItems(data as ArrayList<Any?>)
            else -> updateItems(data as ArrayList<Any?>)
        }
    }

    /**
     * The diff runs synchronously while items still holds the old rows, then the contents are
     * swapped; _items must not be items itself, since clear would empty it before addAll.
     */
    fun updateItems(_items: List<Any?>) {
        when (viewType) {
            0 -> {
                val diff =
                    DiffUtil.calculateDiff(AwardDiffCallback(items, _items, 7))
                items.clear()
                items.addAll(_items)
                // Updates are dispatched only after items holds the new rows, so the notified
                // positions match what onBindViewHolder will read.
                diff.dispatchUpdatesTo(this)
            }
            1 -> {
                val diff = DiffUtil.calculateDiff(
                    AwardDiffCallback(
                        items,
                        _items,
                        12
                    )
                )
                items.clear()
                items.addAll(_items)
                diff.dispatchUpdatesTo(this)
            }
            else -> {
                val diff =
                    DiffUtil.calculateDiff(AwardDiffCallback(items, _items, 4))
                items.clear()
                items.addAll(_items)
                diff.dispatchUpdatesTo(this)
            }
        }
    }

    /**
     * The parameter viewType is shadowed by this.viewType, so every holder created matches the
     * adapter's mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (this.viewType) {
            0 -> {
                val binding: DraleLorManageAwardItemBinding =
                    DraleLorManageAwardItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )

                ItemViewHolder(this, binding)
            }
            1 -> {
                val binding: DraleLorShowAllColleaguesListItemBinding =
                    DraleLorShowAllColleaguesListItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                ListItemViewHolder(this, binding)
            }
            else -> {
                val binding: DraleLorShowAllListItemBinding =
                    DraleLorShowAllListItemBinding.inflate(
                        layoutInflater,
                        parent,
                        false
                    )
                ListItemSecondaryViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // A null row leaves the holder as it was last bound.
                val listItem = items[position] as DelegateItem?
                listItem?.let {
                    val currentMonthDays =
                        DateTimeUtils.daysSince(it.closesAt)

                    val currentStatus = it.status
                    val awardItem = it.award

                    // Open direct awards close to their deadline get a separate local status
                    it.localStatus = if (awardItem?.type ==
                        "DIRECT"
                    ) {
                        if (currentStatus == "OPEN") {
                            // The frequency is compared case-insensitively, but the type and
                            // status are compared exactly. For example, a DIRECT, OPEN, MONTHLY
                            // item with a daysSince value of 5 becomes OPEN_TIME_CONSTRAINT, while
                            // a value of 8 keeps OPEN. A QUARTERLY item stays constrained up to
                            // 14.
                            if ((it.frequency.equals("MONTHLY", ignoreCase = true) && currentMonthDays <= 7)
                                || (it.frequency.equals("QUARTERLY", ignoreCase = true) && currentMonthDays <= 14)
                            ) {
                                "OPEN_TIME_CONSTRAINT"
                            } else
                                currentStatus

                        } else
                            currentStatus
                    } else
                        currentStatus

                    (viewHolder as ItemViewHolder).binding.item = it
                    viewHolder.binding.color = AppPreferences.getBrandColor()
                    viewHolder.binding.imageRequest = imageLoader
                    // itemId receives the user's time zone, not a row id.
                    viewHolder.binding.itemId = AppPreferences.getCurrentUserTimeZone()

                    // Listeners are replaced on every bind, so a recycled holder never keeps
                    // acting on its previous item.
                    viewHolder.binding.nominateButton.setOnClickListener(ItemClickListener(this, it, 0))

                    val awardName = it.award?.awardName
                    val context = viewHolder.binding.root.context

                    // Looks up a string resource named after the award, falling back to the raw name
                    val awardTitle = try {
                        // getIdentifier returns 0 when no such string exists, and getString(0)
                        // then throws Resources.NotFoundException, a RuntimeException, so the raw
                        // award name is used instead.
                        val resourceId =
                            context.resources.getIdentifier(awardName, "string", context.packageName)
                        context.getString(resourceId)
                    } catch (e: RuntimeException) {
                        awardName ?: ""
                    }

                    viewHolder.binding.cardView.setOnClickListener(
                        FeedbackObserverFunction(
                            13,
                            this,
                            it,
                            viewHolder
                        )
                    )

                    viewHolder.binding.menuButton.setOnClickListener(ItemClickListener(this, it, 1))
                    // The award view listener receives the resolved title rather than the raw
                    // name.
                    viewHolder.binding.awardView.setOnClickListener(
                        FeedActionClickListener(
                            2,
                            it,
                            awardTitle,
                            viewHolder,
                            this
                        )
                    )
                }
            }
            1 -> {
                bindPeopleHolder(viewHolder, position)
            }
            else -> {
                bindAwardHolder(viewHolder, position)
            }
        }


    }

    /**
     * The cast holds because onCreateViewHolder builds only ListItemViewHolder in mode 1.
     */
    private fun bindPeopleHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val listItemViewHolder = viewHolder as ListItemViewHolder
        val item = items[position] as PeopleItem?
        item?.let {
            listItemViewHolder.binding.color = a0_2.w()
            listItemViewHolder.binding.item = item
            // A blank title is hidden rather than left empty, so a recycled row never shows the
            // previous person's title.
            if (UiUtils.isNonEmpty(it.title)) {
                ViewUtils.showView(listItemViewHolder.binding.title)
                ErrorLogger.setFormattedDataWithWrappingLinks(
                    listItemViewHolder.binding.title,
                    2,
                    item.title ?: ""
                )
            } else {
                ViewUtils.hideView(listItemViewHolder.binding.title)
            }

            val img = item.img
            val context = listItemViewHolder.binding.profileImage.context
            // If the placeholder cannot be loaded, no image request is made and profileImage keeps
            // whatever it showed before.
            val placeholder =
                ContextCompat.getDrawable(context, R.drawable.people_redesign_placeholder_with_tint)
            if (placeholder != null) {
                val picasso = imageLoader
                if (picasso != null) {
                    // fit and centerCrop scale the image to the view's bounds; ImageLoadCallback
                    // receives the placeholder and the holder to act on the result.
                    val request = picasso.load(img)
                    request.fit()
                    request.placeholder(placeholder)
                    request.centerCrop()
                    request.into(
                        listItemViewHolder.binding.profileImage,
                        ImageLoadCallback(3, listItemViewHolder, placeholder)
                    )
                }
            }

            listItemViewHolder.binding.container.setOnClickListener(ClickDispatcher(5, this, item))
        }

    }

    /**
     * Follows the same pattern as bindPeopleHolder, with the description playing the role of the
     * title and no image.
     */
    private fun bindAwardHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val listItemViewHolder = viewHolder as ListItemSecondaryViewHolder
        val item = items[position] as AwardDetail?
        item?.let {
            listItemViewHolder.binding.color = a0_2.w()
            listItemViewHolder.binding.item = item
            if (UiUtils.isNonEmpty(it.description)) {
                ViewUtils.showView(listItemViewHolder.binding.awardDescription)
                ErrorLogger.setFormattedDataWithWrappingLinks(
                    listItemViewHolder.binding.awardDescription,
                    2,
                    item.description ?: ""
                )
            } else {
                ViewUtils.hideView(listItemViewHolder.binding.awardDescription)
            }

            listItemViewHolder.binding.container.setOnClickListener(ClickDispatcher(6, this, item))
        }

    }

    /**
     * The count is the list size in every mode.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }
}
