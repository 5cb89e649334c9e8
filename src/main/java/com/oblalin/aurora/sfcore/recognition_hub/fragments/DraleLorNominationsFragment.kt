/*
 * Shows a paged, pull-to-refresh list of nominees for the delegate item passed in the fragment
 * arguments, backed by a fragment-scoped RecognitionViewModel. onAttach takes the award and
 * nomination listeners from the host context. onCreateView reads the delegate, sets the button
 * labels, wires the scroll, refresh and LiveData observers, and then starts the first load.
 * reloadNominations is the only path into viewModel.loadNomination, and the showProgress value it
 * sets drives both the refresh spinner and the shimmer. Tapping a nominee opens
 * NominationVotersActivity with that nominee and the instance id.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import adapters.MultiViewAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelrinia.RecognitionViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.commons.recognition_hub.IRecognitionNominationListener
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.utils.EndlessScrollListener
import com.oblalin.aurora.sfcore.utils.ExpandCollapseTextView
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import app.config2.AppPreferences
import databinding.RecognitionNominationsBinding

class DraleLorNominationsFragment : BaseFragment(),
    IRecyclerViewClickListener<PeopleItem>, ExpandCollapseTextView.LinksClickInterface {

    lateinit var binding: RecognitionNominationsBinding
    private var adapter: MultiViewAdapter? = null
    /**
     * Created on first access and scoped to this fragment, so it is a separate instance from any
     * activity-scoped RecognitionViewModel.
     */
    val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[RecognitionViewModel::class.java] }
    /**
     * The property's generated JVM getter is already named getViewModel, so renaming this function
     * to viewModel avoids a signature clash.
     */
    @JvmName("viewModel")
    fun getViewModel(): RecognitionViewModel = viewModel
    fun nominationsViewModel(): RecognitionViewModel = viewModel
    /**
     * Copied from the delegate's id; when it is null, loads send an empty string.
     */
    private var nominationInstanceId: String? = null
    private var scrollListener: EndlessScrollListener? = null
    private var loadingIfPending = false
    lateinit var awardListener: IGiveDraleLorAwardListener
    lateinit var nominationListener: IRecognitionNominationListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException unless the host implements both interfaces, and
        // nominationListener must be set before the action button is tapped.
        awardListener = context as IGiveDraleLorAwardListener
        nominationListener = context as IRecognitionNominationListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RecognitionNominationsBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel

        binding.lifecycleOwner = viewLifecycleOwner

        binding.brandColor = AppPreferences.getBrandColor()

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager

        adapter = MultiViewAdapter(this, viewModel)
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setColorSchemeColors(AppPreferences.getBrandColor())

        // API 33 and later use the typed getParcelable, while older versions use the untyped call
        // with a safe cast. Missing arguments or a value of the wrong type give a null delegate.
        val delegate = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(
                    "delegateItem",
                    DelegateItem::class.java
                )
            } else {
                it.getParcelable("delegateItem") as? DelegateItem
            }
        }
        // Stored in the view model so that later loads and the bound layout read the same
        // delegate.
        viewModel.selectedDelegate = delegate
        nominationInstanceId = viewModel.selectedDelegate?.id

        // Only an exact "MONTHLY" picks the month text. Any other frequency, or a null delegate,
        // shows the quarter text.
        binding.skipText.text =  if (viewModel.selectedDelegate?.frequency == "MONTHLY") {
            getString(R.string.recognition_hub_skip_month_award)
        } else {
            getString(R.string.recognition_hub_skip_quater_award)
        }
        context?.let {mContext ->
            binding.showNavigation = false
            // The "award now" label appears only when isFromViewStatus is true. False, or a null
            // delegate, gives "next".
            binding.actionButton.text =
                if (viewModel.selectedDelegate?.isFromViewStatus == true) mContext.getString(R.string.recognition_hub_award_now) else mContext.getString(
                    R.string.common_next
                )
        }

        binding.skipText.setOnClickListener {
            app.dralelor.NominationClickListener(this, 0).onClick(it)
        }

        binding.actionButton.setOnClickListener {
            nominationListener.openUserSelectionScreen()
        }

        val linearLayoutManager = binding.recyclerView.layoutManager
        scrollListener = object : EndlessScrollListener(linearLayoutManager) {
            override val isLoading: Boolean
                get() = viewModel.showProgress.value!!
            override val hasNextPage: Boolean
                get() = okio.v.J(viewModel.searchText)

            override fun onLoadMore() {
                // loadMore=true sets showProgress to false, so paging shows no spinner or shimmer,
                // and reset stays false so results are appended.
                reloadNominations(false, true)
            }

        }

        binding.recyclerView.addOnScrollListener(scrollListener as EndlessScrollListener)
        binding.swipeRefresh.setOnRefreshListener {
            // With refresh=true and loadMore=true the load resets the list, while showProgress
            // becomes false, which the observer turns into isRefreshing=false.
            reloadNominations(true, true)
        }

        viewModel.apply {
            navigationEvents.observe(viewLifecycleOwner) {
                binding.actionButton.apply {
                    // While previousVisible is true, the button is disabled and drawn at half
                    // opacity.
                    isEnabled = !it.previousVisible
                    alpha = if (it.previousVisible) {
                        0.50f
                    } else {
                        1.0f
                    }
                }
            }
            topicsState.observe(viewLifecycleOwner) {}
            hashtagState.observe(viewLifecycleOwner) {}
            showProgress.observe(viewLifecycleOwner) {
                // A single flag controls both the pull-to-refresh spinner and the shimmer
                // placeholder.
                binding.swipeRefresh.isRefreshing = it
                binding.shimmerView.shimmerViewContainer.isVisible = it
            }
            listVisibility.observe(viewLifecycleOwner) {}
        }
        // refresh stays false and loadMore is true, so the first load does not reset and
        // showProgress starts as false.
        reloadNominations(loadMore = true)
        return binding.root
    }

    fun reloadNominations(
        refresh: Boolean = false, loadMore: Boolean = false
    ) {
        // For example, (false, false) sets true and shows the spinner and shimmer, while any call
        // with loadMore=true sets false.
        viewModel.showProgress.value = !loadMore

        viewModel.apply {
            loadNomination(
                nominationInstanceId = nominationInstanceId.orEmpty(), reset = refresh
            )
        }
    }
    override fun onItemClick(item: PeopleItem?) {
        // A null item fails this cast and throws before the activity starts.
        item as PeopleItem
        startActivity(
            Intent(activity, NominationVotersActivity::class.java)
                .putExtra("nomineeItem", item)
                .putExtra("nominationInstanceId", nominationInstanceId)
        )
    }

    override fun clickedLink(text: String?, position: Int) {

    }
}
