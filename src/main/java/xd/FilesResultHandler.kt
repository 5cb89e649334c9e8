/*
 * Handles one result of a files search for a GlobalSearchFilesCommonFragment: kind 0 reads the
 * argument as the fetched list and updates the fragment, while any other kind reads it as a
 * Throwable and reports it.
 */
package xd

import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.globalsearchfiles.files.GlobalSearchFilesCommonFragment
import kotlin.jvm.internal.Lambda

class FilesResultHandler(
    val fragment: GlobalSearchFilesCommonFragment, val kind: Int
) : Lambda<Unit>(1), Function1<Any?, Unit>{
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val filesFetched = value as ArrayList<Any?>?
                if (filesFetched == null || filesFetched.isEmpty()) {
                    fragment.mBinding.setIsEmpty(true)
                } else {
                    fragment.mBinding.setIsEmpty(false)
                    fragment.mAdapter.updateItems(filesFetched as ArrayList<Any?>)
                }
                // Runs whether or not items arrived, so the refresh spinner always stops.
                fragment.mBinding.refreshLayout.isRefreshing = false
            }
            else -> {
                val throwable = value as Throwable
                fragment.context?.let {
                    DialogHelper.getInstance().showNetworkErrorDialog(it, throwable)
                }
            }
        }
    }
}
