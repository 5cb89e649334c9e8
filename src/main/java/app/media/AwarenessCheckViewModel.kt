package app.media

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.oblalin.aurora.commons.model.awareness_check.AnswersItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import ui.error.ErrorViewModel
import app.home.LocalDataRepository
import app.image.SequentialLiveData
import logging.Logger
import app.ui.AppUtils.isNetworkAvailable as hasActiveNetwork
import awareness.AwarenessSubmissionRequest
import app.awareness.AwarenessRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

/**
 * ViewModel for the awareness check flow: loads the check, tracks analytics events
 * and submits the answers.
 */
class AwarenessViewModel(val awarenessCheckRepo: LocalDataRepository) : ErrorViewModel() {

    val totalCountState = MutableLiveData<Pair<Int, Int>>()

    /** Index of the selected question; -1 falls back to the first question. */
    val currentIndexState = MutableLiveData<Int>()

    val answerState = androidx.lifecycle.h0_2<Boolean>()

    val submitState = MutableLiveData<Boolean>()

    val resultState = MutableLiveData<Boolean>()

    /** Request status: 0 before loading, 1 while submitting, 3 without network. */
    val submitStatus = MutableLiveData<Int>()

    var isSelected: Boolean = false
    var isAnswered: Boolean = false
    var isSubmitting: Boolean = false
    val contentVisible = androidx.lifecycle.h0_2<Boolean>()

    val loadingVisible = androidx.lifecycle.h0_2<Boolean>()
    val errorState = androidx.lifecycle.h0_2<Boolean>()
    var contentType = ""
    var contentId = ""
    val questionList = ArrayList<QuestionsItem>()
    /** Whether the user has already submitted the check (from the participation answer). */
    val questionLiveData = MutableLiveData<Boolean>()
    var questionIndex = 0

    val analyticsEvents = SequentialLiveData<QuestionsItem>()

    val progressState = MutableLiveData<ArrayList<AnswersItem>>()

    val requestBody = AwarenessSubmissionRequest()

    /** When the check shown was set up (its createdAt), once the check is loaded. */
    val awarenessEnableLiveData = MutableLiveData<String?>()

    /** Set after each check answer so that the answer lists check themselves again. */
    val validateAllAdapter = MutableLiveData<Boolean>()

    /** How many answer options are active, as last counted. */
    var activeContCount = 0
    val getActiveContz = MutableLiveData<Int>()
    /** The check's configuration and the user's participation, from the server. */
    val awarenessRepository: AwarenessRepository by lazy { AwarenessRepository() }

    /** Loads the content's awareness check again (a pull to refresh of the content screen). */
    fun fetchDetail(refresh: Boolean) {
        if (refresh) questionList.clear()
        loadAwarenessCheck(false)
    }

    fun loadAwarenessCheck(onSubmitScreen: Boolean) {
        // A second call on the submit screen while a submission is pending does nothing.
        if (onSubmitScreen && isSubmitting) return
        submitStatus.value = 0
        if (onSubmitScreen) {
            isSubmitting = false
        }
        // Both loads run at the same time on the IO dispatcher, and either may finish first.
        viewModelScope.launch(Dispatchers.IO) {
            collectAwarenessFlow(this@AwarenessViewModel, false)
        }
        viewModelScope.launch(Dispatchers.IO) {
            this@AwarenessViewModel.awarenessContentLoader(onSubmitScreen)
        }
    }

    fun getCurrentQuestion(): QuestionsItem {
        // A null index also selects the first question. An index past the end of questionList
        // throws.
        return if (currentIndexState.value != -1) questionList[currentIndexState.value ?: 0] else {
            questionList[0]
        }
    }

    fun trackAwarenessEvent(eventName: AnalyticsEvent, awarenessShow: Boolean) {
        val eventData = JSONObject()
        try {
            eventData.put("content_id", contentId)
            eventData.put("content_type", contentType)
            // The awareness_show key is added only when true; it is never sent as "no".
            if (awarenessShow) {
                eventData.put("awareness_show", "yes")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.logError(e)
        }

        // The event is sent even if building the payload failed, possibly with fewer fields.
        AnalyticsTracker.trackEvent(eventName, eventData)
    }

    fun submitAwarenessCheck() {
        if (!hasActiveNetwork()) {
            errorEvent.value =
                Throwable("ERROR_INTERNETCONNECTION")

            // Status 3 records the missing network, and no request is made.
            submitStatus.value = 3
        } else {
            submitStatus.value = 1
            viewModelScope.launch(Dispatchers.IO) {
                submitAwareness(this@AwarenessViewModel)
            }
        }
    }

    /**
     * Switches between the loading and content views and publishes the answer state.
     */
    fun updateLoadingState() {
        // postValue applies the visibility changes later, while answerState is set at once.
        // Observers may see the answer before the views switch, and this method must run on the
        // main thread.
        if (isSelected) {
            loadingVisible.postValue(true)
            contentVisible.postValue(false)
            answerState.value = isAnswered
        } else {
            loadingVisible.postValue(false)
            contentVisible.postValue(true)
            answerState.value = isAnswered
        }
    }
}
