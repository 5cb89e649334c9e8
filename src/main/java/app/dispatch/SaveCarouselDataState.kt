package app.dispatch

import app.transport.DropReason

/** The event uploader's state: the events waiting for upload and the counts of dropped ones. */
class SaveCarouselDataState {
    val eventStore = PendingEvents()
    val metricsCounter = DropCounter()

    class PendingEvents {
        private val pending = LinkedHashSet<Any?>()

        fun add(event: Any?) {
            synchronized(pending) { pending.add(event) }
        }

        /** Uploaded events leave the queue. */
        fun recordSuccess(events: Iterable<Any?>) {
            synchronized(pending) { pending.removeAll(events.toSet()) }
        }
    }

    class DropCounter {
        private val counts = HashMap<String, Long>()

        fun recordLogEventDropped(eventsDropped: Long, reason: DropReason, logSource: String) {
            synchronized(counts) {
                val key = "$logSource/$reason"
                counts[key] = (counts[key] ?: 0L) + eventsDropped
            }
        }
    }
}
