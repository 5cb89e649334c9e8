package kotlinx.coroutines.sync

/** A coroutine waiting for the mutex, with the owner [X] it locks for. */
class b_2(@JvmField val X: Any?)
