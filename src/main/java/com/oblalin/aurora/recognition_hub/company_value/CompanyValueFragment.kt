/*
 * Hosts a screen where the user picks company values from a searchable, paged list, then moves on
 * to the expertise step or skips it. The host activity must implement
 * ICompanyValueAndExpertiseFragmentListener; Next and Skip report to it. Arguments read in
 * onCreate seed the view model with suggested values and an award id, and can load values from a
 * delegate item. refreshItems either starts a background load in the view model or rebuilds the
 * shown list locally from the current search text. Both list adapters and the LiveData observers
 * are wired in onCreateView.
 */
package com.oblalin.aurora.recognition_hub.company_value

import briletra.DorlaZaAdapter
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.ICompanyValueAndExpertiseFragmentListener
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import app.databinding.ExpertiseSelectionBindingBase
import extensions.hide
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import keyboard.KeyboardUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.launch
import app.ui2.PaginationScrollListener
import app.pagination.FragmentPaginationListener
import androidx.lifecycle.ViewModelInitializerLambda
import app.ui.listeners2.ScrollStateListener
import okio.v
import app.util.CommonUtils
import app.viewmodel.flow.CompanyValueViewModel

class CompanyValueFragment : BaseFragment(), IRecyclerViewClickListener<CompanyValueItem> {
    /**
     * Created on first access, which is in onCreate, so the view model exists before any view is
     * built.
     */
    val viewModel: CompanyValueViewModel by lazy { ViewModelInitializerLambda(this, 6).invoke() as CompanyValueViewModel }
    lateinit var listener: ICompanyValueAndExpertiseFragmentListener
    /** The host, under the name the type-2 host uses. */
    val activityToFragmentListener: ICompanyValueAndExpertiseFragmentListener get() = listener
    private var _binding: ExpertiseSelectionBindingBase? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val mBinding get() = _binding!!
    private lateinit var companyValueAdapter: DorlaZaAdapter
    private lateinit var suggestedAdapter: DorlaZaAdapter
    private lateinit var scrollListener: PaginationScrollListener

    /**
     * Holds the debounced search subscription; cleared in onDestroyView, and a cleared
     * CompositeDisposable still accepts the subscription added by the next onCreateView.
     */
    val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the listener, so the fragment
        // only works inside such a host.
        listener = context as ICompanyValueAndExpertiseFragmentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 and up use the typed getter; older versions use the deprecated one. A missing
            // list becomes an empty one.
            val dorlaZaList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableArrayList("suggested_company_value", CompanyValueItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelableArrayList("suggested_company_value")
            } ?: arrayListOf()

            val awardId = it.getString("award_id", "")

            // These three calls run in this order, before any view or observer exists.
            viewModel.apply {
                setSearchQuery(awardId)
                setSuggestedItems(dorlaZaList)
                publishSelectedValues()
            }
            val intentBundle = it.getBundle("bundle")
            val delegateItem: DelegateItem? = if (Build.VERSION.SDK_INT >= 33) {
                intentBundle?.getParcelable("delegateItem", DelegateItem::class.java)
            } else {
                @Suppress("DEPRECATION")
                intentBundle?.getParcelable<Parcelable>("delegateItem") as? DelegateItem
            }

            // A null delegateItem gives a null status, which is not "SCHEDULED", so nothing is
            // loaded from an award.
            if (delegateItem?.status == "SCHEDULED") {
                viewModel.loadValuesFromAward(delegateItem)
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = ExpertiseSelectionBindingBase.inflate(
            inflater,
            container,
            false,
        )
        // The view lifecycle owner ties binding expressions to the view's life rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = viewModel
        _binding = binding

        mBinding.nextButton.setOnClickListener {
            listener.onNextClick()
        }
        (mBinding.nextButton.background as GradientDrawable).setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            a0_2.w()
        )
        mBinding.skipText.setOnClickListener {
            listener.onSkipClick()
        }

        // suggestedAdapter is assigned further down in this method. The observer only runs once
        // the view lifecycle is started, after onCreateView has returned.
        viewModel.selectedIdsHolder.observe(viewLifecycleOwner) {
            suggestedAdapter.setItems(it.second)
        }

