/*
 * Shows the company-value (DorlaZa) list of a profile's awards filter, sharing the activity-scoped
 * AwardsViewModel with the award-type tab and the parent tab fragment. It follows the same
 * lifecycle as the award-type tab: bind in onCreateView, then attach the reused adapter and
 * register observers in onViewCreated. It differs in how it refreshes. refreshDorlaZa itself shows
 * the loader, sets the reload state, and optionally drops the cached list. Only then does it
 * launch getProfileAwards in the view model's coroutine scope. Observers tied to the view
 * lifecycle pick up the list, item updates, errors and loader state.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.awards.callbacks.DorlaZaFilterCallback
import app.databinding.DorlaZaBinding
import app.feed4.FeedListAdapter
import app.recognition4.AwardsViewModel
import app.ralvalin.LiveDataObserver
import app.ui.listeners2.ScrollStateListener
import app.util.ViewClickListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import app.ui.AppUtils
import kotlinx.coroutines.launch
import retrofit2.FeedItemCallback

class DorlaZaFilterFragment : BaseFragment() {
    var binding: DorlaZaBinding? = null
    var adapter: FeedListAdapter? = null
    val viewModel: AwardsViewModel by lazy {
        ViewModelProvider(requireActivity())[AwardsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // This layout is inflated with DorlaZaBinding, so its list view is dorlaZaList rather than
        // recyclerView.
        binding = DataBindingUtil.inflate<DorlaZaBinding>(layoutInflater,
            R.layout.company_values_filter_fragment, container, false
        )
        binding!!.color = AppUtils.getBrandColor()
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Hand the company value id passed in from the profile on to the view model
        if (viewModel.hasMore){
            viewModel.companyValueIdValue = arguments?.getString("companyValueId")
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.dorlaZaList.addOnScrollListener(
            ScrollStateListener(
                3
            )
        )

        // The adapter is built once, when a context exists, and is reused when the view is
        // recreated.
        if (adapter == null) {
            this.context?.let { context ->
                adapter = FeedListAdapter(viewModel, context,
                    FeedItemCallback(1), 1
                )
            }
        }
        binding!!.dorlaZaList.adapter = adapter

        // All four observers use viewLifecycleOwner, so they are dropped in onDestroyView and
        // registered fresh for each new view.
        viewModel.allItems.observe(viewLifecycleOwner,
            LiveDataObserver(14,
           DorlaZaFilterCallback(this, 0)))
        viewModel.itemsUpdate.observe(viewLifecycleOwner,
            LiveDataObserver(15,
                DorlaZaFilterCallback(this, 1)))
        viewModel.errorEvent2.observe(viewLifecycleOwner,
            LiveDataObserver(16,
                DorlaZaFilterCallback(this, 2)))

        // The initial load is not forced; pull to refresh repeats it with force set to true.
        refreshDorlaZa(false)
         binding!!.refreshLayout.setOnRefreshListener {
             refreshDorlaZa(true)
         }
        viewModel.showLoader.observe(viewLifecycleOwner,
            LiveDataObserver(17,
                DorlaZaFilterCallback(this, 3)))

        binding!!.parentLayout.setOnClickListener(
            ViewClickListener(this, 9)
        )
    }

    fun refreshDorlaZa(force: Boolean) {

        arguments?.getString("peopleId")?.let { id ->
                viewModel.showLoader.value = true

                val items = viewModel.allItems.value

                // firstLoad is true for a null or empty list. With no items, reloadState takes the
                // value of force: false on first open, true on pull to refresh. With items already
                // present, reloadState is always true.
                val firstLoad = items.isNullOrEmpty()
                if (firstLoad) {
                    viewModel.reloadState.value = force
                } else {
                    viewModel.reloadState.value = true
                }

                // A forced reload sets allItems to null, so its active observer receives null
                // before the fresh data arrives.
                if (force) viewModel.allItems.value = null
                viewModel.visibility.value =
                    View.GONE

                // The request runs in viewModelScope, so it outlives this fragment's view and is
                // cancelled only when the view model is cleared.
                viewModel.viewModelScope.launch { viewModel.getProfileAwards(id) }

        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
