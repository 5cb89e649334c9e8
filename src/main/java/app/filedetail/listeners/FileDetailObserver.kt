package app.filedetail.listeners

import androidx.lifecycle.Observer
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity

/** The details of a native video file, as its view model loads them, shown on the file detail screen. */
class FileDetailObserver(private val fragment: Files_Detail_Activity, private val isVisited: Boolean) : Observer<ContentDetailsModel> {
    override fun onChanged(value: ContentDetailsModel) {
        if (!fragment.isAdded) return
        val file = (value as? FileDetails)?.result
        if (file != null && !file.id.isNullOrEmpty()) {
            FileDetailCallback.show(fragment, file, isVisited)
        } else {
            FileDetailCallback.showNoData(fragment)
        }
    }
}
