/*
 * Builds the colleague-nomination screen, where one text field acts as both the nomination's note
 * and the colleague search query. Each edit updates the note on NominateColleagueViewModel and
 * starts a search on ColleagueSearchViewModel. The search model's results, loading flag and
 * selection are passed on into the nomination model. The nomination model's selection and submit
 * outcome are then passed on to the host activity through the listener cast in onAttach. onAttach
 * runs before onCreateView, so the listener is set before any observer can fire.
 */
package com.oblalin.aurora.sfcore.recognition_hub.fragments

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import colleagues.ColleagueSearchViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import app.binding.FragmentNominateColleagueBinding
import app.ui.AppUtils
import app.pelrinia.NominateColleagueViewModel
import app.ui.ViewUtils

class NominateColleagueFragment : BaseFragment() {

    private var _binding: FragmentNominateColleagueBinding? = null
    /**
     * Non-null only from onCreateView until onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Both view models come from the host activity's scope, so this screen shares the nomination
     * (its award and the colleague picked) with the activity's steps.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(NominateColleagueViewModel::class.java)
    }
    val parentViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ColleagueSearchViewModel::class.java)
    }
    /**
     * Assigned by casting the host in onAttach, so a host that does not implement the interface
     * fails there with ClassCastException.
     */
    private lateinit var awardListener: IGiveDraleLorAwardListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_nominate_colleague,
            container,
            false
        )
        binding.item = viewModel.delegate
        binding.lifecycleOwner = viewLifecycleOwner
        // The cast assumes the layout gives the button a GradientDrawable background; the stroke
        // is one dp in pixels, truncated by toInt, drawn in the brand color.
        val background = binding.button.background as GradientDrawable
        background.setStroke(resources.getDimension(R.dimen.dp_1).toInt(), AppUtils.getBrandColor())

        ViewUtils.setProgressColor(binding.progress, AppUtils.getBrandColor())

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Every edit sends the whole current text, including an empty string after
                // clearing; it is the reason the nomination is sent with.
                viewModel.note = s.toString()
                // Results come back asynchronously through parentViewModel.users, which is
                // observed below.
                parentViewModel.search(s.toString())
            }
        })

        binding.button.setOnClickListener {
            viewModel.submitDelegation()
        }

        // The button stays disabled for as long as isSubmit holds true, so taps during a
        // submission are ignored.
        viewModel.isSubmit.observe(viewLifecycleOwner) { submitting ->
            binding.button.isEnabled = !submitting
        }
        // Each selection is handed to the host through onSave.
        viewModel.selected.observe(viewLifecycleOwner) {
            awardListener.onSave(it)
        }
        // The nomination's outcome (2 sent, 3 failed) goes to the host, which closes with it.
        viewModel.submitState.observe(viewLifecycleOwner) {
            awardListener.awardPostedDone(it, viewModel.delegate, false)
        }
        // These three observers pass the search model's state into the nomination model; being
        // tied to viewLifecycleOwner, they stop when the view is destroyed.
        parentViewModel.users.observe(viewLifecycleOwner) {
            viewModel.setNominatedPerson(it)
        }
        parentViewModel.isLoading.observe(viewLifecycleOwner) {
            viewModel.isLoading(it)
        }
        parentViewModel.selected.observe(viewLifecycleOwner) {
            viewModel.isSelected(it)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the binding releases the view hierarchy.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        awardListener = context as IGiveDraleLorAwardListener
    }
}
