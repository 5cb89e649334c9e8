/*
 * Shows an enterprise search screen with a progress bar that spins indefinitely in the brand
 * color. onCreateView inflates the layout through data binding, and onViewCreated then tints the
 * bar, so the binding must exist before the tinting runs.
 */
package com.oblalin.aurora.zeus.global_search_files.enterprise_search

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.internal.SharedPreferencesManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.binding.EnterpriseSearchFragmentBinding

class EnterpriseSearchFragment : BaseFragment(){
    lateinit var binding: EnterpriseSearchFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding= DataBindingUtil.inflate(inflater, R.layout.fragment_enterprise_search,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single-color ColorStateList is reused for the progress, background and indeterminate
        // tints, so the bar shows the brand color in every state.
        val colorStateList = ColorStateList.valueOf(SharedPreferencesManager.getBrandColor())
        binding.enterpriseSearchProgress.progressTintList = colorStateList
        binding.enterpriseSearchProgress.backgroundTintList= colorStateList
        binding.enterpriseSearchProgress.indeterminateTintList= colorStateList
        binding.enterpriseSearchProgress.isIndeterminate= true
    }
}
