/*
 * Builds a two-tab pager for the delegate currently selected in the activity-scoped
 * RecognitionViewModel: nominations come first and details second. Both child fragments receive
 * that same delegate under "delegateItem", and the details page also gets both flow flags set to
 * false. TabLayoutMediator asks getTabTitle for each position's title, so the addFragment order
 * must match its positions.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.pelrinia.RecognitionViewModel
import app.binding.HubBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.config2.AppPreferences
import pager.TabsPagerAdapter

class DelegateNominatedAwardFragment : BaseFragment() {

    /**
     * Because the view model is shared with the activity, selectedDelegate has to be set before
     * onCreateView runs. Otherwise null is passed to both tabs.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[RecognitionViewModel::class.java] }
    private lateinit var binding: HubBinding
    private var pagerAdapter: TabsPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read but not used here
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = HubBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        AppPreferences.getBrandColor()
        binding.tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())

        val delegateItem = viewModel.selectedDelegate

        val detailsAndNominations = DraleLorNominationsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("delegateItem", delegateItem)
            }
        }
        val details = DraleLorDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("delegateItem", delegateItem)
                putBoolean("giveAwardFlow", false)
                putBoolean("personalizeAwardFlow", false)
            }
        }
        // Built on childFragmentManager, so the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = TabsPagerAdapter(childFragmentManager, lifecycle, 1).apply {
            addFragment(detailsAndNominations)
            addFragment(details)
        }

        binding.viewPager.adapter = pagerAdapter

        // Set to the page count, which is 2 here, so the page that is not shown stays created. It
        // falls back to 1 if the adapter is null.
        binding.viewPager.offscreenPageLimit = pagerAdapter?.itemCount ?: 1

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        return binding.root
    }

    /**
     * Positions 0 and 1 follow the addFragment order above. Any other position gets an empty
     * title.
     */
    fun getTabTitle(position: Int): String =
        when (position) {
            0 -> {
                getString(R.string.recognition_hub_tab_nomination)
            }
            1 -> {
                getString(R.string.common_details)
            }
            else -> ""
        }

}
