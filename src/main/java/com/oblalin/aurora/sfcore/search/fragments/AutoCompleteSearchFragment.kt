/*
 * Shows search suggestions below the host activity's search field and sends taps on them to the
 * matching detail screens. Keystrokes in the host-owned field go into a debounced Rx stream that
 * calls viewModel.search, and the fragment observes viewModel.searchResults into the suggestion
 * list. Recent and popular searches are loaded in the view model scope, and popular ones are
 * collected into a second adapter. Both adapters send taps to onItemClick, which routes by model
 * type and then by record type. Global layout and keyboard callbacks keep the list height capped
 * or wrapped. onDestroyView must undo the listeners placed on views that outlive this fragment's
 * view.
 */
package com.oblalin.aurora.sfcore.search.fragments

import analytics2.AnalyticsLogger
import analytics.AnalyticsScreen
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.model.search.ISearchBaseModel
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import events.AppEventBus
import common.LinkOpener
import app.context.BaseApplication
import core.SearchBarState
import app.databinding2.AutoCompleteSearchBinding
import errors.ErrorMessages
import events.AnyIntentEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.core2.ErrorLogger
import model.PopularSearch
import app.devicetoken.NetworkUtils
import org.json.JSONObject
import popular.ResultsAdapter
import app.config2.AppPreferences
import questions.QuestionIntents
import app.listeners.MultiTypeListAdapter
import session.AppSession
import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import app.ui.AppUtils
import app.ui.DialogHelper
import utils.KeyboardVisibility
import utils.ViewVisibility
import viewmodel.AutoCompleteSearchViewModel
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Serves as the click listener for the suggestion adapter, and the popular-search adapter forwards
 * to the same onItemClick, so every tapped row goes through one routing path.
 */
public class AutoCompleteSearchFragment : BaseFragment(), IRecyclerViewClickListener<ISearchBaseModel> {
    private lateinit var binding: AutoCompleteSearchBinding
    /**
     * Set in onAttach and cleared in onDestroy and onDetach; the null-safe calls below do nothing
     * once it is cleared.
     */
    private var activity: NavigationDrawerActivity? = null

    /**
     * Belongs to the host activity's layout, not this fragment's, so listeners placed on it
     * outlive this view unless onDestroyView removes them.
     */
    var searchEditText: AppCompatEditText? = null

    var clearSearchButton: ImageButton? = null

    lateinit var searchViewAdapter: MultiTypeListAdapter

    var pendingDisposable: Disposable? = null

    private lateinit var pullRefreshLayout: PullRefreshLayout

    /** The pull-to-refresh layout, for the shared text watcher. */
    val mPullRefreshLayout: PullRefreshLayout get() = pullRefreshLayout

    private var linkOpener: LinkOpener? = null

    private var resultsAdapter: ResultsAdapter? = null

    private var lastPosition: Int = 0
    private var lastState: Int = 0

    // When set, the suggestion list is capped to four rows.
    private var limitHeight = false

    // Debounce : Time interval between user typing search string.
    private val debounceMillis = 300L

    /**
     * Holds the event-subject subscription and the debounced text stream. clear() in onDestroyView
     * ends both and keeps the container usable, so a recreated view can add new subscriptions.
     */
    private val disposables = CompositeDisposable()

    /**
     * Kept so onDestroyView can detach this exact watcher from the host's search field.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Scoped to the fragment rather than its view, so it survives view recreation while its
     * observers are tied to viewLifecycleOwner.
     */
    val viewModel: AutoCompleteSearchViewModel by lazy {
        ViewModelProvider(this)[AutoCompleteSearchViewModel::class.java]
    }

