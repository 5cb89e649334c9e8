/*
 * Shows the result screen for a pulse survey from the SurveyStatusResponse passed in the fragment
 * arguments. It picks the header, title, description, image and an optional completion date from
 * the status code. onCreateView binds the layout to the activity-scoped view model. onViewCreated
 * then branches on the code: 201 and 1008 show a thank-you state with a date, 200 an expired
 * state, 404 a not-found state, and any other or null code an error panel. Tapping a survey in the
 * list starts a fresh PulseSurveyActivity for it and closes this one.
 */
package com.oblalin.aurora.survey.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.survey.handlers.DoneButtonEffect
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.survey.base.BaseFragment
import app.survey.databinding.SurveyCompleteBinding
import events.AlertEvent
import events.RxBus
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import survey.SurveyAdapter
import app.ui.ViewUtils
import app.awards.UiUtils
import survey.SurveyViewModel as MainActivityViewModel

class SurveyCompleteFragment : BaseFragment(),
    IRecyclerViewClickListener<Survey> {

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Scoped to the activity, so loader, effect and reload state are shared with the host and its
     * other fragments. Being lazy, it is only resolved once the fragment is attached.
     */
    private val viewModel: MainActivityViewModel by lazy {
        ViewModelProvider(requireActivity())[MainActivityViewModel::class.java]
    }

    private var adapter: SurveyAdapter? = null

    lateinit var surveyStatusResponse: SurveyStatusResponse

    lateinit var binding: SurveyCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SurveyCompleteBinding.inflate(inflater, container, false)

        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The done-button effect is set from a Default-dispatcher coroutine, so it may finish
        // after the rest of this method has run.
        lifecycleScope.launch(Dispatchers.Default) {
            viewModel.setEffect {
                this@SurveyCompleteFragment.DoneButtonEffect()
            }
        }

        // Callers must put the response under "surveyErrorResponse". A missing value makes this
        // non-null cast throw.
        surveyStatusResponse =
            arguments?.getParcelable<SurveyStatusResponse>("surveyErrorResponse") as SurveyStatusResponse
        // A null code is treated as 404 here, but only for choosing the header.
        val code: Int = surveyStatusResponse.code ?: "404".toInt()

        (activity as PulseSurveyActivity).apply {
            // Needs PulseSurveyActivity as host. Codes 200 and 201 show the survey name. Codes
            // 1008 and 404 show the generic navigation title. Any other code leaves the header as
            // it was.
            when (code) {
                "201".toInt(),
                "200".toInt() -> {
                    findViewById<CustomTextView_Semibold>(R.id.textviewHeader).text =
                        surveyStatusResponse.surveyName
                }

                "1008".toInt(),
                "404".toInt() -> {
                    findViewById<CustomTextView_Semibold>(R.id.textviewHeader).text =
                        getString(R.string.navigation_title_survey)
                }
            }
        }


        adapter = SurveyAdapter(this)
        binding.recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(this.activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.isNestedScrollingEnabled = false
        // The loader is toggled only when a network is reported available.
        if (UiUtils.isNetworkAvailable()) {
            viewModel.shouldShowLoader.value = false
            viewModel.showLoader(true)
        }


        // Both 1008 and 201 count as completed; they differ only in where the completion date
        // comes from.
        if (surveyStatusResponse.code == 1008 || surveyStatusResponse.code == 201) { // Survey Completed
            binding.titleText.text = activity?.getString(R.string.survey_success_title)
            binding.descriptionText.text = activity?.getString(R.string.survey_success_description)
            binding.imageView.setImageDrawable(activity?.getDrawable(R.drawable.ic_survey_thanks))

            when (surveyStatusResponse.code ?: DEFAULT_CODE) {
                "1008".toInt() -> {
                    ViewUtils.showView(binding.txtDate)
                    // For 1008, msg holds JSON with a respondedAt UTC timestamp. A missing key
                    // makes getString throw JSONException.
                    val dataObject = JSONObject(surveyStatusResponse.msg ?: "")
                    val respondedAt = dataObject.getString("respondedAt")
                    showCompletedOn(UiUtils.formatUtcDate(respondedAt))
                }

                "201".toInt() -> {
                    ViewUtils.showView(binding.txtDate)
                    // For 201 the survey was just submitted, so today's date is used, formatted in
                    // the device's default locale.
                    val sdf = SimpleDateFormat("MMM dd, yyyy")
                    val currentDate = sdf.format(Date())
                    showCompletedOn(currentDate)
                }

                else -> {
                    ViewUtils.hideView(binding.txtDate)
                }
            }
        } else if (surveyStatusResponse.code == "200".toInt()) { // Survey Expired
            binding.titleText.text = activity?.getString(R.string.survey_expire_title)

            // The survey name fills the placeholder in the expiry description.
            binding.descriptionText.text = activity?.getString(R.string.survey_expire_description)
                ?.format(surveyStatusResponse.surveyName)

            binding.imageView.setImageDrawable(activity?.getDrawable(R.drawable.ic_survey_closed))
        } else if (surveyStatusResponse.code == "404".toInt()) { // Survey Not Found
            binding.titleText.text = activity?.getString(R.string.survey_not_found_title)

            binding.descriptionText.text =
                activity?.getString(R.string.survey_not_found_description)

            binding.imageView.setImageDrawable(activity?.getDrawable(R.drawable.ic_survey_not_found))
        } else {
            // The main layout is hidden and the no-data views show the response's throwable, or a
            // generic one if it is null.
            ViewUtils.hideView(binding.mainLayout)
            showError(
                surveyStatusResponse.throwable ?: Throwable("Genric"),
                0,
                binding.layNoData,
                binding.tvNoData,
                binding.tvNoDataDesc
            )
        }

        binding.button.setOnClickListener {
            requireActivity().finish()
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed. A
        // true value triggers a new survey fetch.
        viewModel.shouldReloadSurveys.observe(viewLifecycleOwner) { shouldReload ->
            if (shouldReload) {
                viewModel.fetchSurveys()
            }
        }
    }

    private fun showCompletedOn(date: String) {
        // The completion string takes the date as its format argument.
        binding.txtDate.text =activity?.getString(R.string.survey_survey_completed_on)?.format(date)
        val event = AlertEvent().also {
            it.updateContent = true
        }
        // Notify listeners that the survey content changed
        (RxBus.getInstance().subject as PublishSubject<Any>).onNext(event)
    }

    /**
     * A null item makes this cast throw. The extras tell the new activity which survey to load and
     * where it was opened from. Finishing stops Back from returning to this result screen.
     */
    override fun onItemClick(item: Survey?) {
        val survey = item as Survey
        context?.startActivity(
            Intent(context, PulseSurveyActivity::class.java)
                .putExtra("contentId", survey.id)
                .putExtra("coming_form", "surveysListing")
                .putExtra("mix_panel_source", "thank_you")

        )
        activity?.finish()
    }

}
