package androidx.lifecycle

<<<<<<< HEAD
/** The screens' lazy view-model initializer under its short name. */
typealias w0 = ViewModelInitializerLambda
=======
import analytics4.AnalyticsViewModel
import analytics4.RestRepository
import app.album.PageRepository
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

/** Lazy view-model lookups of the app's screens, chosen by [kind]. */
class w0(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The type-1 page screen's content-view analytics.
        17 -> ViewModelProvider(owner as PageDetailFragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnalyticsViewModel(RestRepository(PageRepository().restInterface)) as T
        })[AnalyticsViewModel::class.java]
        else -> throw IllegalStateException("No view model of kind $kind")
    }
}
>>>>>>> main
