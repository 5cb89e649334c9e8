/*
 * Hosts two filter tabs, award types and company values, in a ViewPager2 linked to a TabLayout.
 * Each child page receives "peopleId" and its own preselected id from this fragment's arguments.
 * Before building the pages, it sets the shared view model's hasMore flag. Each child later reads
 * that flag in its own onCreateView to decide whether to take its preselected id. Swiping is
 * turned off, so the page changes only through a tab tap or setCurrentItem. The offscreen limit is
 * set to the adapter's item count, so the pages stay alive offscreen.
 */
package com.oblalin.aurora.recognition_hub.profile_awards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TabLayoutBinding
import pager.TabsPagerAdapter as ContentTabViewModel
import app.recognition4.AwardsViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.recognition_hub.base.BaseFragment
import app.ui.AppUtils

class ProfileAwardFiltersFragment : BaseFragment() {
    private lateinit var binding: TabLayoutBinding
    private var pagerAdapter: ContentTabViewModel? = null
    /**
     * This is the same activity-scoped instance the child tabs use. hasMore is written here,
     * before the pager creates the child views that read it.
     */
    private val viewModel: AwardsViewModel by lazy {
        ViewModelProvider(requireActivity())[AwardsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_award_filters, container, false)
        val color = AppUtils.getBrandColor()
        binding?.color = color
        binding?.lifecycleOwner = viewLifecycleOwner

        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.getBrandColor())
        // Only a redirect from a profile award or company value click keeps the preselection
        if (viewModel.isRefreshing){
            // Worked cases: with isRefreshing true and coming_form "profileCompanyValueClick",
            // hasMore is true. A missing coming_form compares as null, which gives false.
            viewModel.hasMore = arguments?.getString("coming_form") == "profileAwardClick" || arguments?.getString(
                "coming_form") == "profileCompanyValueClick"
        } else {
            viewModel.hasMore = false
        }
        // The adapter is built on childFragmentManager and this fragment's lifecycle, so the pages
        // are nested under this fragment.
        pagerAdapter = ContentTabViewModel(childFragmentManager, lifecycle, 0)

        val peopleId = arguments?.getString("peopleId")
        val awardId = arguments?.getString("awardId")
        // The order of the adds fixes the page positions: award types at 0 and company values at
        // 1, matching getTabTitle.
        pagerAdapter?.fragments?.add(AwardTypesFilterFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putString("peopleId", peopleId)
                bundle.putString("awardId", awardId)
            }
        })
        pagerAdapter?.fragments?.add(
            DorlaZaFilterFragment().also {
                it.arguments = Bundle().also { bundle ->
                    bundle.putString("peopleId", peopleId)
                    bundle.putString("companyValueId", arguments?.getString(
                        "companyValueId"))
                }
            },
        )

        binding?.viewPager?.adapter = pagerAdapter
        // Opens on the company-values page when the user arrived from a company value click, or
        // when isLoading.d() is true; otherwise the pager stays on page 0.
        if(arguments?.getString("coming_form") == "profileCompanyValueClick" || viewModel.isLoading.d() == true) {
            binding?.viewPager?.setCurrentItem(1, true)
        }
        // With two pages added, the limit is 2. If the adapter is null, the fallback is 1.
        binding?.viewPager?.offscreenPageLimit = pagerAdapter?.itemCount ?: 1
        binding?.viewPager?.isUserInputEnabled = false
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * Any position other than 0 or 1 gets an empty title.
     */
    private fun getTabTitle(position: Int): String {
        return when (position) {
            0 -> {
                getString(R.string.profile_recognition_award_types)
            }
            1 -> {
                getString(R.string.profile_recognition_company_values)
            }
            else -> {
                ""
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
