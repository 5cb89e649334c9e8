package providers

import analytics4.AnalyticsViewModel
import analytics4.RestRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.album.PageRepository
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment

/** The type-2 page screen's lazy content-view analytics ([kind] 8). */
class LazyValueProvider(private val fragment: PageDetailFragment, private val kind: Int) : () -> AnalyticsViewModel {
    /**
     * The provider is scoped to the fragment, so an existing view model is returned; the factory
     * builds one over the page repository's rest interface only when there is none yet.
     */
    override fun invoke(): AnalyticsViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The factory ignores `modelClass` and always builds AnalyticsViewModel, hence the
            // unchecked cast.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnalyticsViewModel(RestRepository(PageRepository().restInterface)) as T
        })[AnalyticsViewModel::class.java]
}
