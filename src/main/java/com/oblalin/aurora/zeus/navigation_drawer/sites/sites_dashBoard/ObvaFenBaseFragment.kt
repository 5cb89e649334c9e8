package com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.ViewPagerAdapter
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment
import com.simpplr.cb.envestnet.R

/**
 * The type-2 site dashboard: its toolbar shows the site's title, its tabs the site's about, content
 * and files. The open site's id and title are kept for the dashboard's tabs and their listeners,
 * which read them from here.
 */
class ObvaFenBaseFragment : BaseFragment() {

    companion object {
        /** The dashboard's toolbar title while the dashboard is shown; the about tab updates it. */
        @JvmField
        var toolbarTitle: TextView? = null

        /** The open site's title. */
        @JvmField
        var titlehere: String = ""

        /** The open site's id. */
        @JvmField
        var siteid_atDashboard: String = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            siteid_atDashboard = it.getString("siteId") ?: ""
            titlehere = it.getString("title") ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.site_dashboard_fragment, container, false)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbarTitle?.text = titlehere
        val site = Bundle().apply { putString("siteId", siteid_atDashboard) }
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFragment(RenreVoAboutFragment().apply { arguments = site }, getString(R.string.sitedetail_about))
        adapter.addFragment(ObvaFenContentFragment(), getString(R.string.common_content))
        adapter.addFragment(ObvaFenFileFragment().apply { arguments = site }, getString(R.string.common_files))
        val pager = view.findViewById<ViewPager>(R.id.sitePager)
        pager.adapter = adapter
        view.findViewById<TabLayout>(R.id.siteTabs).setupWithViewPager(pager)
        return view
    }

    override fun onDestroyView() {
        toolbarTitle = null
        super.onDestroyView()
    }
}
