package kotlinx.coroutines.sync

/** A select clause waiting for the mutex, with the owner [X] it locks for. */
class c_2(@JvmField val X: Any?)
