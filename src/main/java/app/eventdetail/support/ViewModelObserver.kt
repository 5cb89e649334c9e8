package app.eventdetail.support

import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment

/**
 * Observer body of the attendee/organizer screen: kind 0 redraws the list when it has changed, kind
 * 1 shows a failed load's error.
 */
class ViewModelObserver(private val fragment: AttendingOrganizerFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                fragment.viewModel.isLoading = false
                fragment.organizerAdapter.notifyDataSetChanged()
            }
            else -> {
                fragment.viewModel.isLoading = false
                val context = fragment.context
                if (value is Throwable && context != null) fragment.viewModel.showNetworkFailError(context, value)
            }
        }
    }
}
