package androidx.recyclerview.widget

/** A range of the diff search: old list [a, b) against new list [c, d). */
class o_2() {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = 0

    /** The whole of both lists. */
    constructor(oldSize: Int, newSize: Int) : this() {
        b = oldSize
        d = newSize
    }
}
