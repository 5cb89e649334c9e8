package androidx.lifecycle

import analytics4.AnalyticsViewModel
import analytics4.RestRepository
import app.album.PageRepository
import app.base.BaseRepository
import app.dorlaza.viewmodel.CompanyValueViewModel
import app.feed3.AppComponentBuilder
import com.oblalin.aurora.sfcore.compnay_values.CompanyValueFragment
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import repository.ValueRepository

/** Lazy view-model lookups of the app's screens, chosen by [kind]. */
class w0(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The type-1 company values step.
        16 -> ViewModelProvider(owner as CompanyValueFragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val services = BaseRepository()
                AppComponentBuilder().build().inject(services)
                return CompanyValueViewModel(ValueRepository(services.awsEnvRestService)) as T
            }
        })[CompanyValueViewModel::class.java]
        // The type-1 page screen's content-view analytics.
        17 -> ViewModelProvider(owner as PageDetailFragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnalyticsViewModel(RestRepository(PageRepository().restInterface)) as T
        })[AnalyticsViewModel::class.java]
        else -> throw IllegalStateException("No view model of kind $kind")
    }
}
