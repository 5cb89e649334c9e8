/*
 * Builds the people tab on view creation by attaching a LinearLayoutManager, a
 * SearchResultsAdapter and a paging listener to the list, then observes the view model's people
 * and its error events. Each page of people ends the load, stops the refresh spinner, replaces the
 * adapter's rows with a copy, and shows the no-data layout only when the list is empty. Errors go
 * to showErrorView together with the number of results already held. The fragment-scoped view
 * model survives view recreation, so the first page is requested only when it has no results, and
 * a tap opens the person's profile.
 */
package com.oblalin.aurora.sfcore.globalsearchfiles.people

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.dralelor.RefreshActionHandler
import app.paging2.LoadMoreListener
import app.peoplesearch.PeopleSearchViewModel
import app.search.ui.SearchResultsAdapter
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchListItem
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import databinding.GlobalSearchPeopleFragmentBinding

/**
 * The people tab of the global search: pages of people for the term in the "search_string"
 * argument, with pull to refresh; tapping a person opens the profile.
 */
class GlobalSearchPeopleFragment : BaseFragment(), IRecyclerViewClickListener<PeopleSearchListItem> {
    lateinit var mBinding: GlobalSearchPeopleFragmentBinding
    lateinit var mAdapter: SearchResultsAdapter
    var scrollListener: LoadMoreListener? = null

    val viewModel: PeopleSearchViewModel by lazy {
        ViewModelProvider(this)[PeopleSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = GlobalSearchPeopleFragmentBinding.inflate(inflater, container, false)
        mAdapter = SearchResultsAdapter(this, 1, 0)
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.layoutManager = layoutManager
        mBinding.recyclerView.adapter = mAdapter
        scrollListener = LoadMoreListener(this, layoutManager, 4)
        mBinding.recyclerView.addOnScrollListener(scrollListener!!)

        // Every answer (a page or a failure) ends the load and shows the rows so far.
        viewModel.peopleLiveData.observe(viewLifecycleOwner) { people ->
            viewModel.isLoading = false
            // Turns pull to refresh back on after the load it may have started.
            mBinding.refreshLayout.isEnabled = true
            // Stops the spinner whether the answer came from a pull to refresh or from paging.
            mBinding.refreshLayout.isRefreshing = false
            // Passes a copy, so the adapter's rows do not change along with the view model's list.
            mAdapter.updateItems(ArrayList(people))
            // For an empty answer, for example zero people for the term, the no-data layout is
            // shown; otherwise it is hidden.
            mBinding.rLayoutNodataAvailable.visibility = if (people.isEmpty()) View.VISIBLE else View.GONE
        }
        // The number of results already loaded goes along with the error, so showErrorView can
        // take into account whether rows are on screen.
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            showErrorView(error, viewModel.results.size, mBinding.rLayoutNodataAvailable,
                mBinding.noresultstextview, mBinding.noresultstextviewText)
        }
        mBinding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 13))

        // A missing argument yields an empty search term rather than null.
        viewModel.searchQuery = arguments?.getString("search_string") ?: ""
        // A recreated view finds results already in the view model and skips the request.
        if (viewModel.results.isEmpty()) loadResults(true)
        return mBinding.root
    }

    /** Loads the first page of the term when [refresh], else the next page. */
    fun loadResults(refresh: Boolean) {
        // Clearing the token before a refresh keeps the new load from continuing after the last
        // page fetched.
        if (refresh) viewModel.nextPageToken = ""
        viewModel.isLoading = true
        viewModel.loadPeople(refresh)
    }

    override fun onItemClick(item: PeopleSearchListItem?) {
        // When the fragment is detached there is no context, and the tap is ignored.
        val context = context ?: return
        // A null item or a person without an id opens nothing.
        val peopleId = item?.peopleId ?: return
        AppUtils.openProfile(context, peopleId)
    }
}
