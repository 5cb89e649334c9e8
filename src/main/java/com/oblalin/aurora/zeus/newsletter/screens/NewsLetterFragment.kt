/*
 * Shows one newsletter. The view is inflated through its binding, and the toolbar and progress bar
 * take the brand colour. The view model's non-null states are collected for as long as the view
 * lives, and the id from the arguments is then handed to the view model to load. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.oblalin.aurora.zeus.newsletter.screens

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.MultiTypeFlowCollector
import androidx.lifecycle.lifecycleScope
import app.config2.AppPreferences
import app.ui.observers.LazyFragmentViewModel
import bindings.FragmentNewsletterBinding
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import newsletter.LocaleRepository

/** The type-2 newsletter: the page of arguments' "newsletterId", shown in a web view. */
class NewsLetterFragment : BaseFragment() {

    fun interface BackPressHandler {
        fun backPressed()
    }

    /**
     * Null outside the view's lifetime; the !! uses below rely on being called within it.
     */
    var binding: FragmentNewsletterBinding? = null

    val viewModel: LocaleRepository by lazy { LazyFragmentViewModel(this, 16).invoke() as LocaleRepository }

    /** The toolbar's back button; by default the activity goes back. */
    var backPressHandler: BackPressHandler? = BackPressHandler { activity?.onBackPressed() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentNewsletterBinding.inflate(inflater, container, false)
        binding!!.lifecycleOwner = this
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = ""
        view.findViewById<View>(R.id.toolbar).setBackgroundColor(AppPreferences.getBrandColor())
        // Called through ?., so setting backPressHandler to null leaves the back button doing
        // nothing.
        view.findViewById<View>(R.id.backbutton_action).setOnClickListener { backPressHandler?.backPressed() }
        val tint = ColorStateList.valueOf(AppPreferences.getBrandColor())
        binding!!.progressBarTopDetail.progressTintList = tint
        binding!!.progressBarTopDetail.indeterminateTintList = tint

        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed;
        // filterNotNull drops null states before the collector sees them.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.filterNotNull().collect(MultiTypeFlowCollector(this@NewsLetterFragment, 24))
        }
        // requireArguments throws if the fragment has no arguments; without a "newsletterId" entry
        // nothing is loaded.
        val newsletterId = requireArguments().getString("newsletterId")
        if (newsletterId != null) {
            viewModel.loadNewsLetter(newsletterId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        fun newInstance() = NewsLetterFragment()
    }
}
