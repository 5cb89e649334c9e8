/*
 * Holds the state of a feedback form and sends it through the help feedback repository. Changes to
 * subject and description go through FeedbackLambda observers, which recompute isValid each time.
 * submit reads the description and selectedType directly, then either keeps the message when
 * offline or posts a field map.
 */
package app.help.feedback

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.base.BaseViewModel
import app.help.repository.HelpFeedbackRepository

class HelpFeedbackViewModel(val helpFeedbackRepository: HelpFeedbackRepository) : BaseViewModel(helpFeedbackRepository) {

    val subject: MutableLiveData<String> = MutableLiveData()
    val description: MutableLiveData<String> = MutableLiveData()
    /**
     * True only when subject and description are both non-null and not blank; it stays unset until
     * a source emits while isValid is observed.
     */
    val isValid: MediatorLiveData<Boolean> = MediatorLiveData()
    /**
     * -1 means no type is chosen, and submit refuses to send while it stays -1.
     */
    var selectedType: Int = -1
    val typeSelection: MutableLiveData<Int> = MutableLiveData()
    val sendEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val selectedTypeError: MediatorLiveData<Int> = MediatorLiveData()
    val typeNames = LinkedHashMap<Int, String>();
    /** Set once a rating feedback was sent. */
    val isFeedbackSubmitted: MutableLiveData<Boolean> = MutableLiveData()
    /** The repository, under the name the rating feedback sends through. */
    val repository: HelpFeedbackRepository get() = helpFeedbackRepository


    init {
        isValid.addSource(subject, Observer(FeedbackLambda(this, 0)))
        isValid.addSource(description, Observer(FeedbackLambda(this, 1)))
        selectedTypeError.value = View.GONE
        typeSelection.value = View.GONE
        // Keys match selectedType, so type 1 is sent as helpTopics "suggestion"; a type with no
        // key here is sent as null.
        typeNames[0] = "problem"
        typeNames[1] = "suggestion"
        typeNames[2] = "question"
        typeNames[3] = "other"
    }

    /**
     * Sends the description on the chosen type (the result arrives in the repository's
     * submitFailed); offline it is kept for the next launch and true is returned.
     */
    fun submit(): Boolean {
        // Trimmed, so a description of only spaces counts as empty and submit returns false.
        val message = description.value?.trim().orEmpty()
        if (message.isEmpty() || selectedType == -1) return false
        val emailProductResearch = (features.AppFeatureFlags.getInstance().preferences).getBoolean("emailProductResearch", false)
        if (!app.ui.AppUtils.isNetworkAvailable()) {
            // Offline, nothing is sent and sendEnabled is left alone; returning true tells the
            // caller the message was kept.
            helpFeedbackRepository.keepForLater(message, selectedType, emailProductResearch)
            return true
        }
        // Disabled before the request starts; this class never sets it back to true.
        sendEnabled.value = false
        val fields = HashMap<String, Any?>()
        fields["feedbackMsg"] = message
        fields["helpTopics"] = typeNames[selectedType]
        fields["pageUrl"] = ""
        fields["pageTitle"] = ""
        fields["emailProductResearch"] = emailProductResearch
        helpFeedbackRepository.submitFeedback(fields)
        return false
    }

    companion object {

        fun validateInput(viewModel: HelpFeedbackViewModel) {
            viewModel.isValid.value =
                !viewModel.subject.value.isNullOrBlank() && !viewModel.description.value.isNullOrBlank()
        }
    }

    override fun onCleared() {
        isValid.removeSource(subject)
        super.onCleared();
    }

}
