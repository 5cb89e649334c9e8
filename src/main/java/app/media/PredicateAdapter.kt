package app.media

import java.util.function.Predicate

/**
 * type is stored but test never reads it, so only predicate decides.
 */
class PredicateAdapter(val type: Int, val predicate: (Any?) -> Boolean) : Predicate<Any?> {

    // Every type delegates to the same predicate
    override fun test(t: Any?): Boolean {
        return predicate.invoke(t)
    }

}
