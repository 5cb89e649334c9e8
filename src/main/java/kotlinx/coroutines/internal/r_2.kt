package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The main-thread dispatcher that the app's flow collectors hand their screen work to. */
object r_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
