package session

import io.reactivex.disposables.Disposable

/** The type-1 screens' one subscription to the app-state events, made by the first screen resumed. */
object SubscriptionStore {
    @JvmField
    var disposable: Disposable? = null
}
