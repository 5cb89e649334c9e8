package kotlinx.coroutines

/** The dispatchers the app's work runs on: [a] for computation, [b] for blocking I/O. */
object g0_2 {
    @JvmField
    val a: kotlinx.coroutines.scheduling.f = kotlinx.coroutines.scheduling.f()

    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
