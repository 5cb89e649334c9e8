/*
 * Shows the award-type list of a profile's awards filter in a recycler view, backed by the
 * activity-scoped AwardsViewModel that it shares with the company-value tab and the parent tab
 * fragment. onCreateView binds the layout and, when the view model's hasMore flag is set, copies
 * the "awardId" argument into it. onViewCreated attaches the adapter, registers observers for
 * selection, item updates, navigation and loader state, and then loads data through refreshAwards.
 * The binding exists only between onCreateView and onDestroyView, so every binding!! access must
 * stay inside that window.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.awards.callbacks.AwardTypesFilterCallback
import app.databinding.BaseListBinding
import app.feed4.FeedListAdapter
import app.recognition4.AwardsViewModel
import app.ralvalin.LiveDataObserver
import app.ui.hideView
import app.ui.listeners2.ScrollStateListener
import app.util.ViewClickListener
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import app.ui.AppUtils
import retrofit2.FeedItemCallback

class AwardTypesFilterFragment : BaseFragment() {
    var binding: BaseListBinding? = null
    var adapter: FeedListAdapter? = null
    /**
     * The view model is scoped to the activity, so every fragment in the host activity gets this
     * same instance and sees the same state.
     */
    val viewModel: AwardsViewModel by lazy {
        ViewModelProvider(requireActivity())[AwardsViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(layoutInflater,
            R.layout.award_types_filter_fragment, container, false
        )
        binding!!.color = AppUtils.getBrandColor()
        binding!!.viewModel = viewModel
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Hand the award id passed in from the profile on to the view model
        if (viewModel.hasMore){
            viewModel.peopleIdValue = arguments?.getString("awardId")
        }

        // Each new view starts with the shared visibility value set to GONE and the no-results
        // text hidden.
        viewModel.visibility.value =
            View.GONE
        binding!!.noresultstextview.hideView()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy, while the fragment instance and
        // its adapter live on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.addOnScrollListener(
            ScrollStateListener(
                2
            )
        )

        // The adapter is kept across view recreations and is built only once a context is
        // available; each new view gets it.
        if (adapter == null) {
            this.context?.let { context ->
                adapter = FeedListAdapter(viewModel, context,
                    FeedItemCallback(0), 0
                )
            }
        }
        // If no context was available when the adapter was built, the adapter is still null here
        // and the list is left without one.
        binding!!.recyclerView.adapter = adapter

        // The observers are tied to viewLifecycleOwner, so they are removed with the view and not
        // stacked up when the view is recreated.
        viewModel.selectedItems.observe(viewLifecycleOwner,
            LiveDataObserver(10,
                AwardTypesFilterCallback(this, 0)))
        viewModel.itemsUpdate.observe(viewLifecycleOwner,
            LiveDataObserver(11,
                AwardTypesFilterCallback(this, 1)))
        viewModel.navigationEvent.observe(viewLifecycleOwner,
            LiveDataObserver(12,
                AwardTypesFilterCallback(this, 2)))

        // The first load is not forced, and nothing is loaded if there is no "peopleId" argument.
        refreshAwards(false)

        binding!!.refreshLayout.setOnRefreshListener {
            refreshAwards(true)
        }
        viewModel.showLoader.observe(viewLifecycleOwner,
            LiveDataObserver(13,
                AwardTypesFilterCallback(this, 3)))

        binding!!.parentLayout.setOnClickListener(
            ViewClickListener(this, 8)
        )
    }

    fun refreshAwards(force: Boolean) {

        // Reaching this block means arguments is non-null, so requireArguments returns that same
        // bundle, which is passed whole to loadProfile.
        arguments?.getString("peopleId")?.let { id ->
            val path = requireArguments()
            viewModel.loadProfile(force, id, path,true)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
