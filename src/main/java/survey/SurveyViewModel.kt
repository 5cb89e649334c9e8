/*
 * Holds a pulse survey screen's LiveData and runs its three back-end calls in viewModelScope. Each
 * call runs on the IO dispatcher and switches to Main before setting any LiveData, so observers
 * get values on the main thread. Loading the survey and loading the listing each report either a
 * value or an error LiveData. The submission reports both outcomes through submitResult. Any HTTP
 * failure becomes a Throwable carrying the error body. The submission reads surveyData, so the
 * survey must be loaded first for its name to reach the result.
 */
package survey

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveyStatusResponse
import com.oblalin.aurora.commons.model.pulse_survey.SurveySubmissionRequest
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response

/**
 * State of a pulse survey screen, shared by the activity and its fragments: the survey loaded,
 * its submission and the list of the user's surveys.
 */
class SurveyViewModel(private val service: IRestAwsEnvService) : ViewModel() {
    val enabled = MutableLiveData<Boolean>()
    val showProgressBar = MutableLiveData<Boolean>()
    val pageTitle = MutableLiveData<String>()
    var mixpanelSource: String = ""

    /** The survey to take; a failed load goes to [surveyError]. */
    val surveyData = MutableLiveData<SurveyResponse>()
    val surveyError = MutableLiveData<Throwable?>()
    val surveyStatusResponse = MutableLiveData<SurveyStatusResponse>()
    val questionAnswerRequiredMap = MutableLiveData<HashMap<Any, Any?>>()

    val submitting = MutableLiveData<Boolean>()
    val submitResult = MutableLiveData<SurveyStatusResponse?>()

    val surveys = MutableLiveData<ArrayList<Survey>>()
    val surveyListError = MutableLiveData<Throwable?>()
    val shouldShowLoader = MutableLiveData<Boolean>()
    val shouldReloadSurveys = MutableLiveData<Boolean>()

    /** An HTTP failure as the survey screens read it: {"errorCode", "msg"} when the body has them. */
    private fun errorOf(response: Response<*>): Throwable {
        // Reading the error body consumes it. An empty or absent body falls back to the status
        // code as text, for example "404".
        val body = response.errorBody()?.string()
        return Throwable(if (!body.isNullOrEmpty()) body else response.code().toString())
    }

    fun getSurveyInstanceById(surveyInstanceId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getSurveyData(surveyInstanceId)
                val survey = response.body()
                // LiveData.value may only be set on the main thread. The progress bar is hidden on
                // every outcome.
                withContext(Dispatchers.Main) {
                    showProgressBar.value = false
                    // A successful answer with no body is also reported as an error.
                    if (response.isSuccessful && survey != null) surveyData.value = survey
                    else surveyError.value = errorOf(response)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showProgressBar.value = false
                    surveyError.value = e
                }
            }
        }
    }

    /** Sends the answers; the outcome is a 201 status for the completion screen, or the error. */
    fun submitSurvey(surveyInstanceId: String, request: SurveySubmissionRequest) {
        // This is set before the launch on the caller's thread, so submitSurvey must be called on
        // the main thread.
        submitting.value = true
        viewModelScope.launch(Dispatchers.IO) {
            val result = try {
                val response = service.submitSurvey(surveyInstanceId, request)
                if (response.isSuccessful) {
                    // The survey is read on the IO thread. Its name is null if no survey was
                    // loaded.
                    val survey = surveyData.value
                    // 201 marks success for the screens, whatever status the answer actually had.
                    SurveyStatusResponse(201, "", null, survey?.surveyName, surveyInstanceId)
                } else {
                    SurveyStatusResponse(null, "", errorOf(response))
                }
            } catch (e: Exception) {
                SurveyStatusResponse(null, "", e)
            }
            withContext(Dispatchers.Main) {
                submitting.value = false
                // Only a submission with code 201 is tracked, and tracking happens before
                // observers get the result.
                if (result.code == 201) trackEvent(AnalyticsEvent.surveySubmit)
                submitResult.value = result
            }
        }
    }

    /** A survey event, with the survey and where it was opened from. */
    fun trackEvent(event: AnalyticsEvent) {
        val props = JSONObject()
        // The survey id and the source are added only when they are known.
        surveyData.value?.id?.let { props.put("survey_id", it) }
        if (mixpanelSource.isNotEmpty()) props.put("source", mixpanelSource)
        AnalyticsTracker.trackEvent(event, props)
    }

    fun showLoader(show: Boolean) {
        shouldShowLoader.value = show
    }

    /** Loads the user's surveys for the list under the completion screen. */
    fun fetchSurveys() {
        // This sets a LiveData before the launch, so fetchSurveys must be called on the main
        // thread.
        shouldReloadSurveys.value = false
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = service.getSurveysListing()
                val list = response.body()?.surveys
                withContext(Dispatchers.Main) {
                    // Both loaders are hidden whatever the outcome.
                    showLoader(false)
                    showProgressBar.value = false
                    if (response.isSuccessful) {
                        // A successful answer without surveys gives an empty list and an active
                        // count of 0. The count goes to SurveyManager, where screens outside this
                        // view model read it.
                        surveys.value = ArrayList(list ?: arrayListOf())
                        SurveyManager.getInstance().setActiveSurveysCount(list?.size ?: 0)
                    }
                    else surveyListError.value = errorOf(response)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoader(false)
                    showProgressBar.value = false
                    surveyListError.value = e
                }
            }
        }
    }

    /** Runs a screen effect (button styling) on the main thread. */
    fun setEffect(effect: suspend CoroutineScope.() -> Unit) {
        // Effects run in viewModelScope, so they are cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.Main, block = effect)
    }
}
