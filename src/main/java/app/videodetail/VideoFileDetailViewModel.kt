/*
 * Tracks a title and description form, and each change to either input recomputes isValid.
 * DetailCallback sets uploadResult and isSaving as a save completes.
 */
package app.videodetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.ContentDetailsModel

import ui.error.BaseViewModel

import notifications.list.FileDetailsRepository

class VideoFileDetailViewModel(
    private val videoFileDetailRepository: FileDetailsRepository,
    private val scheduler: BaseSchedulerProvider
) : BaseViewModel(videoFileDetailRepository) {

    val titleInput = MutableLiveData<String>()
    val descriptionInput = MutableLiveData<String>()
    /**
     * True only when both inputs are non-blank. For example, title "Intro" with description null
     * gives false.
     */
    val isValid = MediatorLiveData<Boolean>()
    val uploadResult = MutableLiveData<ContentDetailsModel>()
    var isSaving = false

    init {
        isValid.addSource(titleInput) { updateValidity(this) }
        isValid.addSource(descriptionInput) { updateValidity(this) }
    }

    companion object
    {
        // Static so DetailCallback can run the same check on the view model it holds.
        @JvmStatic fun updateValidity(viewModel: VideoFileDetailViewModel) {
            viewModel.isValid.setValue(!(viewModel.titleInput.value.isNullOrBlank()||viewModel.descriptionInput.value.isNullOrBlank()))
        }
    }

    override fun onCleared() {
        // Detaching the sources stops input changes from calling updateValidity after the view
        // model is cleared.
        isValid.removeSource(titleInput)
        isValid.removeSource(descriptionInput)
        super.onCleared()
    }


}
