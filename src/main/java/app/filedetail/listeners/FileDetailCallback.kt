package app.filedetail.listeners

import android.view.View
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileDetails
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Answers of the file detail screen's requests: [kind] 0 the file's details (shown, with the tabs
 * built on the first load), 1 a like or unlike ([flag] is the new state), which is undone on failure.
 */
class FileDetailCallback<T>(
    private val fragment: Files_Detail_Activity,
    private val flag: Boolean,
    private val kind: Int
) : Callback<T> {

    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (!fragment.isAdded) return
        if (kind == 0) {
            val details = response.body() as? FileDetails
            val file: FileItem2? = details?.result
            if (response.isSuccessful && file != null && details.status != "error") show(fragment, file, flag) else showNoData(fragment)
        } else if (!response.isSuccessful) {
            fragment.publishLikeEvent(fragment.fileId, !flag)
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        if (!fragment.isAdded) return
        if (kind == 0) showNoData(fragment) else fragment.publishLikeEvent(fragment.fileId, !flag)
    }

    companion object {
        /** Shows a loaded file; the tabs are built once, on the first load. */
        @JvmStatic
        fun show(fragment: Files_Detail_Activity, file: FileItem2, isAnalyticsEnable: Boolean) {
            fragment.progressBar?.visibility = View.GONE
            fragment.swipeRefresh?.isRefreshing = false
            fragment.noDataLayout?.visibility = View.GONE
            fragment.completeLayout?.visibility = View.VISIBLE
            fragment.bindFileDetails(file, isAnalyticsEnable)
            if (fragment.pagerAdapter.count == 0) fragment.showFileTabs(file)
        }

        /** A file that could not be loaded leaves the no-data view. */
        @JvmStatic
        fun showNoData(fragment: Files_Detail_Activity) {
            fragment.progressBar?.visibility = View.GONE
            fragment.swipeRefresh?.isRefreshing = false
            fragment.completeLayout?.visibility = View.GONE
            fragment.noDataLayout?.visibility = View.VISIBLE
        }
    }
}
