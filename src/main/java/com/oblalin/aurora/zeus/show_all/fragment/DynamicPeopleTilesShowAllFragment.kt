/*
 * Shows a list of people tiles passed in through the arguments and opens a profile when one is
 * tapped. onCreateView binds the hire-and-celebration layout to the ApiInterceptor view model with
 * search hidden and builds the adapter. It then seeds the view model's tiles and flags from the
 * data bundle without starting any fetch. onItemClick chooses between the current user's own
 * profile and another person's, then launches DetailActivity_All.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import adapters.TileListAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.database.core.tables.PeopleListItemEntity
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.utils.BaseFragment
import bindings.FragmentHireAndCelebrationBinding
import kotlinx.coroutines.a0_2
import network2.AnalyticsTag
import viewmodels.ApiInterceptor

class DynamicPeopleTilesShowAllFragment : BaseFragment(),
    IRecyclerViewClickListener<Any> {
    private var binding: FragmentHireAndCelebrationBinding? = null
    private var adapter: TileListAdapter? = null
    private val viewModel: ApiInterceptor by lazy { ViewModelProvider(this)[ApiInterceptor::class.java] }
    private var tileItems: ArrayList<Parcelable>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_hire_and_celebration,
            container,
            false
        )
        a0_2.w()
        binding!!.setLifecycleOwner(viewLifecycleOwner)
        binding!!.viewModel = viewModel
        binding!!.showSearch = false

        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.celebrationListView.layoutManager = linearLayoutManager

        adapter = TileListAdapter(this, true, 1)
        binding!!.celebrationListView.adapter = adapter
        // Any uiEvents value only stops the refresh spinner.
        viewModel.uiEvents.observe(viewLifecycleOwner) {
            binding?.celebrationSwipeContainer?.isRefreshing = false
        }
        binding!!.celebrationSwipeContainer.setColorSchemeColors(
            a0_2.w(),
            a0_2.w(),
            a0_2.w()
        )
        arguments?.let {
            val tilesBundle = it.getBundle("data")
            tilesBundle?.let {
                // A missing list becomes empty, so tiles is posted whenever a data bundle exists.
                tileItems = it.getParcelableArrayList<Parcelable>(
                    "tile_items"
                ) ?: ArrayList<Parcelable>()
                viewModel.tiles.postValue(tileItems)
                // The data bundle also marks the view model as loaded and loading, and sets
                // contentType to 8.
                viewModel.isLoaded.postValue(true)
                viewModel.tileId = it.getString("tile_id", "") ?: ""
                viewModel.tileSubType = it.getString("tile_sub_type", "") ?: ""
                viewModel.isLoading.postValue(true)
                viewModel.contentType = 8
            }
            // The top-level siteId is the only source here, and it becomes empty when absent.
            val siteId = it.getString("siteId", "")
            viewModel.siteId = siteId ?: ""
        }
        return binding!!.root
    }

    override fun onItemClick(item: Any?) {
        // Every clicked item must be a PeopleListItemEntity for the cast to succeed. A null
        // peopleId becomes empty.
        val filter = item as PeopleListItemEntity
        var peopleType: String?
        val peopleId = filter.peopleId ?: ""
        // With no attached activity no screen opens, but the click is still logged below.
        if (getActivity() != null) {
            val intent = Intent(getActivity(), DetailActivity_All::class.java)
            intent.putExtra("comingFrom", "contentFeed")

            // A match ignoring case, for example AB1 against ab1, sends SelfProfile with no
            // peopleId. Any other id sends OtherProfile together with the id.
            if (peopleId.equals(a0_2.d0(), ignoreCase = true)) {
                peopleType = "SelfProfile"
                intent.putExtra("contentType", peopleType)
            } else {
                peopleType = "OtherProfile"
                intent.putExtra("peopleId", peopleId)
                intent.putExtra("comingFrom", "contentFeed")
                    .putExtra("contentType", peopleType)
            }
            startActivity(intent)
        }
        // Logged for every click, using peopleId with null mapped to empty.
        AnalyticsTag.logTileClick(
            filter.peopleId ?: "",
            "dynamic",
            "people", "custom_people",
            viewModel.siteId
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
