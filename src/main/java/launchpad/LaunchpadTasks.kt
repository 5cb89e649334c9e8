package launchpad

import android.content.Context
import app.ui.DialogHelper
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import items.LaunchpadAppItem
import items.LaunchpadLinkItem
import kotlinx.coroutines.CoroutineScope
import loaders.LaunchpadDataLoader
import states.Error
import states.SearchRefreshEvent

/** A launchpad load started: the progress shows until it ends. */
class LoadLaunchpadDataTask(
    private val loader: LaunchpadDataLoader,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loader.isLoading = true
        loader.loadingController.value = true
    }
}

/** A launchpad page arrived: its apps or its links replace the listed ones. */
class LaunchpadResultTask(
    private val loader: LaunchpadDataLoader,
    private val context: Context?,
    private val event: SearchRefreshEvent<*>,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val page = (event.data as? BaseResponse<*>)?.result as? LaunchpadDataLoader.Page<*>
        val items = page?.listOfItems.orEmpty()
        val apps = items.filterIsInstance<LaunchpadAppItem>()
        val links = items.filterIsInstance<LaunchpadLinkItem>()
        if (apps.isNotEmpty()) {
            loader.primaryItems.clear()
            loader.primaryItems.addAll(apps)
            loader.imageLoader.value = ArrayList(loader.primaryItems)
        }
        if (links.isNotEmpty()) {
            loader.secondaryItems.clear()
            loader.secondaryItems.addAll(links)
            loader.hostActivity.value = ArrayList(loader.secondaryItems)
        }
        loader.isDataLoaded = true
        loader.isLoading = false
        loader.loadingController.value = false
        loader.loadingState.m(false)
        loader.statusLiveData.value = null
    }
}

/**
 * A launchpad load failed: over listed items the error shows in a dialog and the lists stay;
 * with nothing listed the screen shows the error state.
 */
class LaunchpadAccessTask(
    private val loader: LaunchpadDataLoader,
    private val context: Context?,
    private val event: Error<*>,
    private val hasItems: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        loader.isLoading = false
        loader.loadingController.value = false
        loader.loadingState.m(false)
        val error = event.cause ?: Throwable(event.message)
        if (hasItems && context != null) {
            DialogHelper.getInstance().showError(context, error)
        } else {
            loader.statusLiveData.value = error
        }
    }
}