    /**
     * A single instance is shared by every observer it is added to, so the same reference can be
     * removed in onDestroyView. It recomputes the cap from the adapter's current count after each
     * layout pass.
     */
    private val mGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { updateRecyclerHeight(searchViewAdapter.itemCount) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with ClassCastException for any host other than NavigationDrawerActivity.
        activity = (context as NavigationDrawerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.sf_fragment_auto_complete_search,
            container,
            false
        )
        // Looked up in the activity's hierarchy; if the host layout lacks the view, the lookup
        // yields null and the button is left unwired.
        val cancelBtn = activity?.findViewById<TextView>(R.id.cancelBtn)
        searchEditText = activity?.searchPeopleId
        cancelBtn?.setOnClickListener {
            hideKeyboard()
            getActivity()?.onBackPressed()
        }
        // Must run before the observer, the layout listener and the keyboard listener, because all
        // of them read the lateinit searchViewAdapter.
        setupRecyclerView()
        // Tied to viewLifecycleOwner, so the observer is dropped with the view. A null list counts
        // as zero rows.
        viewModel.searchResults.observe(viewLifecycleOwner) { list ->
            searchViewAdapter.submitList(list)
            updateRecyclerHeight(list?.size ?: 0)
        }
        // Collection stops when the view lifecycle scope is cancelled as the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.popularSearches.collect { resultsAdapter?.submitList(it) }
        }

