package androidx.lifecycle

import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment

/** Lazy view-model lookups of the app's screens, chosen by [kind]. */
class w0(private val owner: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        // The type-1 page screen's awareness check.
        17 -> (owner as PageDetailFragment).getViewModelInstance()
        else -> throw IllegalStateException("No view model of kind $kind")
    }
}
