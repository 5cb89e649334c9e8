package com.oblalin.aurora.sfcore.globalsearchfiles.people

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelInitializerLambda
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.config2.AppPreferences
import app.dralelor.RefreshActionHandler
import app.paging2.LoadMoreListener
import app.peoplesearch.PeopleSearchViewModel
import app.search.ui.SearchResultsAdapter
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.globalsearchfiles.people.model.PeopleSearchListItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.GlobalSearchPeopleFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.WeakHashMap

/**
 * Lists the people found for the search term ("search_string"), one page at a time; a pull loads
 * the first page again and a tap opens the person's profile.
 */
class GlobalSearchPeopleFragment : BaseFragment(), IRecyclerViewClickListener<Any?> {

    lateinit var mBinding: GlobalSearchPeopleFragmentBinding
    lateinit var mAdapter: SearchResultsAdapter
    val adapter: SearchResultsAdapter get() = mAdapter
    var scrollListener: LoadMoreListener? = null
    val viewModel by lazy { ViewModelInitializerLambda(this, 22).invoke() as PeopleSearchViewModel }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.global_search_people_fragment, container, false)
        mAdapter = SearchResultsAdapter(this, 1, 0)
        val layoutManager = LinearLayoutManager(requireContext())
        mBinding.rvSearchResult.layoutManager = layoutManager
        mBinding.rvSearchResult.adapter = mAdapter
        scrollListener = LoadMoreListener(this, layoutManager, 4)
        mBinding.rvSearchResult.addOnScrollListener(scrollListener!!)
        mBinding.refreshLayout.setOnRefreshListener(RefreshActionHandler(this, 13))

        viewModel.peopleLiveData.observe(viewLifecycleOwner) { list ->
            mBinding.refreshLayout.setRefreshing(false)
            mBinding.rLayoutNodataAvailable.visibility = View.GONE
            mAdapter.updateItems(ArrayList(list ?: ArrayList()))
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            mBinding.refreshLayout.setRefreshing(false)
            scrollListener?.loading = false
            showErrorView(error, viewModel.results.size, mBinding.rLayoutNodataAvailable,
                mBinding.noresultstextview, mBinding.noresultstextviewText)
        }

        viewModel.searchQuery = arguments?.getString("search_string") ?: viewModel.searchQuery
        if (viewModel.results.isEmpty()) loadResults(true)
        return mBinding.root
    }

    /** Loads the first page ([reset]) or the next one for the current term. */
    fun loadResults(reset: Boolean) {
        if (viewModel.isLoading) return
        if (reset) viewModel.nextPageToken = ""
        viewModel.isLoading = true
        val params = WeakHashMap<String, Any>()
        params["term"] = viewModel.searchQuery
        params["section"] = "People"
        params["searchSite"] = false
        params["isCorrectionEnabled"] = true
        if (AppUtils.isNonEmpty(viewModel.nextPageToken)) params["nextPageToken"] = viewModel.nextPageToken
        params["size"] = 16
        val requestBody = AppUtils.mapToJson(params)
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPeople(requestBody, reset) }
    }

    override fun onItemClick(item: Any?) {
        val person = item as? PeopleSearchListItem ?: return
        val peopleId = person.peopleId ?: return
        val intent = Intent(activity, DetailActivity_All::class.java).putExtra("comingFrom", "contentFeed")
        if (peopleId == AppPreferences.getPeopleId()) {
            intent.putExtra("contentType", "SelfProfile")
        } else {
            intent.putExtra("peopleId", peopleId).putExtra("contentType", "OtherProfile")
        }
        startActivity(intent)
    }
}
