package kotlinx.coroutines.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** The app's reference to the main-thread dispatcher. */
object r_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
