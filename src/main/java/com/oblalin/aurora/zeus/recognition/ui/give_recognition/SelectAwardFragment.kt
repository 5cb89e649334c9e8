/*
 * Lists awards from a RecognitionViewModel scoped to the host activity, with a search bar,
 * pull-to-refresh and a give-award button. The host must be AwardSelectAwardActivity, because
 * award clicks, refresh and title hiding are all forwarded to it by cast. loadAwards or
 * searchAward update filteredAwards, and the observer then submits the new list and stops the
 * refresh spinner. The binding lives only between onCreateView and onDestroyView, while the
 * adapter outlives view recreation.
 */
package com.oblalin.aurora.zeus.recognition.ui.give_recognition

import adapters.AwardAdapter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isInvisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.s_2
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.BaseFragment
import bindings.FragmentSelectAwardBinding
import recognition.RecognitionViewModel

class SelectAwardFragment : BaseFragment() {

    /**
     * Nulled in onDestroyView; listeners that run later use binding?, and the !! uses assume a
     * live view.
     */
    var binding: FragmentSelectAwardBinding? = null
    var adapter: AwardAdapter? = null
    /**
     * Scoped to the activity, so every fragment of the same activity gets this same instance and
     * its award list and selected people.
     */
    val viewModel: RecognitionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(RecognitionViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSelectAwardBinding.inflate(
            layoutInflater,
            container,
            false
        )
        binding!!.apply {
            recognitionViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires the layout to give dropDownLayout a shape background; any other
        // drawable throws ClassCastException. The stroke is R.dimen.dp_1 converted to whole
        // pixels.
        val border = binding!!.dropDownLayout.background as GradientDrawable
        border.setStroke(
            resources.getDimension(R.dimen.dp_1).toInt(),
            e_2.g()
        )
        binding!!.awardsRecycler.addOnScrollListener(s_2(this, 23))

        // Built only once per fragment instance and reused when the view is recreated. If context
        // is null here, adapter stays null and the recycler gets no adapter.
        if (adapter == null) {
            val context = context
            if (context != null) {
                // The adapter reports a clicked position, which the host activity handles.
                adapter = AwardAdapter(viewModel, context) { pos ->
                    (requireActivity() as AwardSelectAwardActivity).onAwardSelected(pos)
                }
            }
        }
        binding!!.awardsRecycler.adapter = adapter
        // Hides the search row, empties the field and reloads the list with an empty query.
        binding!!.clearSearch.setOnClickListener {
            binding!!.layoutSearch.visibility = View.GONE
            binding!!.searchEditText.text!!.clear()
            viewModel.searchAward(false, "")
        }
        binding!!.searchEditText.setOnClickListener {
            binding!!.searchByNameIcon.visibility = View.GONE
            binding!!.layoutSearch.visibility = View.VISIBLE
            binding!!.searchEditText.requestFocus()
        }
        // Clears the query the same way as clearSearch, but also brings back the search-by-name
        // icon.
        binding!!.cancelSearch.setOnClickListener {
            binding!!.searchByNameIcon.visibility = View.VISIBLE
            binding!!.layoutSearch.visibility = View.GONE
            viewModel.searchAward(false, "")
            binding?.searchEditText?.setText("")
        }
        val searchEditText = binding!!.searchEditText
        // Only the keyboard's search action runs a query; returning true consumes it, and any
        // other action falls through to default handling.
        searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchAward(true, searchEditText.text.toString())
                true
            } else {
                false
            }
        }

        // While the field has focus the host's title and the search icon are hidden, and both come
        // back when focus leaves.
        binding!!.searchEditText.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    (requireActivity() as AwardSelectAwardActivity).exportTitleDisplay().visibility =
                        View.GONE
                    binding!!.searchByNameIcon.visibility = View.GONE
                } else {
                    binding!!.searchByNameIcon.visibility = View.VISIBLE
                    (requireActivity() as AwardSelectAwardActivity).exportTitleDisplay().visibility =
                        View.VISIBLE
                }
            }

        // Bound to viewLifecycleOwner, so the observer is removed with the view. Every emission,
        // from load, search or refresh, ends the spinner.
        viewModel.filteredAwards.observe(viewLifecycleOwner, {
            binding?.refresh?.isRefreshing = false
            adapter?.submitList(it)
        })

        // The button is enabled only while at least one person is selected, and is left untouched
        // while it is invisible.
        viewModel.selectedPeopleIds.observe(viewLifecycleOwner, { peopleIds ->
            binding?.takeIf {
                !it.giveAwardButton.isInvisible
            }?.let {
                it.giveAwardButton.isEnabled = peopleIds.isNullOrEmpty().not()
            }
        })

        // Loads only when no list is held yet, so a recreated view reuses awards already in the
        // shared view model.
        if(viewModel.filteredAwards.value.isNullOrEmpty()){
            viewModel.loadAwards(true)
        }
        // The spinner started here stops when the next filteredAwards value arrives through the
        // observer above.
        binding!!.refresh.setOnRefreshListener {
            (requireActivity() as AwardSelectAwardActivity).refresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    companion object
}
