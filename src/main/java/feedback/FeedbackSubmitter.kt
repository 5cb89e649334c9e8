package feedback

import androidx.lifecycle.h0_2
import app.callbacks3.CallbackDispatcher
import app.callbacks3.DispatchingLambda
import app.devicetoken.AppDialogs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import repository.BaseRepository
import rxconsumers.ConsumerAdapter

/**
 * Sends the user's feedback. The answer is handled by DispatchingLambda case 5 (which clears the
 * pending flag) and a failure by CallbackDispatcher kind 17; both post to [submitFailedLiveData].
 */
class FeedbackSubmitter : BaseRepository() {
    val submitFailedLiveData = h0_2<Boolean>()
    var feedbackSubmitDisposable: Disposable = Disposables.disposed()

    init {
        AppDialogs().createApiService().inject(this)
    }

    /** Sends a feedback request in its field form. */
    fun submitFeedback(request: FeedbackRequest) = submitFeedback(request.toFields())

    fun submitFeedback(fields: HashMap<String, Any?>) {
        feedbackSubmitDisposable = apiService.submitFeedback(fields)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConsumerAdapter(0, DispatchingLambda(5, this, fields)),
                ConsumerAdapter(1, CallbackDispatcher(this, 17)),
            )
    }
}
