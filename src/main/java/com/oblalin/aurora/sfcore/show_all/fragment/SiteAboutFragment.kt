/*
 * Displays a site's about information by binding a SiteAbout taken from the fragment arguments
 * into the inflated layout. It has no view model and loads nothing itself.
 */
package com.oblalin.aurora.sfcore.show_all.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.SiteAboutBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.home.model.SiteAbout
import com.oblalin.aurora.sfcore.utils.BaseFragment

class SiteAboutFragment : BaseFragment() {

    var binding: SiteAboutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: SiteAboutBinding =
            DataBindingUtil.inflate(inflater, R.layout.sf_fragment_site_about_info, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        this.binding = binding
        // Without arguments, or without a "site_about_data" entry, siteAbout is left unset on the
        // binding.
        arguments?.let {
          binding.siteAbout = it.getParcelable<SiteAbout>("site_about_data")
        }
        return binding.root
    }
}
