/*
 * Five objects give the object, two-argument, double, int and long Failable predicates the same
 * three helpers: a negated test, and short-circuit AND and OR combinators. None keeps state. Each
 * combinator returns a new lambda that calls the given predicates only when it is tested, and any
 * Throwable they throw passes out unchanged.
 */
package callbacks

import org.apache.commons.lang3.function.FailableBiPredicate
import org.apache.commons.lang3.function.FailableDoublePredicate
import org.apache.commons.lang3.function.FailableIntPredicate
import org.apache.commons.lang3.function.FailableLongPredicate
import org.apache.commons.lang3.function.FailablePredicate

// The bodies of the Failable*Predicate default methods that CallbackAdapter answers for.

object PredicateDefaults {
    /**
     * Calls p once and inverts its answer: if p is true for t, this returns false.
     */
    fun negatedTest(p: FailablePredicate<Any?, Throwable>, t: Any?): Boolean = !p.test(t)

    /**
     * Built lazily; when tested, other runs only if p passed, so an exception from other can occur
     * only then.
     */
    fun and(p: FailablePredicate<Any?, Throwable>, other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> =
        FailablePredicate { t -> p.test(t) && other.test(t) }

    /**
     * other runs only when p fails; a true from p returns at once without calling other.
     */
    fun or(p: FailablePredicate<Any?, Throwable>, other: FailablePredicate<in Any?, Throwable>): FailablePredicate<Any?, Throwable> =
        FailablePredicate { t -> p.test(t) || other.test(t) }
}

object BiPredicateDefaults {
    fun negatedTest(p: FailableBiPredicate<Any?, Any?, Throwable>, t: Any?, u: Any?): Boolean = !p.test(t, u)

    /**
     * Both predicates get the same pair (t, u) in that order; a false from p skips other.
     */
    fun and(p: FailableBiPredicate<Any?, Any?, Throwable>, other: FailableBiPredicate<in Any?, in Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> =
        FailableBiPredicate { t, u -> p.test(t, u) && other.test(t, u) }

    fun or(p: FailableBiPredicate<Any?, Any?, Throwable>, other: FailableBiPredicate<in Any?, in Any?, Throwable>): FailableBiPredicate<Any?, Any?, Throwable> =
        FailableBiPredicate { t, u -> p.test(t, u) || other.test(t, u) }
}

object DoublePredicateDefaults {
    /**
     * Tests the primitive double directly, so no boxing happens.
     */
    fun negatedTest(p: FailableDoublePredicate<Throwable>, v: Double): Boolean = !p.test(v)

    fun and(p: FailableDoublePredicate<Throwable>, other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> =
        FailableDoublePredicate { v -> p.test(v) && other.test(v) }

    fun or(p: FailableDoublePredicate<Throwable>, other: FailableDoublePredicate<Throwable>): FailableDoublePredicate<Throwable> =
        FailableDoublePredicate { v -> p.test(v) || other.test(v) }
}

object IntPredicateDefaults {
    fun negatedTest(p: FailableIntPredicate<Throwable>, v: Int): Boolean = !p.test(v)

    /**
     * Same short-circuit order as the object version: p first, other only when p passes.
     */
    fun and(p: FailableIntPredicate<Throwable>, other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { v -> p.test(v) && other.test(v) }

    fun or(p: FailableIntPredicate<Throwable>, other: FailableIntPredicate<Throwable>): FailableIntPredicate<Throwable> =
        FailableIntPredicate { v -> p.test(v) || other.test(v) }
}

object LongPredicateDefaults {
    fun negatedTest(p: FailableLongPredicate<Throwable>, v: Long): Boolean = !p.test(v)

    fun and(p: FailableLongPredicate<Throwable>, other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { v -> p.test(v) && other.test(v) }

    /**
     * A true from p ends the test; otherwise other sees the same long value.
     */
    fun or(p: FailableLongPredicate<Throwable>, other: FailableLongPredicate<Throwable>): FailableLongPredicate<Throwable> =
        FailableLongPredicate { v -> p.test(v) || other.test(v) }
}
