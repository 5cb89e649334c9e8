package app.functions

import org.apache.commons.lang3.function.FailableConsumer

/** The composition of FailableConsumer, for the app's classes that implement it. */
object FailableConsumerDefaults {
    /** Hands [value] to [first], then to [second]. */
    @JvmStatic
    fun <T, E : Throwable> acceptBoth(first: FailableConsumer<T, E>, second: FailableConsumer<T, E>, value: T) {
        first.accept(value)
        second.accept(value)
    }

    /** A consumer that runs [first], then [after], on each value. */
    @JvmStatic
    fun <T, E : Throwable> andThen(first: FailableConsumer<T, E>, after: FailableConsumer<in T, E>): FailableConsumer<T, E> =
        FailableConsumer { value -> first.accept(value); after.accept(value) }
}
