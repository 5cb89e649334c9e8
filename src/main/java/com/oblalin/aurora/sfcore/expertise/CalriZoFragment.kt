/*
 * Screen for picking expertise items: it shows a paged list with a search box and passes the
 * chosen items back to the host activity. The view model holds the list, the selection map and the
 * paging state, and it is scoped to this fragment. The companion's loadExpertise builds a
 * GetExpertiseRequest from that state and starts the fetch. LiveData observers registered in
 * onCreateView push results, titles and search mode back into the views. Typed text goes through a
 * debounced PublishSubject. An activity-scoped RecognitionViewModel decides which title is shown,
 * and the host must implement ICompanyValueAndExpertiseFragmentListener.
 */
package com.oblalin.aurora.sfcore.expertise

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapters.ListingAdapter
import app.util.ListUtils
import app.config2.AppPreferences
import app.databinding2.SfCalriZoBinding
import expertise.search.ExpertiseViewModel
import app.ui.listeners2.MultiTextWatcher
import app.ui.listeners2.SearchEditorActionListener
import app.network.gson.DispatchingObserver
import app.paging2.LoadMoreListener
import app.recognition2.RecognitionViewModel
import app.ui.AppUtils
import app.ui.ViewUtils
import calrizo.CalriZoObserver

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.expertise.GetExpertiseRequest
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalriZoFragment : BaseFragment(), IRecyclerViewClickListener<ExpertiseItem> {
    lateinit var binding: SfCalriZoBinding

    /**
     * Scoped to this fragment, so a new fragment instance gets its own list and selection state.
     */
    val viewModel: ExpertiseViewModel by lazy {
        ViewModelProvider(this)[ExpertiseViewModel::class.java]
    }
    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity; only its isLoading flag is read here, to pick the title.
     */
    private val featureFlags: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[RecognitionViewModel::class.java]
    }

    var selectedAdapter: ListingAdapter? = null

    private var searchAdapter: ListingAdapter? = null

    var scrollListener: LoadMoreListener? = null

    // The paged expertise list and its scroll listener, as CalriZoObserver reads them.
    val expertiseAdapter: ListingAdapter? get() = selectedAdapter
    val paginationScrollListener: LoadMoreListener? get() = scrollListener

    var listener: ICompanyValueAndExpertiseFragmentListener? = null

    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An unchecked cast: a host that does not implement the listener interface makes attach
        // throw ClassCastException.
        listener = context as ICompanyValueAndExpertiseFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<SfCalriZoBinding>(
            inflater,
            R.layout.fragment_add_experties,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = this@CalriZoFragment.viewModel
        }
        // Pre-selected items come in as a parcelable list; API 33 and later use the typed
        // overload, older versions the deprecated one, and a missing list becomes empty.
        arguments?.let { arguments ->
            val selectedList =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getParcelableArrayList(
                        "selected_expertise",
                        ExpertiseItem::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getParcelableArrayList<ExpertiseItem>("selected_expertise")
                } ?: ArrayList()
            viewModel.setPendingItems(selectedList)
        }

        // A new CalriZoObserver is built for every emission and applied to the value at once.
        viewModel.expertiseResults.observe(viewLifecycleOwner) { CalriZoObserver(this, 0).invoke(it) }

        // Done: the chosen expertise goes back to the host's give-recognition step.
        viewModel.selectionEvents.observe(viewLifecycleOwner) { selectedItems ->
            listener?.openGiveRecognitionScreen(ArrayList(selectedItems as List<*>))
        }

        // Any message from the view model triggers a title rebuild.
        viewModel.messages.observe(viewLifecycleOwner) { updateTitle() }

        viewModel.noResults.observe(viewLifecycleOwner) {
        }

        viewModel.queryEvents.observe(viewLifecycleOwner) { isSearch ->
            // Pull-to-refresh is disabled while a search is shown
            if (isSearch) {
                binding.swipeRefresh.isEnabled = false
            } else {
                binding.swipeRefresh.isEnabled = true
            }
            // In search mode the title shows the selected count, so it is rebuilt on every switch.
            updateTitle()
        }


        // Clicks on the paged list go to this fragment's onItemClick.
        selectedAdapter = ListingAdapter(viewModel, this)
        binding.selectedRecycler.adapter = selectedAdapter
        binding.selectedRecycler.layoutManager = LinearLayoutManager(getActivity())
        // The cast relies on the LinearLayoutManager being set just above; with the layout manager
        // still null, the cast would throw.
        scrollListener =
            LoadMoreListener(binding.selectedRecycler.layoutManager as LinearLayoutManager, this, 1)
        binding.selectedRecycler.addOnScrollListener(scrollListener!!)
        binding.selectedRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }
        })


        // Search results use their own adapter and recycler, separate from the paged list.
        searchAdapter = ListingAdapter(viewModel, object : IRecyclerViewClickListener<ExpertiseItem> {
            override fun onItemClick(obj: ExpertiseItem?) {
            }
        })
        binding.searchRecycler.adapter = searchAdapter

        // The cancel button starts hidden; focusing the input shows it, and pressing it hides it
        // again.
        ViewUtils.hideView(binding.searchLayout.cancelAction)
        val publishSubject = PublishSubject.create<String>()
        binding.searchLayout.searchInput.addTextChangedListener(
            MultiTextWatcher(
                4,
                this,
                publishSubject
            )
        )
        // Each text change goes into the subject; only values that stay unchanged for 150 ms and
        // differ from the last one reach the observer, on the main thread.
        publishSubject
            .debounce(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                DispatchingObserver(
                    this,
                    4
                )
            )
        binding.searchLayout.searchInput.setOnFocusChangeListener { view, focus ->
            if (focus) {
                ViewUtils.showView(binding.searchLayout.cancelAction)
            }
        }
        binding.searchLayout.searchAction.setOnClickListener {
            AppUtils.hideSoftKeyboard(requireActivity())
        }

        binding.searchLayout.searchInput.setOnClickListener {
            AppUtils.hideKeyboard(binding.searchLayout.searchInput)
        }

        // Cancel empties the input, restores the hint and asks the view model to refresh.
        binding.searchLayout.cancelAction.setOnClickListener {
            ViewUtils.hideView(binding.searchLayout.cancelAction)
            binding.searchLayout.searchInput.setText("")
            binding.searchLayout.searchInput.hint =
                getString(R.string.recognition_expertise_search_hint)
            viewModel.refresh()
        }

        binding.searchLayout.searchInput.setOnEditorActionListener(
            SearchEditorActionListener(binding.searchLayout.searchInput, this, 3)
        )

        // The Done button's background must be a GradientDrawable, or this cast throws; its stroke
        // is 1dp, truncated to whole pixels, in the brand colour.
        val selectedAddSelected =
            binding.addSelected.background as GradientDrawable
        selectedAddSelected.setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            AppPreferences.getBrandColor()
        )
        binding.addSelected.setOnClickListener {
            viewModel.confirmSelection()
        }

        // Retry runs the same full load as the first one, with silent, refresh and withTerm all
        // false, so the shown list is cleared first.
        binding.retryAction.setOnClickListener {
            loadExpertise(this)
        }

        loadExpertise(this)
        if (activity != null) {
            requireActivity().apply {
                // The callback is tied to the view's lifecycle and goes away with the view. Back
                // first leaves search mode, which re-enables pull-to-refresh and rebuilds the
                // title through the queryEvents observer. Only outside search mode does it finish
                // the activity.
                onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (viewModel.queryEvents.value == true) {
                                viewModel.queryEvents.value = false
                            } else {
                                finish()
                            }
                        }
                    })
            }
        }

        // The spinner is hidden right after refresh is requested, without waiting for the result.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.refresh()
            binding.swipeRefresh.isRefreshing = false
        }
        // The first title is set here before any observer fires; updateTitle later applies the
        // same rule outside search mode.
        if (featureFlags.isLoading)
            listener?.setTitle(getString(R.string.recognition_select_expertise))
        else
            listener?.setTitle(getString(R.string.recognition_nav_title_add_expertise))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions but leaves the container usable.
        disposables.clear()
    }

    override fun onItemClick(obj: ExpertiseItem?) {
    }

    /** Loads the first page again; isSearch sends the typed term along. */
    fun loadExpertise(isSearch: Boolean) {
        // silent and refresh keep their false defaults, so each call empties the shown list before
        // fetching.
        Companion.loadExpertise(this, withTerm = isSearch)
    }

    /** The same as [loadExpertise] (the search box's debounced query). */
    fun refreshExpertise(isSearch: Boolean) = loadExpertise(isSearch)

    /**
     * Returns true when the press was used to leave search mode, so a caller can skip its own back
     * handling; it applies the same check as the dispatcher callback.
     */
    fun handleBackPress(): Boolean {
        if (viewModel.queryEvents.value == true) {
            viewModel.queryEvents.value = false
            return true
        }
        return false
    }

    /**
     * In search mode the count is the size of the loadingState map: three entries give "3", and a
     * null map gives "0".
     */
    fun updateTitle() {
        if (viewModel.queryEvents.value == true) {
            listener?.setTitle(
                getString(
                    R.string.recognition_selected_users,
                    (viewModel.loadingState.value?.size ?: 0).toString()
                )
            )
        } else if (featureFlags.isLoading) {
            listener?.setTitle(getString(R.string.recognition_select_expertise))
        } else {
            listener?.setTitle(getString(R.string.recognition_nav_title_add_expertise))
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Builds one page request from the view model's paging state and starts fetchExpertise
         * with the silent and refresh flags passed through. With refresh false, the current list
         * is emptied and hasMore is reset before the fetch.
         */
        @JvmStatic
        fun loadExpertise(
            fragment: CalriZoFragment,
            silent: Boolean = false,
            refresh: Boolean = false,
            withTerm: Boolean = false
        ) {
            // run makes the view model the receiver, so pageSize, query and the LiveData fields
            // below are its members.
            fragment.viewModel.run {
                val req = GetExpertiseRequest()
                req.size = pageSize
                req.order = "desc"
                // Page zero sends no token; for example, pageCount 2 sends nextPageToken 2.
                if (pageCount > 0)
                    req.nextPageToken = pageCount
                req.order = "desc"
                if (withTerm)
                    req.term = query
                // The loading indicator and the error state are reset before each fetch.
                loadingVisibility.value = View.GONE
                errorState.value = false
                if (!refresh) {
                    selectedItems.clear()
                    // The emitted pair holds the same list that was just cleared, so observers see
                    // an empty list.
                    expertiseResults.value = Pair(false, selectedItems)
                    hasMore.value = false
                }
                val loadingState = loadingState
                // Pre-selected items seed the selection map only while it is still empty; the
                // expertise already chosen stays chosen through a new search or a retry.
                if (ListUtils.isNotEmpty(pendingItems) && loadingState.value.isNullOrEmpty()) {
                    if (ListUtils.isNotEmpty(pendingItems)) loadingState.value = pendingItems.associateBy { it.id }
                } else if (!refresh && loadingState.value.isNullOrEmpty()) {
                    loadingState.value = null
                }
                // Runs on a background dispatcher within the view model's scope, so the fetch ends
                // when the view model is cleared; the job is stored in searchJob.
                searchJob = viewModelScope.launch(Dispatchers.Default) {
                    fetchExpertise(req, refresh, silent)
                }
            }
        }
    }
}
