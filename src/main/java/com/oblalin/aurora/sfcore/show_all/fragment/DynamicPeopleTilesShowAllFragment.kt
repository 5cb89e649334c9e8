/*
 * Lists people tiles handed over in the "data" argument bundle, using a HireCelebrationViewModel
 * from app state and a SearchResultsAdapter. onCreateView does all the setup in order: it inflates
 * and binds, attaches the adapter, observes refreshing, colors the refresh spinner, and then posts
 * the argument values into the view model. A tapped person opens DetailActivity_All with the
 * extras for either the user's own profile or another person's profile, and each tap is logged for
 * analytics.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.search.ui.SearchResultsAdapter
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.databinding2.HireAndCelebrationBinding
import app.config2.AppPreferences
import network2.AnalyticsTag
import viewmodels.HireCelebrationViewModel

class DynamicPeopleTilesShowAllFragment : BaseFragment(),
    IRecyclerViewClickListener<Any> {
    companion object { const val INITIAL_VALUE = 0 }
    private lateinit var binding: HireAndCelebrationBinding
    private val viewModel: HireCelebrationViewModel by lazy {
        getAppState().hireCelebrationViewModel
    }
    private lateinit var adapter: SearchResultsAdapter
    /**
     * Holds the list from the arguments; it becomes empty rather than null when the bundle carries
     * no "tile_items".
     */
    private var tileItems: ArrayList<PeopleListItemEntity>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.sf_fragment_hire_and_celebration,
            container, false
        )
        AppPreferences.getThemeColor()
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel
        binding.disableEmptyUI = false

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        // The links fragment passes 4 and a computed layout flag to the same adapter; here the
        // flag is fixed at true and the last argument is 5.
        adapter = SearchResultsAdapter(this, true, 5)
        binding.recyclerView.adapter = adapter

        viewModel.refreshing.observe(viewLifecycleOwner) {
            if (!it) {
                binding.swipeRefreshLayout.isRefreshing = false
            }
        }

        // The same theme color is given for all three scheme colors, so the spinner shows a single
        // color.
        binding.swipeRefreshLayout.setColorSchemeColors(
            AppPreferences.getThemeColor(),
            AppPreferences.getThemeColor(),
            AppPreferences.getThemeColor()
        )
        arguments?.let {
            val bundles = it.getBundle("data")
            bundles?.let { data ->
                tileItems = bundles.getParcelableArrayList("tile_items")
                    ?: ArrayList<PeopleListItemEntity>()
                // postValue applies later on the main thread, and the empty-list fallback keeps
                // the posted value non-null.
                viewModel.tiles.postValue(tileItems)
                viewModel.isLoadingFlag.postValue(true)
                viewModel.tileId = bundles.getString("tile_id", "") ?: ""
                viewModel.tileSubType = bundles.getString("tile_sub_type", "") ?: ""
                viewModel.isLoading.postValue(true)
                // tileType is forced to 8 only when a data bundle exists; otherwise it keeps
                // whatever the shared view model held.
                viewModel.tileType = 8
            }
            // Read even without a data bundle, and "" when absent, so the analytics siteId is
            // never null.
            viewModel.siteId = it.getString("siteId", "") ?: ""
        }

        return binding.root
    }

    override fun onItemClick(`object`: Any?) {
        // The cast assumes the adapter reports only PeopleListItemEntity items.
        val entity = `object` as PeopleListItemEntity
        // A null peopleId becomes "", which still takes part in the comparison below.
        val userId = entity.peopleId ?: ""
        // With no activity attached, nothing is opened, but the click is still logged.
        if (activity != null) {
            val intent = Intent(activity, DetailActivity_All::class.java).apply {
                putExtra("comingFrom", "contentFeed")
                // The comparison ignores case, so the ids "ABC" and "abc" count as the same user;
                // the self profile gets no peopleId extra.
                if (userId.equals(AppPreferences.getLoggedInPeopleId(), ignoreCase = true)) {
                    putExtra(
                        "contentType",
                        "SelfProfile"
                    )
                } else {
                    putExtra("peopleId", userId)
                    putExtra("comingFrom", "contentFeed")
                        .putExtra(
                            "contentType",
                            "OtherProfile"
                        )
                }
            }
            // The analytics call that follows runs whether or not the activity was started.
            startActivity(intent)
        }
        //people : Analytics
        AnalyticsTag.logTileClick(
            feature = "people",
            page = "dynamic",
            contentId = entity.peopleId ?: "",
            tile_name = "custom_people",
            siteId = viewModel.siteId
        )
    }

}
