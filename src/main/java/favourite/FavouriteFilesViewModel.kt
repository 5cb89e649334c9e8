/*
 * Holds the state of the favourite files screen and handles the favourite toggle. The paging state
 * is nextPageToken, the items list and the loading flag. The result handlers update these fields
 * and then publish the list through filesLiveData. The other h0_2 fields carry progress, content
 * visibility, refresh state, and the empty and error texts. setFavourite broadcasts the change at
 * once and then sends it to the repository in the background.
 */
package favourite

import android.content.Context
import android.view.View
import androidx.lifecycle.h0_2
import app.context.BaseApplication
import com.simpplr.cb.envestnet.R
import ui.error.BaseViewModel
import app.logging.SessionStateListener
import callbacks.NoOpCallback
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import consumer.ActionConsumer
import consumer.ErrorConsumer
import feed.event.FavouriteEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import repository.FilesRepository
import retrofit2.a_2
import subscribe.SubscribeAction
import java.util.ArrayList

class FavouriteFilesViewModel(
    val repository: FilesRepository,
    scheduler: a_2
) : BaseViewModel(repository) {
    val scheduler: BaseSchedulerProvider = scheduler

    @Suppress("UNCHECKED_CAST")
    fun setFavourite(itemId: String, favourite: Boolean, hashMap: Map<String, String>) {
        val favouriteEvent = FavouriteEvent()
        favouriteEvent.itemId = itemId
        favouriteEvent.isFavourite = favourite
        (SessionStateListener.getInstance().target as PublishSubject<Any>).onNext(favouriteEvent)
        val observable = Observable.create(SubscribeAction(9, repository, hashMap))
        addToDisposable(
            observable
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe(
                    ActionConsumer(4, NoOpCallback.INSTANCE),
                    ActionConsumer(5, ErrorConsumer(1, this, itemId, favourite))
                ))
    }

    /**
     * Starts at -1. The handlers treat any value above zero as another page being available.
     */
    var nextPageToken = -1
    /**
     * Shared by every result handler. filesLiveData is handed this same list instance, not a copy.
     */
    val items = ArrayList<Any?>()
    val filesLiveData: h0_2<ArrayList<Any?>> =
        h0_2<ArrayList<Any?>>()

    /**
     * Every result handler shown here resets this flag to false.
     */
    var loading: Boolean = false

    val progressVisibility = h0_2<Int>()
    val contentVisibility = h0_2<Int>()
    val refreshing = h0_2<Boolean>()
    val errorMessage = h0_2<String?>()
    val emptyMessage = h0_2<String?>()

    /**
     * A failed or empty load stops refreshing. An empty list shows the empty state, worded for a
     * missing or forbidden content (403, 404) or else as an empty list; showFullError passes the
     * error on while paging.
     */
    fun showError(context: Context, throwable: Throwable, itemCount: Int, showFullError: Boolean) {
        refreshing.m(false)
        if (itemCount == 0) {
            contentVisibility.m(View.VISIBLE)
            val message = throwable.message
            // Example: a message of "HTTP 404" shows the not-found text and keeps the message. A
            // null message never counts as not found.
            val notFound = message != null && (message.contains("403") || message.contains("404"))
            emptyMessage.m(context.getString(if (notFound) R.string.error_content_detail_not_found else R.string.common_no_list_item))
            errorMessage.m(if (notFound) message else null)
        } else if (showFullError) {
            errorMessage.m(throwable.message)
        }
    }

    /**
     * Uses the application context, so handlers that hold no Context can still report errors.
     */
    fun handleError(throwable: Throwable, itemCount: Int, showFullError: Boolean) =
        showError(BaseApplication.context, throwable, itemCount, showFullError)
}
