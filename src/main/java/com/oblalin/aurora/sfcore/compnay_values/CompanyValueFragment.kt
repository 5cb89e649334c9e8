/*
 * Lets the user pick company values for an award: onCreate reads the suggested values, the award
 * id and an optional nested bundle from the arguments and gives them to the view model, and
 * onCreateView binds the layout, registers the LiveData observers, two list adapters, load-more
 * scrolling, pull-to-refresh and a debounced search stream. refreshValues either filters the
 * cached items in memory or starts a load job, and setAwardAndSuggestions rebuilds the list when a
 * different award is chosen. The host must implement ICompanyValueAndExpertiseFragmentListener,
 * because onAttach casts to it and updateTitle reports through it.
 */
package com.oblalin.aurora.sfcore.compnay_values

import briletra.DorlaZaAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.recyclerview.widget.LinearLayoutManager
import app.paging2.CompanyValueClickListener
import callbacks.CompanyValueStateHandler
import app.paging2.LoadMoreListener
import com.google.android.material.datepicker.c_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.util.ListUtils
import app.config2.AppPreferences
import databinding.FragmentCompanyValueBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import observers.ForwardingObserver as ObserverAdapter
import okio.v
import app.dralelor.RefreshActionHandler
import scopes.ViewModelScopes
import app.network.gson.DispatchingObserver
import app.ui.AppUtils
import app.ui.ViewUtils
import app.dorlaza.viewmodel.CompanyValueViewModel
import viewmodel.DorlaZaLoader
import app.ui.listeners2.MultiTextWatcher
import app.ui.listeners2.ScrollStateListener
import app.ui.listeners2.SearchEditorActionListener

class CompanyValueFragment : BaseFragment(), IRecyclerViewClickListener<CompanyValueItem?> {
    /**
     * Assigned in onCreateView; reading mBinding before that throws a NullPointerException from
     * the !! operator.
     */
    var binding: FragmentCompanyValueBinding? = null
    /**
     * Set in onAttach, so reading it before attach throws UninitializedPropertyAccessException.
     */
    lateinit var activityToFragmentListener: ICompanyValueAndExpertiseFragmentListener
    var scrollListener: LoadMoreListener? = null
    private var valueAdapter: DorlaZaAdapter? = null
    private var searchResultsAdapter: DorlaZaAdapter? = null
    val disposables = CompositeDisposable()
    /**
     * Built on the first read of viewModel, and the getter's cast throws ClassCastException if the
     * produced value is not a CompanyValueViewModel.
     */
    private val viewModelLazy = lazy(ViewModelInitializerLambda(this, 16))

    val viewModel: CompanyValueViewModel
        get() = viewModelLazy.value as CompanyValueViewModel

