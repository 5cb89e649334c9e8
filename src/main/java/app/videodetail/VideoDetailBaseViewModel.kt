/*
 * Holds the state that FileDetailLoader reads and writes while loading a file. This includes the
 * repository and schedulers it calls, the LiveData it posts details to, and the loading flag that
 * gates a new request.
 */
package app.videodetail

import androidx.lifecycle.MutableLiveData

import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem

import app.session.SessionState

import ui.error.BaseViewModel

class VideoDetailBaseViewModel(
    val videoFileDetailRepository: SessionState,
    val scheduler: BaseSchedulerProvider
) : BaseViewModel(videoFileDetailRepository) {

    val fileLiveData = MutableLiveData<ContentDetailsModel>()
    /**
     * Starts as a non-null placeholder, so fileLiveData can be re-posted after a failed load even
     * if no load has succeeded.
     */
    var fileDetails = FileDetails("", FileItem(), "", "")
    var isLoading = false
    /** The file's details were asked for once already; they are not asked again for this view model. */
    var isFileDetailsRequested = false

    fun showError(context: android.content.Context, throwable: Throwable) = showNetworkFailError(context, throwable)


}
