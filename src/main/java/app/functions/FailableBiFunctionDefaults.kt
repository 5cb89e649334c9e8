package app.functions

import org.apache.commons.lang3.function.FailableBiFunction
import org.apache.commons.lang3.function.FailableFunction

/** The composition of FailableBiFunction, for the app's classes that implement it. */
object FailableBiFunctionDefaults {
    /** Applies [first] to both values and [after] to its result. */
    @JvmStatic
    fun <T, U, R, V, E : Throwable> applyThen(
        first: FailableBiFunction<T, U, R, E>,
        after: FailableFunction<R, V, E>,
        t: T,
        u: U,
    ): V = after.apply(first.apply(t, u))

    /** A function that applies [first], then [after] to its result. */
    @JvmStatic
    fun <T, U, R, V, E : Throwable> andThen(
        first: FailableBiFunction<T, U, R, E>,
        after: FailableFunction<in R, out V, E>,
    ): FailableBiFunction<T, U, V, E> = FailableBiFunction { t, u -> after.apply(first.apply(t, u)) }
}
