package kotlinx.coroutines.sync

/** The mutex, as its cancellation handlers name it. */
typealias h_2 = Mutex