    val mBinding: FragmentCompanyValueBinding
        get() = binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException when the host does not implement the listener
        // interface, so the fragment can only attach to such hosts.
        activityToFragmentListener = context as ICompanyValueAndExpertiseFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // API 33 and later use the type-safe overload and older versions the deprecated one; a
            // missing key gives an empty list instead of null.
            val suggestedCompanyValue: ArrayList<CompanyValueItem> =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList(
                        "suggested_company_value",
                        CompanyValueItem::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelableArrayList<CompanyValueItem>("suggested_company_value")
                } ?: ArrayList<CompanyValueItem>()
            viewModel.setAwardId(bundle.getString("award_id", ""))
            viewModel.setSuggestedItems(suggestedCompanyValue)
            // Called after setSuggestedItems so the id map is built from the suggestions just
            // read.
            viewModel.mapSuggestedById()
            val delegateBundle = bundle.getBundle("bundle")
            if (delegateBundle != null) {
                val delegate: DelegateItem?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    delegate = delegateBundle.getParcelable(
                        "delegateItem",
                        DelegateItem::class.java
                    )
                } else {
                    // The safe cast gives null instead of throwing when the stored parcelable is
                    // not a DelegateItem.
                    @Suppress("DEPRECATION") val v = delegateBundle.getParcelable<Parcelable?>(
                        "delegateItem"
                    ) as? DelegateItem
                    delegate = v
                }
                // Only the exact, case-sensitive status "SCHEDULED" triggers loading from the
                // delegate; any other status, or a missing delegate, leaves the view model
                // untouched.
                if (delegate != null && delegate.status == "SCHEDULED") {
                    viewModel.loadDorlaZaFromDelegate(delegate)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentCompanyValueBinding.inflate(inflater, container, false)
        // With the view's lifecycle owner, data-binding expressions stop observing once the view
        // is destroyed, even while the fragment lives on.
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = this.viewModel
        // Must be stored before the first mBinding access below. The title's background must be a
        // GradientDrawable or the cast throws, and its stroke width is 1dp converted to pixels and
        // truncated to an Int.
        this.binding = binding
        mBinding.titleText.setOnClickListener(CompanyValueClickListener(this, 0))
        (mBinding.titleText.background as GradientDrawable).setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            AppPreferences.getBrandColor()
        )
        mBinding.actionText.setOnClickListener(CompanyValueClickListener(this, 1))
        // All five observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again on the next onCreateView.
        this.viewModel.pendingLiveData.observe(viewLifecycleOwner, ObserverAdapter(5, CompanyValueStateHandler(this, 0)))
        this.viewModel.loadingState.observe(viewLifecycleOwner, ObserverAdapter(6, CompanyValueStateHandler(this, 1)))
        this.viewModel.dorlaZaLiveData.observe(viewLifecycleOwner, ObserverAdapter(7, CompanyValueStateHandler(this, 2)))
        this.viewModel.suggestedLiveData.observe(viewLifecycleOwner, ObserverAdapter(8, CompanyValueStateHandler(this, 3)))
        this.viewModel.selectionModeLiveData.observe(viewLifecycleOwner, ObserverAdapter(9, CompanyValueStateHandler(this, 4)))
        // Both adapters share the same view model. The main list reports clicks to this fragment,
        // whose onItemClick does nothing, and the search list uses its own listener.
        valueAdapter = DorlaZaAdapter(this.viewModel, context, this)
        mBinding.listView.setAdapter(this.valueAdapter)
        val layoutManager = LinearLayoutManager(activity)
        mBinding.listView.setLayoutManager(layoutManager)
        // The listener reads scroll position from the same layout manager the list uses and is
        // also kept in scrollListener.
        val loadMoreListener = LoadMoreListener(layoutManager, this, 0)
        this.scrollListener = loadMoreListener
        mBinding.listView.addOnScrollListener(loadMoreListener)
        mBinding.listView.addOnScrollListener(ScrollStateListener(4))
        searchResultsAdapter = DorlaZaAdapter(this.viewModel, context, m_2(this, 0))
        mBinding.secondListView.setAdapter(searchResultsAdapter)
        // With default flags this is neither search, refresh nor load-more, so a first load starts
        // as soon as the adapters are attached.
        refreshValues()
        mBinding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 0))
        ViewUtils.hideView(mBinding.searchLayout.cancelAction)
        // Each text change is pushed into this subject. After 150 ms without a new value the
        // latest text is passed on, so typing "abc" with short gaps emits only "abc", and
        // distinctUntilChanged drops a repeat of the previous text before results reach the main
        // thread.
        val subscriber = PublishSubject.create<String>()
        mBinding.searchLayout.searchEditText.addTextChangedListener(MultiTextWatcher(2, this, subscriber))
        subscriber
            .debounce(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchingObserver(this, 3))
        mBinding.searchLayout.searchEditText.onFocusChangeListener = c_2(this, 5)
        mBinding.searchLayout.searchIcon.setOnClickListener(CompanyValueClickListener(this, 2))
        mBinding.searchLayout.searchEditText.setOnClickListener(CompanyValueClickListener(this, 3))
        mBinding.searchLayout.cancelAction.setOnClickListener(CompanyValueClickListener(this, 4))
        val searchEditText = mBinding.searchLayout.searchEditText
        searchEditText.setOnEditorActionListener(
            SearchEditorActionListener(
                searchEditText,
                this,
                2
            )
        )
        return mBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears whatever has been added to the composite when the fragment itself is destroyed.
        disposables.clear()
    }

    /**
     * With isSearch the list is filtered in memory and nothing is loaded. Otherwise a fresh
     * load is started on the view model scope.
     */
    fun refreshValues(
        isRefresh: Boolean = false,
        isLoadMore: Boolean = false,
        isSearch: Boolean = false
    ) {
        if (isSearch) {
            val items = ArrayList<CompanyValueItem?>()
            if (v.J(viewModel.lastQuery)) {
                // Matching is a case-insensitive substring test on the name, so the query "tea"
                // matches "Teamwork"; items with a null name never match.
                val matchingSuggested = ArrayList<CompanyValueItem?>()
                val suggestedItems = viewModel.suggestedItems
                if (ListUtils.hasItems(suggestedItems)) {
                    matchingSuggested.addAll(
                        suggestedItems.filter { it?.name?.contains(viewModel.lastQuery, true) == true }
                    )
                    // Matching suggestions are shown under a title and followed by a divider
                    if (ListUtils.hasItems(matchingSuggested)) {
                        items.add(CompanyValueItem(name = "title", isTitle = true))
                        items.addAll(matchingSuggested)
                        items.add(CompanyValueItem(name = "divider", isDivider = true))
                    }
                }
                // Pending items use the same test and always come after the suggested section.
                items.addAll(
                    viewModel.pendingItems.filter { it?.name?.contains(viewModel.lastQuery, true) == true }
                )
                // distinctBy keeps the first occurrence, so a value that is both suggested and
                // pending shows once, in the suggested section; an item with a null id is keyed by
                // the item itself.
                viewModel.pendingLiveData.j(Pair(false, items.distinctBy { it?.companyValueId ?: it }))
            } else {
                // Without a query the full cached list is shown, deduplicated the same way.
                items.addAll(viewModel.listItems)
                viewModel.pendingLiveData.j(Pair(false, items.distinctBy { it?.companyValueId ?: it }))
            }
        } else {
            // 8 is View.GONE
            viewModel.emptyViewVisibility.j(8)
            // The loader gets the load-more and refresh flags, Dispatchers.IO and the view model's
            // scope instead of the view's, and the returned value is kept in viewModel.job.
            viewModel.job = v.K(
                ViewModelScopes.scopeOf(viewModel),
                Dispatchers.IO,
                null,
                DorlaZaLoader(viewModel, isLoadMore, isRefresh, null),
                2
            )
        }
    }

    fun updateTitle() {
        // A null selection-mode value counts as not being in selection mode.
        val isSelectionMode = viewModel.selectionModeLiveData.value == true
        if (isSelectionMode) {
            val listener = activityToFragmentListener
            // A null selection counts as 0; with three selected, "3" is formatted into the title
            // string.
            val size: Int = viewModel.selectedDorlaZa.value?.size ?: 0
            val selectedUsersCount =
                getString(R.string.recognition_selected_users, size.toString())
            listener.setTitle(selectedUsersCount)
        } else {
            activityToFragmentListener.setTitle(getString(R.string.recognition_nav_title_add_company_values))
        }
    }

    fun dismissSearch() {
        ListUtils.clearText(mBinding.searchLayout.searchEditText)
        AppUtils.hideKeyboard(mBinding.searchLayout.searchEditText)
        // Hiding the cursor and dropping focus return the field to its idle look until it is
        // tapped again.
        mBinding.searchLayout.searchEditText.setCursorVisible(false)
        mBinding.searchLayout.searchEditText.clearFocus()
    }

    fun exitSelectionMode(): Boolean {
        // Returns true only when it actually left selection mode, so the caller can tell whether
        // anything changed.
        if (viewModel.selectionModeLiveData.value == true) {
            viewModel.selectionModeLiveData.j(false)
            return true
        }
        return false
    }

    fun setAwardAndSuggestions(
        selectedAwardId: String,
        suggestedValue: ArrayList<*>
    ) {
        // Ids are compared ignoring case, so the same id differing only in case changes nothing.
        if (!selectedAwardId.equals(viewModel.selectedAwardId, ignoreCase = true)) {
            viewModel.selectedAwardId = selectedAwardId
            // Elements that are not CompanyValueItem are silently dropped.
            viewModel.setSuggestedItems(ArrayList(suggestedValue.filterIsInstance<CompanyValueItem>()))
            val listItems = viewModel.listItems
            // The shared list is rebuilt in place as title, suggestions, divider, then pending
            // items; with 2 suggestions and 3 pending values, one of them also suggested,
            // deduplication leaves 6 rows.
            listItems.clear()

            val suggestedItems = viewModel.suggestedItems
            if (ListUtils.hasItems(suggestedItems)) {
                listItems.add(CompanyValueItem(name = "title", isTitle = true))
                listItems.addAll(suggestedItems)
                listItems.add(CompanyValueItem(name = "divider", isDivider = true))
            }
            listItems.addAll(viewModel.pendingItems)

            val resultList = listItems.distinctBy { it?.companyValueId ?: it }
            viewModel.pendingLiveData.j(Pair(false, resultList))
            // The id map is rebuilt after the new suggestions are stored, and suggestedLiveData
            // then notifies its observer.
            viewModel.mapSuggestedById()
            viewModel.suggestedLiveData.j(true)
        }
    }

    override fun onItemClick(companyValue: CompanyValueItem?) {
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /** The picker with the award's suggested values; a scheduled hub award comes in [bundle]. */
        @JvmStatic
        fun newInstance(suggestedValue: ArrayList<*>, awardId: String, bundle: Bundle?): CompanyValueFragment {
            val args = Bundle()
            // Non-CompanyValueItem elements are dropped, and the keys match the ones onCreate
            // reads.
            args.putParcelableArrayList("suggested_company_value", ArrayList(suggestedValue.filterIsInstance<CompanyValueItem>()))
            args.putString("award_id", awardId)
            // When bundle is null the key is left out, so onCreate skips the delegate step.
            if (bundle != null) args.putBundle("bundle", bundle)
            return CompanyValueFragment().apply { arguments = args }
        }

        @JvmStatic
        fun getInstance(suggestedValue: ArrayList<*>, awardId: String, bundle: Bundle?) = newInstance(suggestedValue, awardId, bundle)
    }
}
