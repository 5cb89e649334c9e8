package lambdas

import app.ui.ExpandableTextHelper
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R

/** The type-2 event screen's "see more" text helper, built on first use ([kind] 7). */
class FragmentLazyValue(private val fragment: EventDetailFragment, private val kind: Int) : () -> ExpandableTextHelper {
    override fun invoke(): ExpandableTextHelper =
        ExpandableTextHelper(fragment, 3, fragment.getString(R.string.common_see_more))
}
