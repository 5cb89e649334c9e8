/*
 * Backs fourteen different list screens with one RecyclerView adapter, where the constructor
 * overload picks the mode stored in adapterType and every callback branches on that mode. Each
 * constructor fills the same three slots: items (the row data), owner (a fragment or view model)
 * and host (a Context, a click listener or a mention listener), plus a Picasso instance for
 * images. getItemViewType turns each row into a small view type code, onCreateViewHolder inflates
 * the matching layout for that code, and onBindViewHolder fills it from items. The public mutators
 * (setItems, updateList, updateItem, replaceItemAt, updateFilters, updateContentFilters) rewrite
 * the contents of items in place and then notify RecyclerView. The toggle methods write selections
 * into maps held by the owning view model, and the bind code reads those same maps to draw the
 * selected state.
 */
package app.adapters

import androidx.recyclerview.widget.DiffUtil
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.q_2
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup

import app.attendees.AttendeeViewHolder
import diff.AwardDiffCallback
import app.awards.filter.FeedDiffCallback
import app.awards.filter.FeedItemViewHolder
import app.awards.filter.SharedPostViewHolder
import databinding.ItemProgressBarCommonBinding
import fb.ImageCache
import app.clicks.ItemClickListener
import app.util.CommonUtils
import app.config2.AppPreferences
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.databinding.ExpertiseItemBinding
import app.databinding.ExpertiseItemBindingImpl
import app.graphics.DrawableUtils
import app.expertise.ExpertiseViewModel as ExpertiseTabViewModel
import expertise.search.ExpertiseViewModel as ExpertiseSearchViewModel
import i2.FontCache
import app.holder.LoadMoreViewHolder
import app.listeners.ClickDispatcher
import logging.Logger
import app.people.model.PersonItem
import app.profile.DirectReportViewHolder
import app.profile.ProfileExpertiseViewHolder
import app.people.PeopleViewModel
import app.recognize.RecognizeProgressViewHolder
import app.recognize.RecognizeUserViewHolder
import mentionmodel.MentionItem
import app.selection.SelectionClickListener
import app.sfbinding.CalriZoItemBinding
import app.sfbinding.CalriZoItemBindingImpl
import app.databinding2.ProgressBarItemBinding
import app.sfbinding.RecognizeUserItemBinding
import app.sfbinding.RecognizeUserItemBindingImpl
import app.sfexpertise.ExpertiseProgressViewHolder
import app.sfexpertise.ExpertiseViewHolder
import app.sitecontent.ContentFilterViewHolder
import app.tasks.Utils
import app.ui.AppUtils
import app.ui.ViewUtils
import profilemodel.UserWrapper
import app.utils.ZeusUtils
import app.cache.NamedItem
import app.zeusattendees.ZeusAttendeeProgressViewHolder
import app.zeusattendees.ZeusAttendeeViewHolder
import yp.ItemProgressBarBinding as ZeusProgressBarItemBinding
import app.zeusbinding.ZeusRecognizeUserItemBinding
import app.zeusbinding.ZeusRecognizeUserItemBindingImpl
import app.zeuscontent.ZeusContentFilterViewHolder

import model.FilterItem
import app.holder.LoadMoreViewHolder as ZeusLoadMoreViewHolder
import app.zeusprofile.ZeusDirectReportViewHolder
import app.zeusprofile.ZeusProfileExpertiseViewHolder
import people.search.PeopleViewModel as ZeusRecognizeViewModel
import mentionmodel.MentionItem as ZeusMentionItem
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import androidx.fragment.app.Fragment as AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.MentionPeopleNewAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.ObvaFenContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.content.model.ContentFilter
import response.ExpertiseTopic
import zeus.recognition.listeners.FragmentActionListener

class ListingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Selects which of the listings this adapter instance backs; every callback branches on it.
    @JvmField
    val adapterType: Int
    /**
     * Holds the fragment or view model passed to the constructor and is left null by the two
     * mention constructors. The view model modes cast it back to their own view model type to read
     * and write the selection maps, so a mismatched cast throws ClassCastException.
     */
    @JvmField
    var owner: Any? = null
    /**
     * Holds a Context in the fragment modes, a click listener in the view model modes and a
     * MentionSelection in the mention modes. The two content modes get no Context from their
     * constructor, so onCreateViewHolder assigns parent.context here before any bind can cast it.
     */
    @JvmField
    var host: Any? = null
    /**
     * Row data, typed loosely because each mode stores a different element type. The mutators cast
     * it to ArrayList<Any?>, so they only work when the constructor stored an ArrayList. The
     * mention and profile expertise modes may hold null here, and getItemCount reports 0 for them
     * in that case.
     */
    @JvmField
    val items: List<Any?>?
    @JvmField
    val picasso: Picasso

    /**
     * Every constructor builds its own Picasso, with a fresh cache, executor, stats and dispatcher, so
     * no image state is shared between adapter instances.
     */
    constructor(parentFragment: AttendingOrganizerFragment, context: Context?, peopleTabListing: ArrayList<NamedItem>) : super() {
        // People tab mode. Its list is stored by reference, so if the caller later changes
        // peopleTabListing and then calls a notify method, the new rows are shown.
        this.adapterType = MODE_PEOPLE
        this.owner = parentFragment
        this.host = context
        items = peopleTabListing
        // With no application instance this throws before picasso is assigned, so the adapter
        // cannot be built at all. The same guard repeats in every constructor.
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        // The HTTP client behind Picasso's downloader depends on the family: AppUtils for most
        // listings, ZeusUtils for the Zeus listings and CommonUtils for the expertise tab.
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    constructor(parentFragment: ProfileDirectReportsFragment, context: Context?, peopleTabListing: List<UserWrapper>) : super() {
        // Direct reports mode. This mode only reads the list by index, so a read-only List is
        // enough, and each element is unwrapped through UserWrapper.user when bound.
        this.adapterType = MODE_PROFILE_PEOPLE
        this.owner = parentFragment
        this.host = context
        items = peopleTabListing
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    constructor(parentFragment: ProfileExpertiseFragment, context: Context?, list: ArrayList<ExpertiseTopic?>?) : super() {
        // Profile expertise mode. The list may be null, in which case getItemCount returns 0. host
        // is assigned after picasso here, and that ordering has no effect on the result.
        this.adapterType = MODE_PROFILE_EXPERTISE
        this.owner = parentFragment
        items = list
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
        this.host = context
    }

    constructor(parentFragment: ObvaFenContentFragment, items: ArrayList<ContentFilter?>) : super() {
        // Content filter mode. No Context is passed, so host stays null until onCreateViewHolder
        // sets it from the parent view.
        this.adapterType = MODE_CONTENT
        this.owner = parentFragment
        this.items = items
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    constructor(parentFragment: com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment, context: Context?, peopleTabListing: ArrayList<NamedItem?>) : super() {
        // Zeus attendee mode. Null entries are allowed in the list, and getItemViewType maps each
        // null to view type 2, which shows a progress row instead of a person.
        this.adapterType = MODE_ZEUS_ATTENDING_ORGANIZER
        this.owner = parentFragment
        this.host = context
        this.items = peopleTabListing
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
    }

    constructor(parentFragment: com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileDirectReportsFragment, context: Context?, peopleTabListing: List<PersonItem>) : super() {
        // Zeus direct reports mode. Each PersonItem is bound through its user field.
        this.adapterType = MODE_ZEUS_PROFILE_PEOPLE
        this.owner = parentFragment
        this.host = context
        items = peopleTabListing
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
    }

    constructor(parentFragment: com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileExpertiseFragment, context: Context?, list: ArrayList<expertise.Endorsement?>?) : super() {
        // Zeus profile expertise mode. The bind code force-unwraps each Endorsement's expertise
        // and isEndorsed, so both must be non-null for non-null rows.
        this.adapterType = MODE_ZEUS_PROFILE_EXPERTISE
        this.owner = parentFragment
        items = list
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
        this.host = context
    }

    constructor(parentFragment: com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment, items: ArrayList<FilterItem?>) : super() {
        // Zeus content filter mode. Like the other content mode, it gets its Context later from
        // onCreateViewHolder.
        this.adapterType = MODE_ZEUS_CONTENT
        this.owner = parentFragment
        this.items = items
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
    }

    constructor(viewModel: ExpertiseTabViewModel, mCallback: IRecyclerViewClickListener<*>) : super() {
        // Expertise tab mode. It starts with an empty ArrayList that setItems fills. The callback
        // goes into host, and toggleExpertiseSelection calls it after every toggle.
        this.adapterType = MODE_EXPERTISE
        owner = viewModel
        host = mCallback
        items = ArrayList<Any?>()
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(CommonUtils.createHttpClient())).build()
    }

    /** The recognition people list; [onToggle] runs after a person is chosen or unchosen. */
    constructor(viewModel: ZeusRecognizeViewModel, onToggle: () -> Unit) : this(viewModel, com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any?> { onToggle() })

    constructor(viewModel: ZeusRecognizeViewModel, mCallback: com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<*>) : super() {
        // Zeus recognition mode. It starts empty and is filled through the
        // non-MODE_RECOGNIZE_PEOPLE branch of updateList. The owner's cache map records which
        // people are selected.
        this.adapterType = MODE_ZEUS_RECOGNIZE_PEOPLE
        this.owner = viewModel
        this.host = mCallback
        items = ArrayList<Any?>()
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
    }

    constructor(viewModel: ExpertiseSearchViewModel, mCallback: com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<*>) : super() {
        // Expertise search mode. It starts empty and is filled by setItems. Selections live in the
        // search view model's loadingState.
        this.adapterType = MODE_EXPERTISE_SEARCH
        this.owner = viewModel
        this.host = mCallback
        items = ArrayList<Any?>()
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    constructor(viewModel: PeopleViewModel, mCallback: androidx.appcompat.app.m_2<*>) : super() {
        // Recognition mode. It starts empty and is filled by the MODE_RECOGNIZE_PEOPLE branch of
        // updateList. Selected people are kept in the view model's filterMap.
        this.adapterType = MODE_RECOGNIZE_PEOPLE
        this.owner = viewModel
        this.host = mCallback
        items = ArrayList<Any?>()
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
    }

    constructor(list: ArrayList<MentionItem?>?, listener: MentionPeopleNewAdapter.MentionSelection?) : super() {
        // Mention mode. The list may be null, and getItemCount then returns 0. host receives the
        // selection listener.
        this.adapterType = MODE_MENTION_PEOPLE
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(AppUtils.createHttpClient())).build()
        items = list
        host = listener
    }

    constructor(list: ArrayList<ZeusMentionItem?>?, listener: com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.MentionPeopleNewAdapter.MentionSelection?) : super() {
        // Zeus mention mode, built the same way as the other mention mode but with ZeusUtils for
        // the HTTP client.
        this.adapterType = MODE_ZEUS_MENTION_PEOPLE
        val applicationEntity = BaseApplication.instance ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = applicationEntity.applicationContext
        picasso = Picasso.Builder(applicationContext)
            .downloader(OkHttp3Downloader(ZeusUtils.createHttpClient())).build()
        items = list
        host = listener
    }

    /**
     * Binds expertise search rows. View type 1 is an item and view type 2 is a loader. Each branch
     * also checks the holder class, so a holder that does not match its view type is left unbound
     * rather than cast.
     */
    private fun bindExpertiseSearch(holder: RecyclerView.ViewHolder, i: Int) {
        val viewType = holder.itemViewType
        if (viewType != 1) {
            if (viewType == 2 && holder is ExpertiseProgressViewHolder) {
                // When online, the loader row shows an indeterminate spinner; when offline, the
                // bar is hidden, so the row shows no progress.
                if (AppUtils.isOnline()) {
                    val progressBar = holder.binding.progressBar
                    ViewUtils.showView(progressBar)
                    holder.binding.progressBar.isIndeterminate = true
                } else {
                    ViewUtils.hideView(holder.binding.progressBar)
                }
            }
        } else if (holder is ExpertiseViewHolder) {
            // Data rows require items to be an ArrayList holding an ExpertiseItem at this
            // position; anything else throws here.
            val expertiseItem = (items as ArrayList<*>)[i] as ExpertiseItem
            val bindingImpl = holder.binding as CalriZoItemBindingImpl
            bindingImpl.mExpertise = expertiseItem
            // The flag bit is ORed into mDirtyFlags while holding the binding's monitor, so a
            // concurrent rebind does not lose it. The two calls after it then ask the binding to
            // refresh from the new mExpertise.
            synchronized(bindingImpl) {
                bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
            }
            bindingImpl.notifyPropertyChanged(120)
            bindingImpl.requestRebind()
            // A missing map is treated as empty, so with no state yet no row shows as loading. Any
            // LinkedHashMap is also a HashMap, which lets both cases share one variable.
            val expertiseLoadState = (owner as ExpertiseSearchViewModel).loadingState.d() as LinkedHashMap<Any?, Any?>?
            val map: HashMap<Any?, Any?> = expertiseLoadState ?: HashMap()
            // A row shows as loading when its id is a key in the map. toggleExpertiseSelection
            // adds and removes exactly those keys, so a tap changes what this check sees on the
            // next bind.
            holder.binding.setIsItemLoading(map.containsKey(expertiseItem.id))
            // The listener is given the item and the position as they were at bind time.
            holder.binding.itemContainer.setOnClickListener(ClickDispatcher(this, expertiseItem, i, 12))
        }
    }

    /**
     * Binds recognition rows. getItemViewType gives 1 to a non-null person and 2 to a null slot,
     * and the holder checks stop a mismatched holder from being cast.
     */
    private fun bindRecognizePeople(holder: RecyclerView.ViewHolder, i: Int) {
        val viewType = holder.itemViewType
        if (viewType != 1) {
            if (viewType == 2 && holder is RecognizeProgressViewHolder) {
                if (AppUtils.isOnline()) {
                    val progressBar = holder.binding.progressBar
                    ViewUtils.showView(progressBar)
                    holder.binding.progressBar.isIndeterminate = true
                } else {
                    ViewUtils.hideView(holder.binding.progressBar)
                }
            }
        } else if (holder is RecognizeUserViewHolder) {
            val peopleItem = (items as ArrayList<*>)[i] as PeopleItem?
            val bindingImpl = holder.binding as RecognizeUserItemBindingImpl
            // Same dirty-flag and rebind sequence as the expertise rows, this time for
            // mPeopleItem.
            bindingImpl.mPeopleItem = peopleItem
            synchronized(bindingImpl) {
                bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
            }
            bindingImpl.notifyPropertyChanged(120)
            bindingImpl.requestRebind()
            // The binding loads the avatar through this adapter's own Picasso.
            holder.binding.setPicasso(picasso)
            val filterList = (owner as PeopleViewModel).filterMap
            val selectedItem = (items as ArrayList<*>)[i] as PeopleItem?
            holder.binding.setIsItemSelected(filterList.containsKey(selectedItem?.peopleId ?: ""))
            // The listener receives the holder itself rather than the position captured at bind
            // time.
            holder.binding.itemContainer.setOnClickListener(SelectionClickListener(2, this, holder))
        }
    }

    /**
     * Binds Zeus recognition rows, reached from the final else branch of onBindViewHolder.
     * Progress rows come as FeedItemViewHolder and person rows as SharedPostViewHolder, which
     * matches what the else branch of onCreateViewHolder creates.
     */
    private fun bindZeusRecognizePeople(holder: RecyclerView.ViewHolder, i: Int) {
        val viewType = holder.itemViewType
        if (viewType != 1) {
            if (viewType == 2 && holder is FeedItemViewHolder) {
                // Connectivity is checked through ZeusUtils instead of AppUtils, but the show and
                // hide behaviour is the same.
                if (ZeusUtils.isOnline()) {
                    val progressBar = holder.binding.progressBar
                    ViewUtils.showView(progressBar)
                    holder.binding.progressBar.isIndeterminate = true
                } else {
                    ViewUtils.hideView(holder.binding.progressBar)
                }
            }
        } else if (holder is SharedPostViewHolder) {
            val peopleItem = (items as ArrayList<*>)[i] as PeopleItem?
            val bindingImpl = holder.binding as ZeusRecognizeUserItemBindingImpl
            bindingImpl.mPeopleItem = peopleItem
            synchronized(bindingImpl) {
                bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
            }
            bindingImpl.notifyPropertyChanged(120)
            bindingImpl.requestRebind()
            holder.binding.setPicasso(picasso)
            val namedList = (owner as ZeusRecognizeViewModel).cache
            val selectedItem = (items as ArrayList<*>)[i] as PeopleItem?
            holder.binding.setIsItemSelected(namedList.containsKey(selectedItem?.peopleId))
            // The click is routed through ItemClickListener, which receives the adapter and the
            // holder.
            holder.binding.itemContainer.setOnClickListener(ItemClickListener(10, this, holder))
        }
    }

    /**
     * Moves filterItem to the front of contentFilter and then copies the result into items. For
     * example, with [A, B, C] and a new B' that has B's id, the result is [B', A, C]. If no id
     * matches, X is simply prepended, giving [X, A, B, C]. A null filterItem copies the list
     * unchanged. The caller's contentFilter is changed in place.
     */
    fun updateFilters(filterItem: FilterItem?, contentFilter: ArrayList<FilterItem?>) {
        if (filterItem != null) {
            val iterator = contentFilter.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    // -1 means no existing entry carries filterItem's id.
                    index = -1
                    break
                }
                val filter = iterator.next()
                // Entries are matched by id rather than by identity, so a fresh object replaces
                // the stale entry. Only the first match is removed.
                if (filter?.id == filterItem.id) {
                    break
                }
                index++
            }
            if (index != -1) {
                contentFilter.removeAt(index)
            }
            // The item is inserted at index 0 whether or not an older copy was found.
            contentFilter.add(0, filterItem)
        }
        // contentFilter must be a different list object from items. If it were the same list,
        // clear() would empty it before addAll runs.
        val list = items as ArrayList<Any?>
        list.clear()
        list.addAll(contentFilter)
        // A full refresh is used because inserting at the front shifts every position.
        notifyDataSetChanged()
    }

    /**
     * Swaps in a new expertise item at index i. An index at or past the end is ignored.
     */
    fun replaceItemAt(i: Int, expertiseItem: ExpertiseItem) {
        val list = items as ArrayList<Any?>
        if (list.size > i) {
            list[i] = expertiseItem
            // The item is passed as a payload, but this adapter only overrides the two-argument
            // onBindViewHolder, so the whole row is rebound.
            notifyItemChanged(i, expertiseItem)
        }
    }

    /**
     * Each mode casts items the way its constructor stored it. Only the mention and profile
     * expertise modes can hold a null list, and they report 0; every other mode expects a non-null
     * list.
     */
    override fun getItemCount(): Int {
        val list = items
        when (adapterType) {
            MODE_EXPERTISE -> return (list as ArrayList<*>).size
            MODE_PEOPLE -> return list!!.size
            MODE_EXPERTISE_SEARCH -> return (list as ArrayList<*>).size
            MODE_MENTION_PEOPLE -> return (list as ArrayList<*>?)?.size ?: 0
            MODE_PROFILE_PEOPLE -> return list!!.size
            MODE_PROFILE_EXPERTISE -> return (list as ArrayList<*>?)?.size ?: 0
            MODE_CONTENT -> return (list as ArrayList<*>).size
            MODE_RECOGNIZE_PEOPLE -> return (list as ArrayList<*>).size
            MODE_ZEUS_ATTENDING_ORGANIZER -> return list!!.size
            MODE_ZEUS_MENTION_PEOPLE -> return (list as ArrayList<*>?)?.size ?: 0
            MODE_ZEUS_PROFILE_PEOPLE -> return list!!.size
            MODE_ZEUS_PROFILE_EXPERTISE -> return (list as ArrayList<*>?)?.size ?: 0
            MODE_ZEUS_CONTENT -> return (list as ArrayList<*>).size
            else -> return (list as ArrayList<*>).size
        }
    }

    /**
     * Maps each row to a layout code. Expertise rows use 2 for loader items and 1 otherwise.
     * Content rows use 1 for itemType "loadMore" and 0 otherwise. Recognition and attendee rows
     * use 2 for null entries and 1 otherwise. All other modes return 0. For example, a Zeus
     * recognition list [p1, p2, null] gives the codes 1, 1, 2.
     */
    override fun getItemViewType(i: Int): Int {
        // Remains -1 only if a content row fails its cast, and onCreateViewHolder then falls into
        // its load-more branch.
        var viewType = -1
        val list = items
        when (adapterType) {
            // A row whose element is not an ExpertiseItem throws here, since only the content
            // modes catch failures.
            MODE_EXPERTISE -> return if (!((list as ArrayList<*>)[i] as ExpertiseItem).isLoaderUi) 1 else 2
            MODE_EXPERTISE_SEARCH -> return if (!((list as ArrayList<*>)[i] as ExpertiseItem).isLoaderUi) 1 else 2
            MODE_CONTENT -> {
                try {
                    val filter = (list as ArrayList<*>)[i] as ContentFilter?
                    viewType = if (filter?.itemType == "loadMore") 1 else 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    Logger.logException(e)
                }
                return viewType
            }
            // A null entry stands for the progress row, so the bind code never dereferences it as
            // a person.
            MODE_RECOGNIZE_PEOPLE -> return if ((list as ArrayList<*>)[i] != null) 1 else 2
            // Attendee lists are read through list!!, so a null list throws even though null
            // elements are allowed.
            MODE_ZEUS_ATTENDING_ORGANIZER -> return if (list!![i] != null) 1 else 2
            MODE_ZEUS_CONTENT -> {
                try {
                    val filter = (list as ArrayList<*>)[i] as FilterItem?
                    viewType = if (filter?.itemType == "loadMore") 1 else 0
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Zeus content rows log through ErrorLogger, while the other content mode uses
                    // Logger.
                    ErrorLogger.logException(e)
                }
                return viewType
            }
            MODE_ZEUS_RECOGNIZE_PEOPLE -> return if ((list as ArrayList<*>)[i] != null) 1 else 2
            else -> return 0
        }
    }

    /**
     * Dispatches binding by mode. Each branch ends with its own return, and the final else handles
     * MODE_ZEUS_RECOGNIZE_PEOPLE.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (adapterType) {
            MODE_EXPERTISE -> {
                val viewType = holder.itemViewType
                if (viewType != 1) {
                    // Loader rows for the expertise tab use SecondaryListViewHolder, which is
                    // created in onCreateViewHolder for any view type other than 1.
                    if (viewType == 2 && holder is SecondaryListViewHolder) {
                        if (CommonUtils.isOnline()) {
                            val progressBar = holder.binding.progressBar
                            ViewUtils.showView(progressBar)
                            holder.binding.progressBar.isIndeterminate = true
                        } else {
                            ViewUtils.hideView(holder.binding.progressBar)
                        }
                    }
                } else if (holder is ListViewHolder) {
                    val expertiseItem = (items as ArrayList<*>)[i] as ExpertiseItem
                    val bindingImpl = holder.binding as ExpertiseItemBindingImpl
                    bindingImpl.expertiseItem = expertiseItem
                    synchronized(bindingImpl) {
                        bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
                    }
                    bindingImpl.notifyPropertyChanged(120)
                    bindingImpl.requestRebind()
                    // The tab view model's state is read through value, and
                    // toggleExpertiseSelection writes to the same property, so both sides share
                    // one map.
                    val loadingExpertiseState = (owner as ExpertiseTabViewModel).loadingState.value as LinkedHashMap<Any?, Any?>?
                    val map: HashMap<Any?, Any?> = loadingExpertiseState ?: HashMap()
                    holder.binding.setIsItemLoading(map.containsKey(expertiseItem.id))
                    // Each rebind installs a new dispatcher, so a recycled row never keeps the
                    // item from its previous position.
                    holder.binding.itemContainer.setOnClickListener(ClickDispatcher(this, expertiseItem, i, 3))
                }
                return
            }
            // The people rows expect items to hold NamedItem values and host to be the Context
            // passed to the constructor. The Context is used for image loading and for the
            // department string.
            MODE_PEOPLE -> {
                val peopleVH = holder as AttendeeViewHolder
                val peopleItem = items!![i] as NamedItem
                // Avatars are loaded through host as the Context and this adapter's Picasso.
                AppUtils.loadProfileImage(peopleItem.img, host as Context?, peopleVH.profileImage, picasso)
                val name = peopleItem.name
                peopleVH.nameText.text = name
                // The location line is shown only when it has text; otherwise it is set to GONE,
                // so the row collapses without a blank line.
                val hasLocation = AppUtils.isNonEmpty(peopleItem.location)
                val locationText = peopleVH.locationText
                if (hasLocation) {
                    locationText.text = peopleItem.location
                    locationText.visibility = View.VISIBLE
                } else {
                    locationText.visibility = View.GONE
                }
                // For example, title "Engineer" with department "Sales" shows the formatted
                // title-in-department string, title only shows "Engineer", department only shows
                // "Sales", and neither hides the line.
                val hasTitle = AppUtils.isNonEmpty(peopleItem.title)
                val titleText = peopleVH.titleText
                if (hasTitle) {
                    titleText.text = peopleItem.title
                    titleText.visibility = View.VISIBLE
                    if (AppUtils.isNonEmpty(peopleItem.department)) {
                        val context = host as Context?
                        titleText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, peopleItem.title, peopleItem.department)
                    }
                } else if (AppUtils.isNonEmpty(peopleItem.department)) {
                    titleText.visibility = View.VISIBLE
                    titleText.text = peopleItem.department
                } else {
                    titleText.visibility = View.GONE
                }
                return
            }
            MODE_EXPERTISE_SEARCH -> {
                bindExpertiseSearch(holder, i)
                return
            }
            // Picks a mention layout from listType, compared without regard to case. "topics"
            // hides all four layouts, "sites" shows the site layout with its icons, and anything
            // else, including a null or empty type, shows the person layout.
            MODE_MENTION_PEOPLE -> {
                val mentionHolder = holder as com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.MentionViewHolder
                val mentionItem = (items as ArrayList<*>)[i] as MentionItem
                AppUtils.tintBlack90Drawable(R.drawable.lock, owner as Context?)
                AppUtils.tintResourceDrawable(R.drawable.sites, owner as Context?)
                // The private-site icon is reset first because holders are recycled. Only a sites
                // row whose item asks for it turns the icon back on.
                mentionHolder.privateSiteIcon.visibility = View.GONE
                val listType = mentionItem.listType
                val nameText = mentionHolder.nameText
                val peopleLayout = mentionHolder.peopleLayout
                val iconLayout = mentionHolder.iconLayout
                val profileLayout = mentionHolder.profileLayout
                val siteLayout = mentionHolder.siteLayout
                // The null and empty checks come before equals, so an absent type falls through to
                // the person branch.
                if (listType != null && !mentionItem.listType.isEmpty() && mentionItem.listType.equals("topics", ignoreCase = true)) {
                    siteLayout.visibility = View.GONE
                    peopleLayout.visibility = View.GONE
                    profileLayout.visibility = View.GONE
                    iconLayout.visibility = View.GONE
                } else {
                    val listType1 = mentionItem.listType
                    if (listType1 != null && !mentionItem.listType.isEmpty() && mentionItem.listType.equals("sites", ignoreCase = true)) {
                        iconLayout.visibility = View.GONE
                        profileLayout.visibility = View.GONE
                        siteLayout.visibility = View.VISIBLE
                        nameText.setCompoundDrawables(DrawableUtils.getDrawable(owner as Context?, R.drawable.lock), null, null, null)
                        if (mentionItem.isToShowPrivateSiteIcon) {
                            mentionHolder.privateSiteIcon.visibility = View.VISIBLE
                        }
                        val drawable = DrawableUtils.getDrawable(owner as Context?, R.drawable.sites)
                        val imgFile = mentionItem.imgFile
                        val siteImage = mentionHolder.siteImage
                        // A site image is loaded only when the item has an image file with a
                        // non-empty id. Its URL is built from that id together with a version id
                        // extracted from the thumbnail URL, and the sites drawable is used as the
                        // placeholder.
                        if (imgFile != null && !mentionItem.imgFile.id.isEmpty()) {
                            AppUtils.loadImageWithPlaceholder(AppUtils.buildFileContentUrl(mentionItem.imgFile.id,
                                    AppUtils.extractVersionId(mentionItem.imgFile.getImgTHUMB240BY180URL())), owner as Context?, siteImage, picasso,
                                    drawable)
                        } else {
                            iconLayout.visibility = View.GONE
                            profileLayout.visibility = View.GONE
                            siteLayout.visibility = View.VISIBLE
                            // With no image file, the sites drawable is set as the image
                            // background.
                            siteImage.background = drawable
                        }
                    } else {
                        peopleLayout.visibility = View.VISIBLE
                        siteLayout.visibility = View.GONE
                        profileLayout.visibility = View.VISIBLE
                        iconLayout.visibility = View.GONE
                        // An empty avatar value makes the loader fetch a fixed fallback address
                        // instead.
                        val hasImage = AppUtils.isNonEmpty(mentionItem.img)
                        val profileImage = mentionHolder.profileImage
                        if (hasImage) {
                            AppUtils.loadProfileImage(mentionItem.img, owner as Context?, profileImage, picasso)
                        } else {
                            AppUtils.loadProfileImage("https://intranet.example", owner as Context?, profileImage, picasso)
                        }
                    }
                }
                // The name text is written only when the name is non-empty.
                if (mentionItem.name != null && !mentionItem.name.isEmpty()) {
                    nameText.text = mentionItem.name
                }
                // Mention rows never show a subtitle.
                mentionHolder.subtitleView.visibility = View.GONE
                return
            }
            // Uses the same location and title-in-department rules as the people tab, read from
            // UserWrapper.user.
            MODE_PROFILE_PEOPLE -> {
                val viewHolder2 = holder as DirectReportViewHolder
                val user = (items!![i] as UserWrapper).user
                AppUtils.loadProfileImage(user.img, host as Context?, viewHolder2.profileImage, picasso)
                val name = user.name
                viewHolder2.nameText.text = name
                val hasLocation = AppUtils.isNonEmpty(user.location)
                val locationText = viewHolder2.locationText
                if (hasLocation) {
                    locationText.text = user.location
                    locationText.visibility = View.VISIBLE
                } else {
                    locationText.visibility = View.GONE
                }
                val hasTitle = AppUtils.isNonEmpty(user.title)
                val titleText = viewHolder2.titleText
                if (hasTitle) {
                    titleText.text = user.title
                    titleText.visibility = View.VISIBLE
                    if (AppUtils.isNonEmpty(user.department)) {
                        val context = host as Context?
                        titleText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, user.title, user.department)
                    }
                } else if (AppUtils.isNonEmpty(user.department)) {
                    titleText.visibility = View.VISIBLE
                    titleText.text = user.department
                } else {
                    titleText.visibility = View.GONE
                }
                return
            }
            // Every view on this holder is null-checked before use. An endorsed topic gets the
            // liked drawable in the brand color and the tag "likedAdded", which records the state
            // on the view itself. Any other topic gets the outline drawable in black_90 and the
            // tag "likedempty".
            MODE_PROFILE_EXPERTISE -> {
                if (holder is ProfileExpertiseViewHolder) {
                    val list = (items as ArrayList<*>?)!!
                    val data = list[i] as ExpertiseTopic?
                    if (data != null) {
                        val topicText = holder.topicText
                        if (topicText != null) {
                            topicText.text = data.topic.name
                        }
                        val countText = holder.countText
                        if (countText != null) {
                            val count = data.count
                            // A null count sets the text to null, which leaves the count view
                            // empty.
                            countText.text = count?.toString()
                        }
                        val isEndorsed = data.getIsEndorsed()
                        if (isEndorsed) {
                            val likeIcon = holder.likeIcon
                            if (likeIcon != null) {
                                likeIcon.setImageResource(R.drawable.content_liked)
                            }
                            val likeIcon1 = holder.likeIcon
                            if (likeIcon1 != null) {
                                likeIcon1.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_IN)
                            }
                            val likeIcon2 = holder.likeIcon
                            if (likeIcon2 != null) {
                                likeIcon2.tag = "likedAdded"
                            }
                        } else {
                            val likeIcon = holder.likeIcon
                            if (likeIcon != null) {
                                likeIcon.tag = "likedempty"
                            }
                            val likeIcon1 = holder.likeIcon
                            if (likeIcon1 != null) {
                                likeIcon1.setImageResource(R.drawable.content_like)
                            }
                            val likeIcon2 = holder.likeIcon
                            if (likeIcon2 != null) {
                                // Only the unendorsed branch needs host as a Context, for the
                                // black_90 color.
                                val context = host as Context?
                                likeIcon2.setColorFilter(context!!.getColor(R.color.black_90), PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                }
                return
            }
            // View type 0 is a filter row and 1 is a load-more row; the spinner in the load-more
            // row runs only while online.
            MODE_CONTENT -> {
                val viewType = holder.itemViewType
                if (viewType != 0) {
                    if (viewType == 1 && holder is LoadMoreViewHolder) {
                        if (AppUtils.isOnline()) {
                            val progressBar = holder.progressBar
                            ViewUtils.showView(progressBar)
                            progressBar.isIndeterminate = true
                        } else {
                            val progressBar = holder.progressBar
                            ViewUtils.hideView(progressBar)
                        }
                    }
                } else {
                    // Any holder that reaches this branch must be a ContentFilterViewHolder, since
                    // view type 0 only ever creates that class.
                    val contentProgressBar = holder as ContentFilterViewHolder
                    val f0 = items as ArrayList<*>
                    val filter = f0[i] as ContentFilter?
                    val label = filter?.label
                    val labelText = contentProgressBar.labelText
                    labelText.text = label
                    val filter1 = f0[i] as ContentFilter?
                    val isSelected = filter1 != null && filter1.selected
                    val checkIcon = contentProgressBar.checkIcon
                    // A selected filter gets a brand-colored check and a medium font. An
                    // unselected one hides the check and uses black_90 with a regular font. Both
                    // paths need host to be a Context, which onCreateViewHolder guarantees for
                    // this mode.
                    if (isSelected) {
                        ViewUtils.showView(checkIcon)
                        checkIcon.setImageResource(R.drawable.check)
                        checkIcon.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_IN)
                        labelText.setTextColor(AppPreferences.getBrandColor())
                        labelText.typeface = FontCache.getInstance(host as Context).getTypeface("Roboto-Medium.ttf")
                    } else {
                        ViewUtils.hideView(checkIcon)
                        val context = host as Context?
                        labelText.setTextColor(context!!.getColor(R.color.black_90))
                        labelText.typeface = FontCache.getInstance(host as Context).getTypeface("Roboto-Regular.ttf")
                    }
                }
                return
            }
            MODE_RECOGNIZE_PEOPLE -> {
                bindRecognizePeople(holder, i)
                return
            }
            // Zeus attendee rows are either a progress row (type 2) or a person (type 1).
            MODE_ZEUS_ATTENDING_ORGANIZER -> {
                val viewType = holder.itemViewType
                if (viewType != 1) {
                    if (viewType == 2 && holder is ZeusAttendeeProgressViewHolder) {
                        val binding = holder.binding
                        // Unlike the other loader rows, this spinner is shown without any
                        // connectivity check.
                        binding.progressBar.visibility = View.VISIBLE
                        binding.progressBar.isIndeterminate = true
                    }
                } else {
                    val attendeeHolder = holder as ZeusAttendeeViewHolder
                    val attendee = items!![i] as NamedItem?
                    if (attendee != null) {
                        ZeusUtils.loadProfileImage(attendee.img, host as Context?, attendeeHolder.profileImage, picasso)
                        // The display name is built from the first and last names joined by a
                        // space, rather than from a single name field.
                        val fullName = attendee.firstName + " " + attendee.lastName
                        attendeeHolder.nameText.text = fullName
                        val hasLocation = ZeusUtils.isNonEmpty(attendee.location)
                        val locationText = attendeeHolder.locationText
                        if (hasLocation) {
                            locationText.text = attendee.location
                            locationText.visibility = View.VISIBLE
                        } else {
                            locationText.visibility = View.GONE
                        }
                        val hasTitle = ZeusUtils.isNonEmpty(attendee.title)
                        val titleText = attendeeHolder.titleText
                        if (hasTitle) {
                            titleText.text = attendee.title
                            titleText.visibility = View.VISIBLE
                            if (ZeusUtils.isNonEmpty(attendee.department)) {
                                val context = host as Context?
                                titleText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, attendee.title, attendee.department)
                            }
                        } else if (ZeusUtils.isNonEmpty(attendee.department)) {
                            titleText.visibility = View.VISIBLE
                            titleText.text = attendee.department
                        } else {
                            titleText.visibility = View.GONE
                        }
                    }
                }
                return
            }
            // Same layout rules as the other mention mode, except that the site image comes
            // straight from img.
            MODE_ZEUS_MENTION_PEOPLE -> {
                val mentionHolder = holder as com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.MentionViewHolder
                val mentionItem = (items as ArrayList<*>)[i] as ZeusMentionItem
                ZeusUtils.tintBlack90Drawable(R.drawable.lock, owner as Context?)
                ZeusUtils.tintResourceDrawable(R.drawable.sites, owner as Context?)
                mentionHolder.privateSiteIcon.visibility = View.GONE
                val listType = mentionItem.listType
                val nameText = mentionHolder.nameText
                val peopleLayout = mentionHolder.peopleLayout
                val iconLayout = mentionHolder.iconLayout
                val profileLayout = mentionHolder.profileLayout
                val siteLayout = mentionHolder.siteLayout
                if (listType != null && !mentionItem.listType.isEmpty() && mentionItem.listType.equals("topics", ignoreCase = true)) {
                    siteLayout.visibility = View.GONE
                    peopleLayout.visibility = View.GONE
                    profileLayout.visibility = View.GONE
                    iconLayout.visibility = View.GONE
                } else {
                    val listType1 = mentionItem.listType
                    if (listType1 != null && !mentionItem.listType.isEmpty() && mentionItem.listType.equals("sites", ignoreCase = true)) {
                        iconLayout.visibility = View.GONE
                        profileLayout.visibility = View.GONE
                        siteLayout.visibility = View.VISIBLE
                        nameText.setCompoundDrawables(DrawableUtils.getDrawable(owner as Context?, R.drawable.lock), null, null, null)
                        if (mentionItem.isToShowPrivateSiteIcon) {
                            mentionHolder.privateSiteIcon.visibility = View.VISIBLE
                        }
                        val drawable = DrawableUtils.getDrawable(owner as Context?, R.drawable.sites)
                        val img = mentionItem.img
                        val siteImage = mentionHolder.siteImage
                        // Any non-null img, even an empty one, is handed to the loader; only a
                        // null img falls back to the sites drawable as background.
                        if (img != null) {
                            ZeusUtils.loadImage(mentionItem.img, owner as Context?, siteImage, picasso, drawable)
                        } else {
                            iconLayout.visibility = View.GONE
                            profileLayout.visibility = View.GONE
                            siteLayout.visibility = View.VISIBLE
                            siteImage.background = drawable
                        }
                    } else {
                        peopleLayout.visibility = View.VISIBLE
                        siteLayout.visibility = View.GONE
                        profileLayout.visibility = View.VISIBLE
                        iconLayout.visibility = View.GONE
                        val hasImage = ZeusUtils.isNonEmpty(mentionItem.img)
                        val profileImage = mentionHolder.profileImage
                        if (hasImage) {
                            ZeusUtils.loadProfileImage(mentionItem.img, owner as Context?, profileImage, picasso)
                        } else {
                            // Without an avatar, a fixed fallback address is loaded instead.
                            ZeusUtils.loadProfileImage("https://intranet.example", owner as Context?, profileImage, picasso)
                        }
                    }
                }
                if (mentionItem.name != null && !mentionItem.name.isEmpty()) {
                    nameText.text = mentionItem.name
                }
                mentionHolder.subtitleView.visibility = View.GONE
                return
            }
            // Zeus direct reports use the same location and title rules as the other people rows,
            // read from PersonItem.user.
            MODE_ZEUS_PROFILE_PEOPLE -> {
                val viewHolder5 = holder as ZeusDirectReportViewHolder
                val user = (items!![i] as PersonItem).user
                ZeusUtils.loadProfileImage(user.img, host as Context?, viewHolder5.profileImage, picasso)
                val name = user.name
                viewHolder5.nameText.text = name
                val hasLocation = ZeusUtils.isNonEmpty(user.location)
                val locationText = viewHolder5.locationText
                if (hasLocation) {
                    locationText.text = user.location
                    locationText.visibility = View.VISIBLE
                } else {
                    locationText.visibility = View.GONE
                }
                val hasTitle = ZeusUtils.isNonEmpty(user.title)
                val titleText = viewHolder5.titleText
                if (hasTitle) {
                    titleText.text = user.title
                    titleText.visibility = View.VISIBLE
                    if (ZeusUtils.isNonEmpty(user.department)) {
                        val context = host as Context?
                        titleText.text = context!!.getString(R.string.peopleListing_profileTitle_in_department, user.title, user.department)
                    }
                } else if (ZeusUtils.isNonEmpty(user.department)) {
                    titleText.visibility = View.VISIBLE
                    titleText.text = user.department
                } else {
                    titleText.visibility = View.GONE
                }
                return
            }
            // Same liked and unliked states and tags as the profile expertise mode. It reads
            // Endorsement, whose expertise and isEndorsed are force-unwrapped, so a null in either
            // throws.
            MODE_ZEUS_PROFILE_EXPERTISE -> {
                if (holder is ZeusProfileExpertiseViewHolder) {
                    val list = (items as ArrayList<*>?)!!
                    val data = list[i] as expertise.Endorsement?
                    if (data != null) {
                        val topicText = holder.topicText
                        if (topicText != null) {
                            val expertise = data.expertise
                            // The force-unwrap runs only when the view has a topicText.
                            topicText.text = expertise!!.name
                        }
                        val countText = holder.countText
                        if (countText != null) {
                            val count = data.count
                            countText.text = count?.toString()
                        }
                        val endorsed = data.isEndorsed
                        if (endorsed!!) {
                            val likeIcon = holder.likeIcon
                            if (likeIcon != null) {
                                likeIcon.setImageResource(R.drawable.content_liked)
                            }
                            val likeIcon1 = holder.likeIcon
                            if (likeIcon1 != null) {
                                likeIcon1.setColorFilter(com.google.gson.internal.e_2.g(), PorterDuff.Mode.SRC_IN)
                            }
                            val likeIcon2 = holder.likeIcon
                            if (likeIcon2 != null) {
                                likeIcon2.tag = "likedAdded"
                            }
                        } else {
                            val likeIcon = holder.likeIcon
                            if (likeIcon != null) {
                                likeIcon.tag = "likedempty"
                            }
                            val likeIcon1 = holder.likeIcon
                            if (likeIcon1 != null) {
                                likeIcon1.setImageResource(R.drawable.content_like)
                            }
                            val likeIcon2 = holder.likeIcon
                            if (likeIcon2 != null) {
                                val context = host as Context?
                                likeIcon2.setColorFilter(context!!.getColor(R.color.black_90), PorterDuff.Mode.SRC_IN)
                            }
                        }
                    }
                }
                return
            }
            // Same filter and load-more rules as the other content mode, using FilterItem
            // accessors and ZeusUtils for the connectivity check.
            MODE_ZEUS_CONTENT -> {
                val viewType = holder.itemViewType
                if (viewType != 0) {
                    if (viewType == 1 && holder is ZeusLoadMoreViewHolder) {
                        if (ZeusUtils.isOnline()) {
                            val progressBar = holder.progressBar
                            ViewUtils.showView(progressBar)
                            progressBar.isIndeterminate = true
                        } else {
                            val progressBar = holder.progressBar
                            ViewUtils.hideView(progressBar)
                        }
                    }
                } else {
                    val contentProgressBar2 = holder as ZeusContentFilterViewHolder
                    val f02 = items as ArrayList<*>
                    val filterItem = f02[i] as FilterItem?
                    val label = filterItem?.getLabel()
                    val labelText = contentProgressBar2.labelText
                    labelText.text = label
                    val filterItem1 = f02[i] as FilterItem?
                    val isSelected = filterItem1 != null && filterItem1.getSelected()
                    val checkIcon = contentProgressBar2.checkIcon
                    if (isSelected) {
                        ViewUtils.showView(checkIcon)
                        checkIcon.setImageResource(R.drawable.check)
                        checkIcon.setColorFilter(com.google.gson.internal.e_2.g(), PorterDuff.Mode.SRC_IN)
                        labelText.setTextColor(com.google.gson.internal.e_2.g())
                        labelText.typeface = FontCache.getInstance(host as Context).getTypeface("Roboto-Medium.ttf")
                    } else {
                        ViewUtils.hideView(checkIcon)
                        val context = host as Context?
                        labelText.setTextColor(context!!.getColor(R.color.black_90))
                        labelText.typeface = FontCache.getInstance(host as Context).getTypeface("Roboto-Regular.ttf")
                    }
                }
                return
            }
            else -> {
                // Reached only by MODE_ZEUS_RECOGNIZE_PEOPLE, the one mode without its own branch.
                bindZeusRecognizePeople(holder, i)
                return
            }
        }
    }

    /**
     * i is the view type from getItemViewType. Modes that only ever return 0 ignore it and always
     * inflate a single layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        when (adapterType) {
            MODE_EXPERTISE -> {
                val holder: RecyclerView.ViewHolder
                // Type 1 gets the item layout; any other type, including 2, gets the progress
                // layout.
                if (i == 1) {
                    val binding = Utils.inflateBinding(parent, R.layout.expertise_list_item_common, parent, false, null) as ExpertiseItemBinding
                    holder = ListViewHolder(binding)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.item_progress_bar_common, parent, false, null) as ItemProgressBarCommonBinding
                    holder = SecondaryListViewHolder(binding)
                }
                return holder
            }
            MODE_PEOPLE -> {
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_tab_people_adapter, parent, false)
                // The holder is given this adapter along with the inflated row.
                return AttendeeViewHolder(this, itemView)
            }
            MODE_EXPERTISE_SEARCH -> {
                val holder: RecyclerView.ViewHolder
                if (i == 1) {
                    val binding = Utils.inflateBinding(parent, R.layout.expertise_list_item, parent, false, null) as CalriZoItemBinding
                    holder = ExpertiseViewHolder(binding)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.sf_item_progress_bar, parent, false, null) as ProgressBarItemBinding
                    holder = ExpertiseProgressViewHolder(binding)
                }
                return holder
            }
            MODE_MENTION_PEOPLE -> {
                // Mention rows are inflated through q_2.b with the parent as root and no attach.
                val itemView2 = q_2.b(parent, R.layout.sf_search_others_adapter_row, parent, false)
                return com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.MentionViewHolder(this, itemView2)
            }
            MODE_PROFILE_PEOPLE -> {
                val itemPeople = LayoutInflater.from(parent.context).inflate(R.layout.sf_people_tab_people_adapter, parent, false)
                return DirectReportViewHolder(this, itemPeople)
            }
            MODE_PROFILE_EXPERTISE -> {
                val itemExpertise = LayoutInflater.from(parent.context).inflate(R.layout.sf_profile_redesign_expertise, parent, false)
                return ProfileExpertiseViewHolder(this, itemExpertise)
            }
            MODE_CONTENT -> {
                // This runs before any bind in this mode, so the Context casts in the content bind
                // code find a Context here.
                host = parent.context
                val holder: RecyclerView.ViewHolder
                // Any non-zero type, including -1 from a failed getItemViewType, gets a
                // LoadMoreViewHolder, so only type 0 yields a filter row.
                if (i != 0) {
                    if (i != 1) {
                        val itemView3 = q_2.c(parent, R.layout.sf_item_progress_bar, parent, false,
                                "from(parent.context).inf\u2026gress_bar, parent, false)")
                        holder = LoadMoreViewHolder(itemView3)
                    } else {
                        val itemView3 = q_2.c(parent, R.layout.sf_item_progress_bar, parent, false,
                                "from(parent.context).inf\u2026gress_bar, parent, false)")
                        holder = LoadMoreViewHolder(itemView3)
                    }
                } else {
                    val itemView3 = q_2.c(parent, R.layout.sf_people_tab_filter_list_layout, parent, false,
                            "from(parent.context)\n   \u2026st_layout, parent, false)")
                    holder = ContentFilterViewHolder(this, itemView3)
                }
                return holder
            }
            MODE_RECOGNIZE_PEOPLE -> {
                val holder: RecyclerView.ViewHolder
                // Type 1 means a non-null person; type 2 means a null progress slot.
                if (i == 1) {
                    val binding = Utils.inflateBinding(parent, R.layout.sf_recognize_user_list_item, parent, false, null) as RecognizeUserItemBinding
                    holder = RecognizeUserViewHolder(binding)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.sf_item_progress_bar, parent, false, null) as ProgressBarItemBinding
                    holder = RecognizeProgressViewHolder(binding)
                }
                return holder
            }
            MODE_ZEUS_ATTENDING_ORGANIZER -> {
                val holder: RecyclerView.ViewHolder
                // Type 1 is a person row; every other code gets the progress binding that the type
                // 2 bind code expects.
                if (i == 1) {
                    val itemView = q_2.c(parent, R.layout.people_tab_people_adapter, parent, false,
                            "from(parent.context)\n   \u2026e_adapter, parent, false)")
                    holder = ZeusAttendeeViewHolder(this, itemView)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.item_progress_bar, parent, false, null) as ZeusProgressBarItemBinding
                    holder = ZeusAttendeeProgressViewHolder(binding)
                }
                return holder
            }
            MODE_ZEUS_MENTION_PEOPLE -> {
                val itemView2 = q_2.b(parent, R.layout.search_others_adapter_row, parent, false)
                return com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.MentionViewHolder(this, itemView2)
            }
            MODE_ZEUS_PROFILE_PEOPLE -> {
                val itemPeople2 = LayoutInflater.from(parent.context).inflate(R.layout.people_tab_people_adapter, parent, false)
                return ZeusDirectReportViewHolder(this, itemPeople2)
            }
            MODE_ZEUS_PROFILE_EXPERTISE -> {
                val itemExpertise2 = LayoutInflater.from(parent.context).inflate(R.layout.profile_redesign_expertise, parent, false)
                return ZeusProfileExpertiseViewHolder(this, itemExpertise2)
            }
            MODE_ZEUS_CONTENT -> {
                // Same host assignment as the other content mode, for the same reason.
                host = parent.context
                val holder: RecyclerView.ViewHolder
                if (i != 0) {
                    if (i != 1) {
                        val itemView4 = q_2.c(parent, R.layout.item_progress_bar, parent, false,
                                "from(parent.context).inf\u2026gress_bar, parent, false)")
                        holder = ZeusLoadMoreViewHolder(itemView4)
                    } else {
                        val itemView4 = q_2.c(parent, R.layout.item_progress_bar, parent, false,
                                "from(parent.context).inf\u2026gress_bar, parent, false)")
                        holder = ZeusLoadMoreViewHolder(itemView4)
                    }
                } else {
                    val itemView4 = q_2.c(parent, R.layout.people_tab_filter_list_layout, parent, false,
                            "from(parent.context)\n   \u2026st_layout, parent, false)")
                    holder = ZeusContentFilterViewHolder(this, itemView4)
                }
                return holder
            }
            else -> {
                // Builds the holder classes that bindZeusRecognizePeople checks for:
                // SharedPostViewHolder for type 1 and FeedItemViewHolder otherwise.
                val holder: RecyclerView.ViewHolder
                if (i == 1) {
                    val binding = Utils.inflateBinding(parent, R.layout.recognize_user_list_item, parent, false, null) as ZeusRecognizeUserItemBinding
                    holder = SharedPostViewHolder(binding)
                } else {
                    val binding = Utils.inflateBinding(parent, R.layout.item_progress_bar, parent, false, null) as ZeusProgressBarItemBinding
                    holder = FeedItemViewHolder(binding)
                }
                return holder
            }
        }
    }

    /**
     * Toggles an expertise item's membership in its view model's map, keyed by id, and keeps
     * isSelected in step. For example, with map {a} a tap on b gives {a, b} and b.isSelected =
     * true, and a second tap on b gives {a} again. A null item does nothing. Any mode other than
     * MODE_EXPERTISE is treated as expertise search.
     */
    fun toggleExpertiseSelection(i: Int, expertiseItem: ExpertiseItem?) {
        when (adapterType) {
            MODE_EXPERTISE -> {
                if (expertiseItem != null) {
                    var expertiseLoadState: LinkedHashMap<Any?, Any?>? = (owner as ExpertiseTabViewModel).loadingState.value as LinkedHashMap<Any?, Any?>?
                    if (expertiseLoadState == null) {
                        // With no map yet, the first toggle creates one, so the first selection is
                        // not lost.
                        expertiseLoadState = LinkedHashMap<Any?, Any?>()
                    }
                    if (expertiseLoadState.containsKey(expertiseItem.id)) {
                        expertiseLoadState.remove(expertiseItem.id)
                        expertiseItem.isSelected = false
                    } else {
                        expertiseLoadState.put(expertiseItem.id, expertiseItem)
                        expertiseItem.isSelected = true
                    }
                    (owner as ExpertiseTabViewModel).loadingState.value = expertiseLoadState
                    // The row is redrawn after the map is written back, so the bind code's
                    // containsKey check sees the new state. The listener runs last.
                    notifyItemChanged(i, expertiseItem)
                    (host as IRecyclerViewClickListener<Any>).onItemClick(expertiseItem)
                }
                return
            }
            else -> {
                if (expertiseItem != null) {
                    // The search view model's state is read with d() and written back with j(),
                    // instead of through value.
                    var expertiseLoadState2: LinkedHashMap<Any?, Any?>? = (owner as ExpertiseSearchViewModel).loadingState.d() as LinkedHashMap<Any?, Any?>?
                    if (expertiseLoadState2 == null) {
                        expertiseLoadState2 = LinkedHashMap<Any?, Any?>()
                    }
                    val contains: Boolean = expertiseLoadState2.containsKey(expertiseItem.id)
                    if (contains) {
                        expertiseLoadState2.remove(expertiseItem.id)
                        expertiseItem.isSelected = false
                    } else {
                        expertiseLoadState2.put(expertiseItem.id, expertiseItem)
                        expertiseItem.isSelected = true
                    }
                    (owner as ExpertiseSearchViewModel).loadingState.j(expertiseLoadState2 as Map<String?, ExpertiseItem>)
                    notifyItemChanged(i, expertiseItem)
                    (host as com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any>).onItemClick(expertiseItem)
                }
                return
            }
        }
    }

    /**
     * Adds or removes peopleItem under its peopleId, keyed the same way the bind methods check
     * selection. A null peopleId uses an empty key in filterMap and a null key in the Zeus cache. Only MODE_RECOGNIZE_PEOPLE uses
     * PeopleViewModel.filterMap; every other mode casts owner to ZeusRecognizeViewModel.
     */
    fun togglePeopleSelection(peopleItem: PeopleItem?, i: Int) {
        when (adapterType) {
            MODE_RECOGNIZE_PEOPLE -> {
                // For example, with filterMap {} a tap on p1 stores p1 under its peopleId, and a
                // second tap removes it.
                if ((owner as PeopleViewModel).filterMap.containsKey(peopleItem?.peopleId ?: "")) {
                    val filterList = (owner as PeopleViewModel).filterMap
                    filterList.remove(peopleItem?.peopleId ?: "")
                } else {
                    val filterList2 = (owner as PeopleViewModel).filterMap
                    filterList2.put(peopleItem?.peopleId ?: "", peopleItem)
                }
                // The row is redrawn after filterMap changes, so the bind reads the new selection
                // before the listener is told.
                notifyItemChanged(i)
                (host as com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any>).onItemClick(peopleItem)
                return
            }
            else -> {
                if ((owner as ZeusRecognizeViewModel).cache.containsKey(peopleItem?.peopleId)) {
                    val namedList = (owner as ZeusRecognizeViewModel).cache
                    namedList.remove(peopleItem?.peopleId)
                } else {
                    val namedList2 = (owner as ZeusRecognizeViewModel).cache
                    namedList2.put(peopleItem?.peopleId, peopleItem)
                }
                // Same ordering for the Zeus cache: the map changes first, then the row is
                // redrawn, then the listener is called.
                notifyItemChanged(i)
                (host as com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener<Any?>).onItemClick(peopleItem)
                return
            }
        }
    }

    /**
     * Replaces the recognition list with data and animates the difference. The rows are copied
     * into items, so later changes to data do not show up in the adapter.
     */
    fun updateList(data: ArrayList<PeopleItem?>) {
        when (adapterType) {
            MODE_RECOGNIZE_PEOPLE -> {
                val list1 = items as ArrayList<Any?>
                // The diff is calculated before clear(), while list1 still holds the old rows;
                // calculating it after the clear would compare against an empty list.
                val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(list1, data, 22))
                list1.clear()
                list1.addAll(data)
                // dispatchUpdatesTo runs only after list1 already holds the new rows, so anything it
                // triggers reads the updated contents.
                diffResult.dispatchUpdatesTo(this)
            }
            else -> {
                val list1 = items as ArrayList<Any?>
                // The Zeus mode compares the rows with FeedDiffCallback instead of
                // AwardDiffCallback.
                val diffResult = DiffUtil.calculateDiff(FeedDiffCallback(list1, data, 0))
                list1.clear()
                list1.addAll(data)
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    /** Replaces the row at [position] with [item] and redraws it. */
    fun updateItem(position: Int, item: ExpertiseItem) {
        (items as ArrayList<Any?>)[position] = item
        // A plain change notice with no payload, so the whole row is rebound.
        notifyItemChanged(position)
    }

    /**
     * Replaces the expertise rows with a copy of data. With refresh false it does a full reset;
     * with refresh true it animates the difference.
     */
    fun setItems(data: ArrayList<ExpertiseItem>, refresh: Boolean) {
        val list1 = items as ArrayList<Any?>

        when (adapterType) {
            MODE_EXPERTISE -> {
                if (!refresh) {
                    list1.clear()
                    list1.addAll(data)
                    // The full reset drops scroll animations but needs no diff pass.
                    notifyDataSetChanged()
                } else {
                    // As in updateList, the diff is taken from the old contents before they are
                    // cleared.
                    val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(list1, data, 1))
                    list1.clear()
                    list1.addAll(data)
                    diffResult.dispatchUpdatesTo(this)
                }
                return
            }
            else -> {
                if (!refresh) {
                    list1.clear()
                    list1.addAll(data)
                    notifyDataSetChanged()
                } else {
                    val diffResult = DiffUtil.calculateDiff(AwardDiffCallback(list1, data, 1))
                    list1.clear()
                    list1.addAll(data)
                    diffResult.dispatchUpdatesTo(this)
                }
                return
            }
        }
    }

    /**
     * Works like updateFilters but for ContentFilter. For example, with [A, B, C] and a new C'
     * that has C's id, the result is [C', A, B]; a null filterItem copies the list unchanged.
     * contentFilter is changed in place and must not be the same object as items.
     */
    fun updateContentFilters(filterItem: ContentFilter?, contentFilter: ArrayList<ContentFilter?>) {
        if (filterItem != null) {
            val iterator = contentFilter.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                val filter = iterator.next()
                // Entries are matched by id, and only the first match is removed before the new
                // item goes in front.
                if (filter?.id == filterItem.id) {
                    break
                }
                index++
            }
            if (index != -1) {
                contentFilter.removeAt(index)
            }
            contentFilter.add(0, filterItem)
        }
        val list = items as ArrayList<Any?>
        list.clear()
        list.addAll(contentFilter)
        // A full refresh is used because every position may have shifted.
        notifyDataSetChanged()
    }

    /**
     * Mode codes 0 to 13, each assigned by exactly one constructor overload. They are private, so
     * only this adapter compares against them.
     */
    companion object {
        private const val MODE_EXPERTISE = 0
        private const val MODE_PEOPLE = 1
        private const val MODE_EXPERTISE_SEARCH = 2
        private const val MODE_MENTION_PEOPLE = 3
        private const val MODE_PROFILE_PEOPLE = 4
        private const val MODE_PROFILE_EXPERTISE = 5
        private const val MODE_CONTENT = 6
        private const val MODE_RECOGNIZE_PEOPLE = 7
        private const val MODE_ZEUS_ATTENDING_ORGANIZER = 8
        private const val MODE_ZEUS_MENTION_PEOPLE = 9
        private const val MODE_ZEUS_PROFILE_PEOPLE = 10
        private const val MODE_ZEUS_PROFILE_EXPERTISE = 11
        private const val MODE_ZEUS_CONTENT = 12
        private const val MODE_ZEUS_RECOGNIZE_PEOPLE = 13
    }
}
