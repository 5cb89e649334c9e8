package kotlinx.coroutines

/** The scope of work that is not bound to a screen and runs to its end. */
@OptIn(DelicateCoroutinesApi::class)
object t0_2 {
    @JvmField
    val f: CoroutineScope = GlobalScope
}
