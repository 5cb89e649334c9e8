/*
 * Hosts the survey screen. On creation it reads the launch extras and, based on network state and
 * the caller tag, either fetches a survey instance, shows a listing fragment, or shows the error
 * fragment. It then connects the view model's LiveData to the UI. Data and errors go to a response
 * handler. Closing may publish an alert event before finishing.
 */
package com.oblalin.aurora.survey.ui

import android.os.Bundle
import androidx.fragment.app.o0_2
import androidx.lifecycle.ViewModelProvider
import app.awards.UiUtils
import app.ui.DialogHelper
import app.survey.handlers.SurveyResponseHandler
import app.survey.databinding.ActivityPulseSurveyBinding
import extensions.hide
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.i10.LocaleActivity
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.sfcore.utils.DialogUtil.CallBackDialogUtil
import events.AlertEvent
import events.RxBus
import injection.DaggerSurveyComponent
import javax.inject.Inject
import navigation.replaceFragment
import okio.v
import survey.SurveyViewModel
import viewmodel.ViewModelFactory

class PulseSurveyActivity : LocaleActivity(), CallBackDialogUtil {

    lateinit var binding: ActivityPulseSurveyBinding
    var surveyInstanceId: String? = null
    lateinit var comeFrom: String

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Obtained through the injected factory and scoped to this activity, so it outlives
     * configuration changes.
     */
    val viewModel: SurveyViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SurveyViewModel::class.java)
    }
    /**
     * Replaced with a fresh copy of each required-answers map the view model emits.
     */
    var pendingParams = HashMap<Any, Any?>()

    /** Its dialogs report back through this activity's CallBackDialogUtil. */
    val dialogUtils = DialogHelper()

    /**
     * Runs at construction, before onCreate, so the lateinit factory is set before the lazy view
     * model first reads it.
     */
    init {
        DaggerSurveyComponent
                .builder().build()
                .inject(this)
    }

    override fun postFromDialogCallback() {
    }

    /**
     * Only the "discard" action closes the survey, and any other cancel action is ignored.
     */
    override fun canceled(action: String?) {
        if (action == "discard") {
            closeSurvey()
        }
    }

    val backPressedCallback = o0_2(this, 14)

    /**
     * Hides both skeleton placeholders and shows the completion fragment, with the response stored
     * under "surveyErrorResponse". Both status responses and the offline case use this path.
     */
    fun showErrorState(it: SurveyStatusResponse) {
        binding.surveySkeleton.skeletonLayoutHome.hide()
        binding.surveyQuestionSkeleton.skeletonLayoutQuestion.hide()
        val fragment = SurveyCompleteFragment()
        val bundle = Bundle().apply {
            putParcelable("surveyErrorResponse", it)
        }
        fragment.arguments = bundle
        replaceFragment(fragment, "SurveyCompleteFragment")

    }

    /**
     * For deep-link launches, publishes an AlertEvent flagged surveyClosed on the RxBus subject
     * first. Both branches then finish.
     */
    fun closeSurvey(){
        if(viewModel.mixpanelSource == "deeplink") {
            val alertEvent = AlertEvent()
            alertEvent.surveyClosed = true
            RxBus.getInstance().subject.onNext(alertEvent)
            finish()
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding = ActivityPulseSurveyBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setContentView(binding.root)

        dialogUtils.primary = this
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Missing extras become empty strings instead of null, so comeFrom is always initialised.
        viewModel.mixpanelSource = intent?.getStringExtra("mix_panel_source") ?: ""
        val contentNo = intent?.getStringExtra("contentId") ?: ""
        comeFrom = intent?.getStringExtra("coming_form") ?: ""
        if (UiUtils.isNetworkAvailable()) {
            // Listing callers fetch without a progress bar and with a blank title. Alert callers
            // get the listing fragment, and every other caller fetches with the progress bar
            // shown.
            if (v.J(comeFrom) && comeFrom == "surveysListing") {
                viewModel.enabled.value = true
                viewModel.showProgressBar.value = false
                viewModel.getSurveyInstanceById(contentNo)
                viewModel.pageTitle.value = ""
            } else if (comeFrom == "surveyAlerts") {
                viewModel.enabled.value = true
                viewModel.showProgressBar.value = true
                viewModel.pageTitle.value = getString(R.string.adhoc_survey_title)
                val fragment: SurveyListingFragment =
                    SurveyListingFragment.newInstance(
                        "alert_bar",
                        "PulseSurveyActivity"
                    )
                replaceFragment(fragment, "SurveyListingFragment")
            } else {
                viewModel.showProgressBar.value = true
                viewModel.getSurveyInstanceById(contentNo)
            }
        } else {
            // Offline, a status response carrying an ERROR_INTERNETCONNECTION throwable is built
            // and sent through the normal error display.
            viewModel.enabled.value = true
            viewModel.showProgressBar.value = true
            showErrorState(
                SurveyStatusResponse(
                    null,
                    "",
                    Throwable(
                        "ERROR_INTERNETCONNECTION"
                    )
                )
            )
        }

        // These observers are registered after loading starts, but LiveData delivers the latest
        // value once the activity is started.
        viewModel.surveyStatusResponse
                .observe(this) { response -> showErrorState(response) }
        // A new handler is created for each emission, with 0 as its second argument for data and 1
        // for errors.
        viewModel.surveyData.observe(this) { response -> SurveyResponseHandler(this, 0).invoke(response) }
        viewModel.surveyError.observe(this) { error -> SurveyResponseHandler(this, 1).invoke(error) }
        viewModel.questionAnswerRequiredMap
            .observe(this) { requiredMap -> pendingParams = HashMap(requiredMap) }
        binding.closeButton.setOnClickListener { closeSurvey() }
    }

    override fun attachFiles() {
    }

    override fun ok(action: String?) {
    }

    override fun selectFromPhotos() {
    }

    override fun selectPhotosVideo() {
    }

    override fun startCameraIntent() {
    }

    override fun startCameraVideoIntent() {
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
