/*
 * Shows the award list of the activity-scoped RecognitionViewModel in a RecyclerView, with a
 * search field, pull-to-refresh and a brand-coloured header outline. onCreateView inflates the
 * binding. onViewCreated then wires listeners and LiveData observers to the view's lifecycle.
 * onDestroyView drops the binding, so binding!! holds only between those two callbacks. Awards are
 * loaded only when the filtered list is still null or empty.
 */
package com.oblalin.aurora.sfcore.recognition.ui.give_recognition

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.m_2
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.s_2
import app.awards2.AwardsAdapter
import bindings.SelectAwardBinding
import com.google.android.material.datepicker.c_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.ui.listeners2.SearchEditorActionListener
import app.recognition.callbacks.AwardListCallback
import app.recognition.callbacks.AwardSearchClickListener
import app.config2.AppPreferences
import app.recognition2.RecognitionViewModel

class SelectAwardFragment : BaseFragment() {

    var binding: SelectAwardBinding? = null
    /**
     * Scoped to the activity, so the host and its other fragments share this instance; being lazy,
     * it must first be read after the fragment is attached, or requireActivity throws.
     */
    val viewModel: RecognitionViewModel by lazy { ViewModelProvider(requireActivity())[RecognitionViewModel::class.java] }
    /**
     * Kept on the fragment rather than the view, so it outlives onDestroyView and a recreated view
     * gets the same adapter back.
     */
    var adapter: AwardsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = SelectAwardBinding.inflate(layoutInflater, container, false)
        binding!!.viewModel = viewModel
        // Using the view's lifecycle stops bound LiveData updates once the view is destroyed.
        binding!!.lifecycleOwner = viewLifecycleOwner
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The header background must be a GradientDrawable or the cast below throws; its outline
        // is redrawn in the brand colour, dp_1 converted to pixels and truncated to an integer
        // width.
        super.onViewCreated(view, savedInstanceState)
        (binding!!.textHeader.background as GradientDrawable).setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(), AppPreferences.getBrandColor()
        )
        binding!!.recyclerView.addOnScrollListener(s_2(this, 11))

        if (viewModel.isLoading) {
            viewModel.updateTitle(getString(R.string.recognition_select_award))
        } else {
            viewModel.updateTitle(getString(R.string.recognition_recognition_award))
        }

        // The adapter is created only once and attached to each new view
        if (adapter == null) context?.let {
            adapter = AwardsAdapter(
                viewModel, it, m_2(this, 6)
            )
        }
        binding!!.recyclerView.adapter = adapter

        binding!!.searchLayout.setOnClickListener(AwardSearchClickListener(this, 0))
        binding!!.editSearch.setOnClickListener(AwardSearchClickListener(this, 1))
        binding!!.textHint.setOnClickListener(AwardSearchClickListener(this, 2))
        val editSearch = binding!!.editSearch
        editSearch.setOnEditorActionListener(SearchEditorActionListener(editSearch, this, 5))
        binding!!.editSearch.setOnFocusChangeListener(c_2(this, 10))
        // Both observers use viewLifecycleOwner, so they are removed with each view and added once
        // for the next, never twice.
        viewModel.filteredAwards.observe(viewLifecycleOwner, Observer(AwardListCallback(this, 0)))
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer(AwardListCallback(this, 1)))
        // A list the shared view model already holds, as when the view is recreated, is shown
        // without a new load.
        if (viewModel.filteredAwards.value.isNullOrEmpty()) viewModel.loadAwards(true)
        binding!!.refreshLayout.setOnRefreshListener(com.bumptech.glide.load.model.c_2(this, 9))
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
