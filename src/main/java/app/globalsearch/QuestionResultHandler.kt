/*
 * A callback for the global-search question fragment. Mode 0 puts a result list into the adapter
 * and stops the swipe-refresh spinner, while any other mode treats the argument as a Throwable and
 * shows a network error dialog.
 */
package app.globalsearch

import com.oblalin.aurora.sfcore.globalsearchfiles.question.GlobalSearchQuestionFragment
import app.ui.DialogHelper

class QuestionResultHandler(val fragment: GlobalSearchQuestionFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when(mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val resultList = p0 as ArrayList<Any?>?
                if (resultList != null) {
                    fragment.mAdapter.updateItems(resultList)
                    fragment.mBinding.swipeRefreshLayout.isEnabled = true
                    fragment.mBinding.swipeRefreshLayout.isRefreshing = false;
                }
            }

            else -> {
                val error = p0 as Throwable
                fragment.context?.let {
                    DialogHelper.getInstance()
                        .showNetworkErrorDialog(it, error)
                }
            }

        }
    }
}
