/*
 * Shows a site's about information by binding the SiteAbout parcelable found under
 * "site_about_data" in the arguments; with no arguments or no such key, siteAbout stays unset.
 */
package com.oblalin.aurora.zeus.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bindings.FragmentSiteAboutInfoBinding
import com.oblalin.aurora.commons.model.home.model.SiteAbout
import com.oblalin.aurora.sfcore.utils.BaseFragment

class SiteAboutFragment : BaseFragment() {
    var binding: FragmentSiteAboutInfoBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding =
            FragmentSiteAboutInfoBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = viewLifecycleOwner
                arguments?.let {
                    siteAbout = it.getParcelable<SiteAbout>("site_about_data")
                }
            }
        // The binding was assigned just above, so the !! cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
