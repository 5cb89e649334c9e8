package checks

/** Checks on the value a resumed step receives. */
object ResultChecks {
    /** Rethrows the failure that the step received in place of a result; any other value passes. */
    @JvmStatic
    fun throwableIfNotNull(value: Any?) {
        if (value is Throwable) throw value
    }
}
