package androidx.recyclerview.widget

/**
 * A snake of the diff: [c] matching items starting at old position [a] and new position [b];
 * [d] tells a removal from an addition before it, [e] that it was found by the reverse search.
 */
class p_2 {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var c = 0
    @JvmField var d = false
    @JvmField var e = false
}
