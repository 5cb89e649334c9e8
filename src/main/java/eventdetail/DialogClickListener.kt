package eventdetail

import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

/** Lazy view-model lookups of the type-1 event screen: kind 1 its awareness check, else its content. */
class DialogClickListener(private val fragment: EventDetailFragment, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 1) fragment.awarenessViewModel else fragment.viewModel
}
