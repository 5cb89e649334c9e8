/*
 * Builds app dependencies on demand: each DependencyProvider is a no-argument function whose fixed
 * kind picks what invoke returns, either a newly constructed object or a Glide RequestManager. The
 * companion object holds one shared provider for each kind from 0 to 17, so callers get a provider
 * by field and call it whenever they need a value. Constructor branches yield a separate instance
 * on every call.
 */
package app.util2

import app.context.BaseApplication
import app.state2.ApiRepository
import ui.error.DialogClickListener
import download.FileDownloadRepository as ImageRepository
import app.dispatch.SaveCarouselDataState
import repository.TokenRepository
import app.devicetoken.DialogHelper
import app.ui.FeedDialogs
import app.image.DialogHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import io.reactivex.disposables.CompositeDisposable
import mentions.AppSession

class DependencyProvider(@JvmField val kind: Int) : () -> Any {

    /**
     * Kinds 1, 2 and 12 build CompositeDisposables, and 9, 10 and 13 to 15 go through
     * requestManager; kind 17 has no branch of its own and lands in else.
     */
    override operator fun invoke(): Any = when (kind) {
        0 -> DialogHolder()
        1 -> createDisposable()
        2 -> createDisposable()
        3 -> ApiRepository()
        4 -> ImageRepository()
        5 -> TokenRepository()
        6 -> SaveCarouselDataState()
        7 -> DialogClickListener()
        8 -> AppSession()
        9 -> requestManager()
        10 -> requestManager()
        11 -> FeedDialogs()
        12 -> createDisposable()
        13 -> requestManager()
        14 -> requestManager()
        15 -> requestManager()
        16 -> DialogHelper()
        // any other kind creates a CompositeDisposable
        else -> createDisposable()
    }

    /**
     * Each call returns a new, empty CompositeDisposable, so providers never share one between
     * callers.
     */
    fun createDisposable() = CompositeDisposable()

    /**
     * Every branch, else included, calls Glide.with on BaseApplication.instance, so kind does not
     * change the result; that instance must already be set when kinds 9, 10 or 13 to 15 are
     * invoked.
     */
    fun requestManager(): RequestManager {
        return when (kind) {
            9 -> Glide.with(BaseApplication.instance)
            10 -> Glide.with(BaseApplication.instance)
            13 -> Glide.with(BaseApplication.instance)
            14 -> Glide.with(BaseApplication.instance)
            else -> Glide.with(BaseApplication.instance)
        }
    }

    /**
     * These providers are created once, when the class is first loaded; fallbackDisposableProvider
     * uses kind 17, which reaches the else branch and so yields a CompositeDisposable.
     */
    companion object {
        @JvmField val configProvider = DependencyProvider(0)
        @JvmField val disposableProvider = DependencyProvider(1)
        @JvmField val secondDisposableProvider = DependencyProvider(2)
        @JvmField val apiRepositoryProvider = DependencyProvider(3)
        @JvmField val imageRepositoryProvider = DependencyProvider(4)
        @JvmField val tokenRepositoryProvider = DependencyProvider(5)
        @JvmField val carouselStateProvider = DependencyProvider(6)
        @JvmField val dialogClickListenerProvider = DependencyProvider(7)
        @JvmField val appSessionProvider = DependencyProvider(8)
        @JvmField val requestProvider = DependencyProvider(9)
        @JvmField val secondRequestProvider = DependencyProvider(10)
        @JvmField val feedDialogsProvider = DependencyProvider(11)
        @JvmField val thirdDisposableProvider = DependencyProvider(12)
        @JvmField val thirdRequestProvider = DependencyProvider(13)
        @JvmField val fourthRequestProvider = DependencyProvider(14)
        @JvmField val fifthRequestProvider = DependencyProvider(15)
        @JvmField val dialogHelperProvider = DependencyProvider(16)
        @JvmField val fallbackDisposableProvider = DependencyProvider(17)
    }
}