        viewModel.recentTitle = getString(R.string.common_recent)
        viewModel.popularTitle = getString(R.string.common_popular_searches)
        // Both loads run on Dispatchers.IO in viewModelScope, so they run side by side and are
        // cancelled only when the view model is cleared, not with the view.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadRecentSearches() }
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPopularSearches() }

        clearSearchButton = activity?.findViewById<ImageButton>(R.id.clearsearch)
        setupTextChangedListener()
        setupClearSearchClickListener()
        setupSearchEditorActionListener()
        setupPullRefresh()
        linkOpener = LinkOpener(2)

        val config = resources.configuration
        val screenWidthDp = config.screenWidthDp
        val searchImageAndMarginWidthPlusThumnailMargin: Int = (AppUtils.pxToDp(resources.getDimensionPixelSize(R.dimen.dp_106)) +
                AppUtils.pxToDp(resources.getDimensionPixelSize(R.dimen.dp_10)))
        // Integer division of the screen width by the cell width. For example, if dp_106 and dp_10
        // are 106 and 10 dp, a 411 dp wide screen gives 411 / 116 = 3.
        val noOfItems = screenWidthDp / searchImageAndMarginWidthPlusThumnailMargin
        viewModel.noOfItems = noOfItems
        // Taps on popular results go through onItemClick, which uses the same routing as
        // suggestion rows.
        resultsAdapter = ResultsAdapter({ item: ISearchBaseModel -> onItemClick(item) }, 1)
        binding.rvPopularSearches.setAdapter(resultsAdapter)

        val vto = binding.layout.viewTreeObserver
        vto.addOnGlobalLayoutListener(mGlobalLayoutListener)
        val vto1 = binding.rvSearch.viewTreeObserver
        vto1.addOnGlobalLayoutListener(mGlobalLayoutListener)

        // Caps the list height while the soft keyboard is shown.
        KeyboardVisibility.setListener(activity) { isOpen: Boolean ->
            limitHeight = isOpen
            // Recomputes at once with the current count instead of waiting for the next layout
            // pass.
            updateRecyclerHeight(searchViewAdapter.itemCount)
        }
        // Any event on the application subject refreshes the alert badge, and errors are only
        // printed. The cast assumes that the subject is a PublishSubject.
        disposables.add((BaseApplication.getInstance().eventSubject as PublishSubject<Any>).subscribe({ refreshDetailButton() }, { throwable: Throwable ->
            throwable.printStackTrace()
        }))
        // Replaces the listener set in setupRecyclerView with one that does the same thing.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> hideKeyboard() })

        val searchBarState = SearchBarState()
        searchBarState.searchVisible = true
        searchBarState.backVisible = false
        BaseApplication.getInstance().post(searchBarState)

        AnalyticsLogger.logInAppRating(getActivity(), AnalyticsScreen.Search.toString(), null)
        // The warning appears only when the host is a NetworkActivity; the view is still returned
        // and the loads still start.
        if (!NetworkUtils.isNetworkConnected() && getActivity() is NetworkActivity) {
            ErrorMessages.show("ERROR_INTERNETCONNECTION", getActivity() as NetworkActivity)
        }
        return binding.root
    }

    /**
     * Undoes the view-bound wiring: the layout listeners, the watcher on the host-owned field and
     * the Rx subscriptions. Without this, a later keystroke would reach a destroyed binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.rvPopularSearches.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        binding.layout.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        binding.rvSearch.viewTreeObserver.removeOnGlobalLayoutListener(mGlobalLayoutListener)
        textWatcher?.let { searchEditText?.removeTextChangedListener(it) }
        textWatcher = null
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the host's flag before the reference is dropped. onDetach repeats this step
        // behind the same null check, so it takes effect once per attach.
        if (activity != null) activity!!.searchOpen = false
        activity = null
        if (pendingDisposable != null) pendingDisposable!!.dispose()
    }

    override fun onDetach() {
        super.onDetach()
        if (activity != null) activity!!.searchOpen = false
        activity = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            activity?.searchPeopleId?.isCursorVisible = false
            // Emptying the field fires the text watcher, but the stream filters out empty strings,
            // so hiding never starts a search.
            activity?.let { it.searchPeopleId?.setText("") }
        } else {
            activity?.searchPeopleId?.isCursorVisible = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuses the visible branch to show the cursor when the view first appears, because
        // onHiddenChanged is called only on hide and show changes.
        onHiddenChanged(false)
    }

    override fun onItemClick(value: ISearchBaseModel?) {
        hideKeyboard()
        val model = value as ISearchBaseModel
        // A typeOfModel of 3 is handled as PopularSearch; any other value is cast to
        // Recent_search.
        if (model.typeOfModel == 3) {
            onClickPopularSearchItem(model as PopularSearch)
        } else {
            onRecentSearchItemClick(model as Recent_search)
        }
    }

    public fun onClickPopularSearchItem(value: PopularSearch) {
        // The tapped term is passed to deleteSearch before the bus event, the analytics call and
        // navigation to the full search.
        viewModel.deleteSearch(value.value)
        val anyIntentEvent = AnyIntentEvent()
        anyIntentEvent.eventType = 2
        AppEventBus.getInstance().post(anyIntentEvent)
        AnalyticsLogger.trackSearch(value.value, "popularsearch")
        openSearchDetailActivity(value.value)
    }

    private fun onRecentSearchItemClick(value: Recent_search) {
        value.timestamp = Date()
        // The key is the name followed directly by the type, with no separator: name "Ann" with
        // type "people" gives "Annpeople".
        value.uniqueKey = value.name + value.type
        if (value.isAutoComplete) {
            AnalyticsLogger.trackSearch(value.name, "autosearch")
        } else {
            AnalyticsLogger.trackSearch(value.name, "recentsearch")
        }
        // Differs from the trackSearch labels above. It is also passed on as the screen or site
        // source to the detail screens.
        val analyticsSource = if (value.isAutoComplete) "search_autocomplete" else "search_recent"
        val properties = JSONObject()
        // A failure here is logged, and the event is still tracked with whatever properties were
        // set.
        try {
            properties.put("keyword", value.name)
            properties.put("source", analyticsSource)
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorLogger.logException(e)
        }
        AnalyticsTracker.track(AnalyticsEvent.search, properties)
        // Launched in GlobalScope, so the update is not tied to this fragment and keeps running
        // after navigation away.
        GlobalScope.launch { viewModel.updateSearchItem(value) }
        // Matching ignores case because of the Locale.ROOT lowercasing. For example, "Document"
        // becomes "document", matches no branch and opens the full search for the row's name.
        val type = value.type.lowercase(Locale.ROOT)
        if (type == "person" || type == "people") {
            var peopleId = ""
            // A null peopleId is treated as empty. The own-profile test is a substring match of
            // the stored peer id inside peopleId, not an equality check.
            if (value.peopleId != null)
                peopleId = value.peopleId!!
            val intent = Intent(getActivity(), DetailActivity_All::class.java)
            intent.putExtra("comingFrom", "contentFeed")
            if (peopleId.contains(AppPreferences.getPeerId())) {
                intent.putExtra("contentType", "SelfProfile")
            } else {
                intent.putExtra("peopleId", peopleId)
                intent.putExtra("contentType", "OtherProfile")
            }
            startActivity(intent)
        } else if (type == "site") {
            val siteId = value.siteId
            // Only siteId and the source carry data; the category, title, access and featured
            // extras are empty strings.
            val intent = Intent(getActivity(), SiteDetailBase_Activity::class.java)
            intent.putExtra("contentType", "SiteRequest")
            intent.putExtra("categoryId", "")
            intent.putExtra("categoryName", "")
            intent.putExtra("siteId", siteId)
            intent.putExtra("title", "")
            intent.putExtra("isAccessRequested", "")
            intent.putExtra("isFeatured", "")
            intent.putExtra("site_source", analyticsSource)
            startActivity(intent)
        } else if (type == "page") {
            openDetailScreen(value, analyticsSource, "PageDetail")
        } else if (type == "event") {
            openDetailScreen(value, analyticsSource, "EventDetail")
        } else if (type == "album") {
            openDetailScreen(value, analyticsSource, "AlbumDetail")
        } else if (type == "native_video") {
            val intent = Intent(getActivity(), DetailActivity_All::class.java)
            intent.putExtra("contentType", "FileDetail")
            // Passes the row's type with its original case, while the branch test uses the
            // lowercased copy.
            intent.putExtra("context", value.type)
            intent.putExtra("fileid", value.contentId)
            intent.putExtra("screenName", analyticsSource)
            startActivity(intent)
        } else if ((type == "blogpost") || (type == "blog_post")) {
            openDetailScreen(value, analyticsSource, "BlogDetail")
        } else if (type == "link") {
            // Link rows keep their URL in img. When the prefixed result is null or blank the tap
            // stops here, after the timestamp update and the analytics have already run.
            val uri = value.img
            val action = AppUtils.fixURLPrefix(uri)
            if (action == null || action.isBlank()) {
                return
            }
            // If opening throws, a dialog is shown and trackLinkOpen is skipped. A null context
            // opens nothing but the link is still tracked.
            try {
                context?.let { it1 ->
                    linkOpener?.open(it1, action)
                }
                AnalyticsLogger.trackLinkOpen("link", analyticsSource)
            } catch (e: Exception) {
                DialogHelper.getInstance()
                    .showMessage(getActivity(), getString(R.string.link_unable_to_open))
            }
        } else if (type == "question") {
            val strSiteId = value.siteId
            val strQuestionId = value.contentId
            // When no activity is attached, the tap does nothing beyond the earlier analytics and
            // update.
            getActivity()?.let {
                startActivity(
                    QuestionIntents.detailIntent(it, strQuestionId, "autoCompleteSearch", strSiteId)
                )
            }
        } else {
            openSearchDetailActivity(value.name)
        }
    }

    /**
     * Shared by page, event, album and blog rows. It sets the session's contentSource before
     * starting, using labels that differ from the analytics source, and only album screens get an
     * extra mediaId.
     */
    private fun openDetailScreen(value: Recent_search, screenName: String, contentType: String) {
        AppSession.instance.contentSource = if (value.isAutoComplete) "search_auto_complete" else "recent_search"
        val intent = Intent(getActivity(), DetailActivity_All::class.java)
            .putExtra("contentType", contentType)
            .putExtra("showApprovreject", false)
            .putExtra("title", value.name)
            .putExtra("contentId", value.contentId)
            .putExtra("screenName", screenName)
        if (contentType == "AlbumDetail") {
            intent.putExtra("mediaId", "")
        }
        startActivity(intent)
    }

    /**
     * Uses the window token of the view that currently has focus in the host. It does nothing when
     * the fragment is detached or no view has focus.
     */
    private fun hideKeyboard() {
        activity?.let { hostActivity ->
            val imm = hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (hostActivity.currentFocus != null) {
                imm.hideSoftInputFromWindow(hostActivity.currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * Callers pass either the adapter's item count (layout and keyboard callbacks) or the size of
     * the newly observed list. The cap also needs a non-empty searchResults value, so a large
     * count with empty results still wraps the content.
     */
    fun updateRecyclerHeight(i : Int) {
        // Caps the list only while the keyboard is open, with more than four rows and a non-empty
        // result list. At density 2.0, if dp_60 is 60 dp, the height is 4 × 60 dp = 480 px plus 4
        // dp = 8 px, giving 488 px.
        // Called after every layout pass: the list is laid out again only when its height changes.
        val height = binding.rvSearch.layoutParams.height
        if (limitHeight && i > 4 && (viewModel.searchResults.value?.size ?: 0) > 0) {
            val params = binding.rvSearch.layoutParams
            val rowsHeight = AppUtils.dpToPxSystem(
                AppUtils.pxToDp(resources.getDimension(R.dimen.dp_60).toInt()) * 4
            )
            params.height = AppUtils.dpToPxSystem(4) + rowsHeight
            if (params.height != height) binding.rvSearch.setLayoutParams(params)
        } else {
            val params = binding.rvSearch.layoutParams
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            if (params.height != height) binding.rvSearch.setLayoutParams(params)
        }
    }

    /** Opens the full search for [value] (the editor listener's name). */
    fun openSearchDetail(value: String?) = openSearchDetailActivity(value)

    /**
     * Does nothing once activity is cleared; a null term is passed on unchanged.
     */
    private fun openSearchDetailActivity(value: String?) {
        if (activity == null) {
            return
        }
        val i = Intent(activity, SearchDetailBase_Activity::class.java)
        i.putExtra("contentType", "SeachDetail")
        i.putExtra("searchString", value)
        startActivity(i)
    }

    private fun setupRecyclerView() {
        binding.rvSearch.setClipToPadding(false)
        binding.rvSearch.setPadding(0, 0, 0, 0)
        binding.rvSearch.setHasFixedSize(false)
        searchViewAdapter = MultiTypeListAdapter(this)
        binding.rvSearch.adapter = searchViewAdapter
        val layoutManager = LinearLayoutManager(getActivity())
        binding.rvSearch.setLayoutManager(layoutManager)
        binding.rvSearch.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                lastState = newState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                lastPosition = layoutManager.findLastVisibleItemPosition()
            }
        })
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> hideKeyboard() })
        // Returning false lets the list still handle the touch for scrolling and clicks after the
        // keyboard is hidden.
        binding.rvSearch.setOnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
    }

    /**
     * Shows tvAlert while the stored count is positive, and a tap on it hides it again; a count of
     * zero or less hides it at once.
     */
    fun refreshDetailButton() {
        if (AppPreferences.getAlertCount() > 0) {
            AppUtils.showView(binding.tvAlert)
            binding.tvAlert.setOnClickListener { hideAlertRedDot() }
        } else {
            hideAlertRedDot()
        }
    }

    private fun hideAlertRedDot() {
        ViewVisibility.hide(binding.tvAlert)
    }

    private fun setupClearSearchClickListener() {
        clearSearchButton?.setOnClickListener {
            searchEditText?.setText("")
        }
    }

    private fun setupTextChangedListener() {
        // Each keystroke pushes the full text here. After 300 ms without a new value the latest
        // text passes, empty text is dropped, and a repeat of the last query is skipped. For
        // example, after "cat" is searched, clearing the field and typing "cat" again sends
        // nothing, because the empty string never reached distinctUntilChanged.
        val editChangeObervable = PublishSubject.create<String>()
        // If the host has no search field, no watcher is attached and this stream never emits.
        searchEditText?.let {
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    editChangeObervable.onNext(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            }
            it.addTextChangedListener(textWatcher)
        }
        disposables.add(editChangeObervable
                .debounce(debounceMillis, TimeUnit.MILLISECONDS)
                .filter { text -> text.isNotEmpty() }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s: String ->
                    cancelPendingTask()
                    viewModel.search(s)
                })
    }

    /**
     * Cancels whatever pendingTask the view model holds, if any; the three listed exceptions are
     * printed and swallowed.
     */
    fun cancelPendingTask() {
        try {
            viewModel.pendingTask?.cancel(null)
        } catch (ex: CancellationException) {
            ex.printStackTrace()
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
    }

    private fun setupSearchEditorActionListener() {
        searchEditText?.let { et ->
            et.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val query = et.text.toString().trim()
                    if (query.isNotEmpty()) {
                        cancelPendingTask()
                        openSearchDetailActivity(query)
                    }
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Assigns the lateinit field that mPullRefreshLayout reads, so reading that getter before
     * onCreateView throws.
     */
    fun setupPullRefresh() {
        pullRefreshLayout = binding.pullToRefreshSearch
        // Disabled, so the gesture does not start; if refreshing is triggered anyway, the listener
        // just stops the spinner.
        binding.pullToRefreshSearch.setEnabled(false)
        pullRefreshLayout.setOnRefreshListener {
            pullRefreshLayout.setRefreshing(false)
        }
    }

}
