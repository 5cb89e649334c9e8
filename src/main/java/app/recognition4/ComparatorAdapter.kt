package app.recognition4

class ComparatorAdapter(function: (Any?, Any?) -> Any?) : Comparator<Any?> {
    val function: (Any?, Any?) -> Any? = function

    /** [kind] tells the orderings apart; they all compare through [function]. */
    constructor(kind: Int, function: (Any?, Any?) -> Any?) : this(function)

    override fun compare(o1: Any?, o2: Any?): Int {
        // The wrapped function must return a Number. Its int value is the comparison result, as
        // with ACTIVITY_ORDER.
        return (function(o1, o2) as Number).toInt()
    }
}
