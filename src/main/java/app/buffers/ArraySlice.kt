package app.buffers

/** A part of an array: data from offset up to limit. */
class ArraySlice(@JvmField val data: Any, @JvmField val offset: Int, @JvmField val limit: Int)
