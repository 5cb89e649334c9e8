package appsearch

import androidx.lifecycle.h0_2
import kotlinx.coroutines.CoroutineScope
import ui.error.ErrorViewModel

/** The launchpad apps whose name matches the search, and whether a search found none. */
class InstalledAppsViewModel : ErrorViewModel() {
    val isRefreshing = h0_2<Boolean>()
    val isLoading = h0_2<Boolean>()
    val filteredApps = h0_2<Any?>()
    val noResults = h0_2<Boolean>()
}

/** Shows that the search matched no app. */
class LoadAppsLambda(private val viewModel: InstalledAppsViewModel, completion: Any?) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.noResults.m(true)
        return null
    }
}

class AppsErrorLambda(
    private val viewModel: InstalledAppsViewModel,
    private val throwable: Throwable,
    completion: Any?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        viewModel.handleError(throwable, 0, false)
        return null
    }
}