        viewModel.loadingState.observe(viewLifecycleOwner) {
            if (it) {
                mBinding.pagesProgressBar.root.visibility = View.VISIBLE
            } else {
                mBinding.pagesProgressBar.root.visibility = View.GONE
            }
        }

        viewModel.valueClicks.observe(viewLifecycleOwner) { viewModel.selectSuggestedItem(it.second) }

        viewModel.errorVisibility.observe(viewLifecycleOwner) {
            mBinding.errorLayout.errorLayout.visibility = it
        }

        viewModel.suggestedValuesHolder.observe(viewLifecycleOwner) {
            mBinding.topLabel.visibility = if (it.size == 0)
                View.GONE
            else
                View.VISIBLE
        }

        // The first element sets the progress bar, the second pairs the empty image and text
        // visibility with the string resource shown.
        viewModel.emptyState.observe(viewLifecycleOwner) {
            mBinding.pagesProgressBar.root.visibility = it.first
            mBinding.emptyImage.visibility = it.second.first

            mBinding.emptyText.text = getString(it.second.second)
            mBinding.emptyText.visibility = it.second.first
        }

        context?.let {
            // The suggested adapter reports clicks to this fragment, while the selected-values
            // adapter below forwards them to selectSuggestedItem.
            suggestedAdapter = DorlaZaAdapter(viewModel, it, this)

            mBinding.expertiseRecyclerView.adapter = suggestedAdapter
            val linearLayoutManager = LinearLayoutManager(activity)
            mBinding.expertiseRecyclerView.layoutManager = linearLayoutManager
            scrollListener = FragmentPaginationListener(
                linearLayoutManager,
                this, 0
            )

            mBinding.expertiseRecyclerView.addOnScrollListener(scrollListener)
            mBinding.expertiseRecyclerView.addOnScrollListener(ScrollStateListener())


            companyValueAdapter = DorlaZaAdapter(
                viewModel,
                it,
                object : IRecyclerViewClickListener<CompanyValueItem> {
                    override fun onItemClick(data: CompanyValueItem) {
                        viewModel.selectSuggestedItem(data)
                    }
                })
            mBinding.selectedExpertiseRecyclerView.adapter = companyValueAdapter
        }

        // With all defaults this takes the loading branch and calls getDorlaZa(false, false).
        refreshItems()


        // A pull to refresh resets the list and marks the load as coming from the swipe.
        mBinding.refreshLayout.setOnRefreshListener {
            refreshItems(
                fromSwipeRefresh = true,
                reset = true
            )
        }
        mBinding.searchLayout.cancelAction.hide()

        // Emits the full text after every edit, feeding the debounced pipeline below.
        val editTextSubject: PublishSubject<String> = PublishSubject.create()

