package sitecontent

import androidx.lifecycle.ViewModelProvider
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import filters.FilterViewModel

/**
 * The lazily made parts of a site's content tab: 0 its filter view model, 1 its content view
 * model, 2 the activity that holds the filter drawer.
 */
class FragmentLazyInitializer(private val fragment: ObvaFenContentFragment, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> ViewModelProvider(fragment)[FilterViewModel::class.java]
        1 -> ViewModelProvider(fragment)[ActivityListViewModel::class.java]
        2 -> fragment.requireActivity()
        else -> throw IllegalArgumentException("No lazy value $kind")
    }
}
