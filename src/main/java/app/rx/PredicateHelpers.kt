package app.rx

import androidx.core.util.Predicate

/** The bodies of the predicate's default methods; the plain test is the "is null" predicate (isEqual(null)). */
object PredicateHelpers {

    @JvmStatic
    fun test(value: Any?): Boolean = value == null

    @JvmStatic
    fun <T> and(first: Predicate<T>, other: Predicate<in T>): Predicate<T> =
        Predicate { first.test(it) && other.test(it) }

    @JvmStatic
    fun <T> or(first: Predicate<T>, other: Predicate<in T>): Predicate<T> =
        Predicate { first.test(it) || other.test(it) }

    @JvmStatic
    fun <T> negate(first: Predicate<T>): Predicate<T> = Predicate { !first.test(it) }
}
