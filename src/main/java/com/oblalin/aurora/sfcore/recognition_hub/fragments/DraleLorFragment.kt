/*
 * Builds the hub's two-page tab screen: a ViewPager2 whose FragmentStateAdapter creates the
 * dashboard page at position 0 and the activity page at any other position, linked to the
 * TabLayout through TabLayoutMediator. Each page is given its own copy of this fragment's
 * arguments.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.binding.FragmentDraleLorBinding
import app.config2.AppPreferences
import app.dispatch3.TaskDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R

/**
 * The recognition hub screen of the home drawer: the dashboard (page 0) and the recognition
 * activity (page 1), under tabs. The pages keep the "coming_form" argument they are given.
 */
class DraleLorFragment : BaseFragment() {

    lateinit var binding: FragmentDraleLorBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentDraleLorBinding.inflate(inflater, container, false)
        binding.tabLayout.setSelectedTabIndicatorColor(AppPreferences.getBrandColor())
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment {
                val page = if (position == 0) DraleLorDashboardFragment() else DraleLorActivityFragment()
                // A copied Bundle means a page that changes its arguments leaves this fragment's
                // and the other page's untouched; with no arguments, each page gets an empty
                // Bundle.
                page.arguments = Bundle(arguments ?: Bundle())
                return page
            }
        }
        // With a limit of 2 and only two pages, both pages stay loaded, so switching tabs keeps
        // each page's state.
        binding.viewPager.offscreenPageLimit = 2
        // attach() must come after the adapter is set, because TabLayoutMediator throws
        // IllegalStateException when the ViewPager2 has no adapter.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TaskDispatcher(this, 2)).attach()
        return binding.root
    }

    /**
     * Positions other than 0 and 1 get no title text.
     */
    fun getTabTitle(position: Int): String =
        when (position) {
            0 -> getString(R.string.recognition_hub_tab_dashboard)
            1 -> getString(R.string.recognition_hub_tab_activity)
            else -> ""
        }
}
