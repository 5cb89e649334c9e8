/*
 * Adds loading and error holders to BaseViewModel and maps a failure onto them in handleError.
 * handleError hands View.GONE to loadingVisibility, picks a branch by searching the throwable's
 * message for status or error-code text, hands a title and description to their holders, and
 * always ends by handing a throwable to errorEvent. On retries, network failures go to
 * networkErrors unless loading more, and errorEvent gets a generic throwable instead.
 */
package ui.error

import android.view.View
import androidx.lifecycle.h0_2
import app.context.BaseApplication
import app.image.OneShotLiveData
import com.simpplr.cb.envestnet.R

open class ErrorViewModel : BaseViewModel() {

    val loadingVisibility: h0_2<Int> = h0_2()
    @JvmField val errorVisibility: h0_2<Int> = h0_2()
    /** The flag that the list bindings read (unset: the web list shows its title, the pickers their count). */
    @JvmField val flag = app.image.SequentialLiveData<Any?>()
    val loading: h0_2<Boolean> = h0_2()
    val errorDescription: h0_2<String?> = h0_2()
    val errorTitle: h0_2<String?> = h0_2()
    val retryEvent: h0_2<Any?> = h0_2()
    val networkErrors: h0_2<Throwable> = h0_2()
    @JvmField val hasData: h0_2<Boolean> = h0_2<Boolean>().apply { m(false) }
    val errorEvent = h0_2<Throwable>()

    init {
        h0_2<Any>()
        OneShotLiveData<Any>()
    }

    fun handleError(throwable: Throwable, retryCount: Int, isLoadMore: Boolean = false) {
        loadingVisibility.m(View.GONE)
        loading.m(false)

        var finalError = throwable

        // Only exactly 0 counts as a first attempt; any other count, negative ones too, takes the
        // retry paths below.
        if (retryCount == 0) {
            errorVisibility.m(View.VISIBLE)
        }

        when {
            // Branch order matters: a message holding both "404" and "ERROR_TIMEOUT" takes this
            // not-found branch, and any substring matches, so "4040" hits here too.
            throwable.message?.contains("403") == true || throwable.message?.contains("404") == true -> {
                errorDescription.m(BaseApplication.instance.getString(R.string.error_content_detail_not_found))
                errorTitle.m(throwable.message)
            }
            throwable.message?.contains("ERROR_TIMEOUT") == true ||
                    throwable.message?.contains("ERROR_INTERNETCONNECTION") == true -> {
                if (retryCount == 0) {
                    errorTitle.m("")
                    errorDescription.m(BaseApplication.instance.getString(R.string.internet_fail_pull_down))
                } else {
                    if (!isLoadMore) {
                        networkErrors.j(throwable)
                    }
                    finalError = Throwable("Genric")
                }
            }
            throwable.message?.contains("ERROR_SERVICE_NOT_AVAILABLE") == true -> {
                if (retryCount == 0) {
                    errorDescription.m(BaseApplication.instance.getString(R.string.connection_failed))
                    errorTitle.m(BaseApplication.instance.getString(R.string.connection_failed_unable_to_connect))
                } else {
                    if (!isLoadMore) {
                        networkErrors.j(throwable)
                    }
                    finalError = Throwable("Genric")
                }
            }
            else -> {
                // Any other message gets the no-list-item title and a null description, whatever
                // the retry count.
                errorTitle.m(BaseApplication.instance.getString(R.string.common_no_list_item))
                errorDescription.m(null)
            }
        }

        errorEvent.j(finalError)

    }
}
