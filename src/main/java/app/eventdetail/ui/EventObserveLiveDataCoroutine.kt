package app.eventdetail.ui

import attachment.callbacks.ChangeObserverCallback
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

// Observes the sentiment results flag and forwards each change to the fragment callback.
internal fun EventDetailFragment.observeMustReadTitle() {
    // Callback index 4 sends each Boolean to the bottom-padding branch of handleRsvpUpdate.
    viewModel.mustReadTitle.observe(viewLifecycleOwner, ChangeObserverCallback(16,
            EventDetailCallback(this@observeMustReadTitle,4)))
}
