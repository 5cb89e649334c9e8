package favourite

import androidx.lifecycle.h0_2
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
        (SessionStateListener.getInstance().source as PublishSubject<Any>).onNext(favouriteEvent)
        // Work subscribes on the io scheduler and reports on the ui scheduler; addToDisposable
        // keeps the subscription.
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
     * -1 means no further page; only positive values add a trailing null to items.
     */
    var nextPageToken = -1
    /**
     * The last element may be null while more pages exist.
     */
    val items = ArrayList<Any?>()
    val filesLiveData: h0_2<ArrayList<Any?>> =
        h0_2<ArrayList<Any?>>()

    var loading: Boolean = false
}
