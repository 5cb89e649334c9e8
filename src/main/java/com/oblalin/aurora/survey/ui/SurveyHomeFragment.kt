/*
 * Shows a survey's opening screen. It reads the SurveyResponse argument and binds it to the
 * layout, hides the host activity's skeleton loaders, and wires the help and Start buttons to one
 * listener class, telling them apart by a code.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.survey.databinding.SurveyHomeBinding
import app.survey.handlers.StartButtonEnabler
import app.survey.handlers.SurveyHomeClickListener
import app.ui.ViewUtils
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.survey.base.BaseFragment
import survey.SurveyViewModel

/**
 * The first screen of a survey: its name, length and closing day, with Start, which goes on to
 * the questions.
 */
class SurveyHomeFragment : BaseFragment() {
    lateinit var binding: SurveyHomeBinding
    lateinit var surveyResponse: SurveyResponse

    /**
     * Scoped to the activity, so this fragment shares one view model instance with the other
     * fragments of the same activity.
     */
    private val viewModel: SurveyViewModel by lazy {
        ViewModelProvider(requireActivity())[SurveyViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SurveyHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument is required: if it is missing, the cast of null throws.
        surveyResponse = arguments?.getParcelable<SurveyResponse>("surveyResponse") as SurveyResponse
        (activity as? PulseSurveyActivity)?.binding?.let {
            ViewUtils.hideView(it.surveySkeleton.skeletonLayoutHome)
            ViewUtils.hideView(it.surveyQuestionSkeleton.skeletonLayoutQuestion)
        }
        binding.setSurveyResponse(surveyResponse)
        // Code 0 marks the anonymity help button and code 1 the Start button, both handled by the
        // same listener class.
        binding.btnAnonymousHelp.setOnClickListener(SurveyHomeClickListener(this, 0))
        binding.btnStart.setOnClickListener(SurveyHomeClickListener(this, 1))
        // Posts a StartButtonEnabler as an effect through the shared view model.
        viewModel.setEffect { StartButtonEnabler() }
    }
}
