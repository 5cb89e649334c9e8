/*
 * Shows a scrolling list of people for one tile kind and opens a profile when a row is tapped. The
 * fragment is built through newInstance, which stores the kind under "param1". onCreateView copies
 * the kind into the lazily created view model, subscribes to loadingState and replyItems through
 * HireAndCelebrationCallback, attaches a SearchResultsAdapter and a LoadMoreListener to the
 * RecyclerView, and then asks the view model for the first load. Taps come back through
 * onItemClick, which starts DetailActivity_All and logs the click.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import network2.AnalyticsTag
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.HireAndCelebrationBinding
import app.ui.observers.HireAndCelebrationCallback
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.dralelor.FunctionObserver
import app.paging2.LoadMoreListener
import app.config2.AppPreferences
import app.state.LazyViewModelProvider
import app.search.ui.SearchResultsAdapter
import viewmodels.HireCelebrationViewModel

class HireAndCelebrationFragment : BaseFragment(), IRecyclerViewClickListener<Any> {

    /**
     * Created once, on the first read of viewModel. The getter casts on every access, so a
     * provider that returns another type fails with ClassCastException.
     */
    val viewModelLazy: Lazy<Any?> = lazy(LazyViewModelProvider(this, 27))
    val viewModel: HireCelebrationViewModel
        get() = viewModelLazy.value as HireCelebrationViewModel
    var binding: HireAndCelebrationBinding? = null
    var adapter: SearchResultsAdapter? = null
    var scrollListener: LoadMoreListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: HireAndCelebrationBinding =
            DataBindingUtil.inflate(inflater, R.layout.sf_fragment_hire_and_celebration, container, false)
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.showHeader = true
        // The brand colour is read here but not bound to the layout
        AppPreferences.getBrandColor()
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // requireArguments throws IllegalStateException when the fragment was not made through
        // newInstance. A bundle without "param1" gives 0.
        val bundle: Bundle = requireArguments()
        viewModel.paramValue = bundle.getInt("param1")
        viewModel.loadingState.observe(
            this.viewLifecycleOwner,
            FunctionObserver(20, HireAndCelebrationCallback(this, 0))
        )
        viewModel.replyItems.observe(
            this.viewLifecycleOwner,
            FunctionObserver(21, HireAndCelebrationCallback(this, 1))
        )
        // The fragment itself is passed as the click listener, so row taps arrive in onItemClick.
        adapter = SearchResultsAdapter(this)
        val linearLayoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.adapter = adapter
        // The listener is kept in scrollListener as well as added to the RecyclerView.
        scrollListener = LoadMoreListener(linearLayoutManager, this, 20).also {
            binding.recyclerView.addOnScrollListener(
                it
            )
        }
        // Runs on every onCreateView, so each recreation of the view asks for a fresh load with
        // false.
        viewModel.loadData(false)
        binding.swipeRefreshLayout.setColorSchemeColors(
            AppPreferences.getBrandColor(),
            AppPreferences.getBrandColor(),
            AppPreferences.getBrandColor()
        )
        return binding.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onItemClick(item: Any?) {
        // Any item that is not a PeopleListItemEntity fails here with ClassCastException.
        val entity = item as PeopleListItemEntity
        var peopleId = entity.peopleId
        // A null id becomes an empty string, so neither the comparison nor the "peopleId" extra
        // sees null.
        if (peopleId == null) {
            peopleId = ""
        }
        if (activity != null) {
            val intent = Intent(activity, DetailActivity_All::class.java)
            intent.putExtra("comingFrom", "contentFeed")
            // The signed-in user's own row opens as SelfProfile without a peopleId extra. Any
            // other id is sent along with OtherProfile.
            if (peopleId == AppPreferences.getSfUserId()) {
                intent.putExtra("contentType", "SelfProfile")
            } else {
                intent.putExtra("peopleId", peopleId)
                intent.putExtra("comingFrom", "contentFeed").putExtra("contentType", "OtherProfile")
            }
            startActivity(intent)
        }
        // The click is logged even when no activity is attached and nothing was started, and a
        // null id is sent as an empty string.
        AnalyticsTag.logTileClick(
            entity.peopleId ?: "",
            "fix",
            "people",
            "celebrations",
            viewModel.imageLoader
        )
    }

    companion object {
        const val DEFAULT_POSITION = 0

        /** The people list of the tile kind [param1] (1 or 2). */
        @JvmStatic
        fun newInstance(param1: Int): HireAndCelebrationFragment {
            val fragment = HireAndCelebrationFragment()
            fragment.arguments = Bundle().apply { putInt("param1", param1) }
            return fragment
        }
    }
}
