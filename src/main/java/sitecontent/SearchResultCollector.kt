package sitecontent

import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Shows each page of Author options that the filter view model finds. */
class SearchResultCollector(private val fragment: ObvaFenContentFragment, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.filterViewModel.authorResults.collect {
            FilterResultCollector.showPage(fragment, fragment.authorFilters, it, "Author")
        }
    }
}
