package app.functions

import org.apache.commons.lang3.function.FailableBiConsumer

/** The composition of FailableBiConsumer, for the app's classes that implement it. */
object FailableBiConsumerDefaults {
    /** Hands both values to [first], then to [second]. */
    @JvmStatic
    fun <T, U, E : Throwable> acceptBoth(
        first: FailableBiConsumer<T, U, E>,
        second: FailableBiConsumer<T, U, E>,
        t: T,
        u: U,
    ) {
        first.accept(t, u)
        second.accept(t, u)
    }

    /** A consumer that runs [first], then [after], on each pair. */
    @JvmStatic
    fun <T, U, E : Throwable> andThen(
        first: FailableBiConsumer<T, U, E>,
        after: FailableBiConsumer<in T, in U, E>,
    ): FailableBiConsumer<T, U, E> = FailableBiConsumer { t, u -> first.accept(t, u); after.accept(t, u) }
}