        mBinding.searchLayout.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                editTextSubject.onNext(mBinding.searchLayout.searchEditText.text.toString())
            }
        })

        // Typing "a", "ab", "abc" within 150 ms emits only "abc". Going "ab" to "abc" and back to
        // "ab" inside the window emits "ab" again, and distinctUntilChanged drops it if "ab" was
        // the last value sent. The search runs on the main thread because refreshItems sets
        // LiveData values.
        disposables.add(editTextSubject
            .debounce(150, TimeUnit.MILLISECONDS)
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { query ->
                viewModel.searchText = query
                // filterOnly filters the values already loaded and does not start a new load.
                refreshItems(filterOnly = true)
            })
        mBinding.searchLayout.searchEditText.setOnFocusChangeListener { view, b ->
            mBinding.searchLayout.searchEditText.setCursorVisible(true)
            // Losing focus closes the soft keyboard.
            if (!b) {
                KeyboardUtils.hideKeyboard(view)
            }
        }

        mBinding.searchLayout.searchButton.setOnClickListener {
            mBinding.searchLayout.searchEditText.setCursorVisible(true)
            mBinding.searchLayout.searchEditText.requestFocus()
        }

        mBinding.searchLayout.searchEditText.setOnClickListener {
            mBinding.searchLayout.searchEditText.setCursorVisible(true)
            mBinding.searchLayout.searchEditText.requestFocus()
        }

        mBinding.searchLayout.cancelAction.setOnClickListener {
            clearSearch()
        }

        val searchEditText = mBinding.searchLayout.searchEditText
        // The search key only closes the keyboard and consumes the action, since results already
        // follow the text changes.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(searchEditText)
                true
            } else {
                false
            }
        }

        return mBinding.root
    }

    override fun onItemClick(data: CompanyValueItem) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops debounced search results from reaching a view that is gone.
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    /** Next: the chosen values go to the expertise step. */
    private fun ICompanyValueAndExpertiseFragmentListener.onNextClick() =
        openExpertiseScreenOrSkipThis(ArrayList(viewModel.selectedValuesHolder.value?.values ?: emptyList()), false)

    /** Skip: the flow goes on without company values. */
    private fun ICompanyValueAndExpertiseFragmentListener.onSkipClick() =
        openExpertiseScreenOrSkipThis(ArrayList<Any>(), false)

    /** The next page of values, or the list again from the start. */
    fun loadData(isLoadMore: Boolean) = refreshItems(reset = !isLoadMore)

    /**
     * Hides the keyboard and cursor and drops focus so the field looks idle again.
     */
    fun clearSearch() {
        CommonUtils.clearText(mBinding.searchLayout.searchEditText)
        KeyboardUtils.hideKeyboard(mBinding.searchLayout.searchEditText)
        mBinding.searchLayout.searchEditText.setCursorVisible(false)
        mBinding.searchLayout.searchEditText.clearFocus()
    }

    /**
     * Called with filterOnly for local search, with reset for a fresh load, and with neither for
     * the next page.
     */
    fun refreshItems(
        fromSwipeRefresh: Boolean = false,
        reset: Boolean = false,
        filterOnly: Boolean = false
    ) {
        if (filterOnly) {
            // Rebuilds the shown list from the loaded values, filtered by the current search text
            val items = ArrayList<CompanyValueItem?>()
            // If v.J rejects the search text, the else branch shows defaultItems instead.
            if (v.J(viewModel.searchText)) {
                val suggestedMatches = ArrayList<CompanyValueItem?>()
                val suggestedItems = viewModel.suggestedItems
                if (CommonUtils.isNotEmpty(suggestedItems)) {
                    suggestedMatches.addAll(suggestedItems.filter {
                        it?.name?.contains(viewModel.searchText, ignoreCase = true) ?: false
                    })
                    // The title and divider rows are only added when at least one suggested value
                    // matches. Searching "tea" with suggested "Teamwork" and loaded "Steady"
                    // gives: title, Teamwork, divider, Steady.
                    if (CommonUtils.isNotEmpty(suggestedMatches)) {
                        items.add(CompanyValueItem(name = "title", isTitle = true))
                        items.addAll(suggestedMatches)
                        items.add(CompanyValueItem(name = "divider", isDivider = true))
                    }
                }
                items.addAll(viewModel.dorlaZa.filter {
                    it?.name?.contains(viewModel.searchText, ignoreCase = true) ?: false
                })
                // distinctBy keeps the first item per companyValueId. A value that is both
                // suggested and in dorlaZa is shown once, in the suggested section.
                viewModel.selectedIdsHolder.value = Pair(false, items.distinctBy { it?.companyValueId ?: it })
            } else {
                items.addAll(viewModel.defaultItems)
                viewModel.selectedIdsHolder.value = Pair(false, items.distinctBy { it?.companyValueId ?: it })
            }
        } else {
            // Any earlier error layout is hidden before the new load starts.
            viewModel.errorVisibility.value = View.GONE
            // Runs in viewModelScope on Dispatchers.IO, so the load continues across view
            // recreation and is cancelled when the view model is cleared. The Job is kept on the
            // view model.
            viewModel.job = viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getDorlaZa(reset, fromSwipeRefresh)
            }
        }
    }
}
