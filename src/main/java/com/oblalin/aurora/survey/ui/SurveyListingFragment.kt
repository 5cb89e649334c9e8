/*
 * Lists surveys from the activity-scoped SurveyViewModel in a RecyclerView. An empty list, a load
 * error and RxBus alert events are each passed to SurveyListingHandler, with codes 0, 1 and 2.
 * onViewCreated starts the first fetch, and a tap opens PulseSurveyActivity for that survey,
 * carrying the analytics source given to newInstance.
 */
package com.oblalin.aurora.survey.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.survey.databinding.SurveyListingBinding
import app.survey.handlers.SurveyListingHandler
import app.ui.ViewUtils
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.survey.base.BaseFragment
import events.RxBus
import io.reactivex.disposables.CompositeDisposable
import survey.SurveyAdapter
import survey.SurveyViewModel

/** The user's open surveys; a tap opens one. Alert events asking for it reload the list. */
class SurveyListingFragment : BaseFragment(), IRecyclerViewClickListener<Survey> {
    lateinit var binding: SurveyListingBinding
    private var adapter: SurveyAdapter? = null
    private val disposables = CompositeDisposable()

    private val viewModel: SurveyViewModel by lazy {
        // Activity scope shares this instance with the activity's other fragments.
        ViewModelProvider(requireActivity(), viewModelFactory)[SurveyViewModel::class.java]
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** [source] is the analytics source of the surveys opened from here, [from] the host. */
        fun newInstance(source: String, from: String): SurveyListingFragment =
            SurveyListingFragment().apply {
                // The source key is read back in onItemClick; a fragment built without newInstance
                // sends a null source.
                arguments = Bundle().apply {
                    putString("mix_panel_source", source)
                    putString("coming_form", from)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SurveyListingBinding.inflate(inflater, container, false)
        adapter = SurveyAdapter(this)
        binding.surveyRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.surveyRecyclerView.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and resume
        // with a new view.
        viewModel.surveys.observe(viewLifecycleOwner) { surveys ->
            if (surveys.isNullOrEmpty()) {
                SurveyListingHandler(this, 0).invoke(null)
            } else {
                ViewUtils.hideView(binding.rLayoutNodataAvailable)
                ViewUtils.showView(binding.surveyRecyclerView)
                adapter?.setItems(surveys)
            }
        }
        viewModel.surveyListError.observe(viewLifecycleOwner) { error ->
            if (error != null) SurveyListingHandler(this, 1).invoke(error)
        }
        // The bus subscription is not tied to a lifecycle, so it is kept in disposables and
        // dropped in onDestroyView.
        disposables.add(RxBus.getInstance().subject.subscribe { event ->
            if (event is events.AlertEvent) SurveyListingHandler(this, 2).invoke(event)
        })
        // The first load runs without the loading state.
        refreshSurveys(false)
    }

    /** Loads the list again; [showLoader] keeps the loading state up meanwhile. */
    fun refreshSurveys(showLoader: Boolean) {
        // The flag is set before the fetch starts, so observers see the loading state first.
        viewModel.showProgressBar.value = showLoader
        viewModel.fetchSurveys()
    }

    override fun onItemClick(item: Survey?) {
        // The adapter must pass a non-null item; the cast throws on null.
        val survey = item as Survey
        startActivity(
            Intent(context, PulseSurveyActivity::class.java)
                .putExtra("contentId", survey.id)
                .putExtra("coming_form", "surveysListing")
                .putExtra("mix_panel_source", arguments?.getString("mix_panel_source"))
        )
    }

    override fun onDestroyView() {
        // Unlike dispose, clear leaves the container usable, so a later onViewCreated can add a
        // new subscription to it.
        disposables.clear()
        super.onDestroyView()
    }
}
