/*
 * Acts as a Firebase ComponentFactory that looks up one of four qualified Executors in the
 * container and passes it to s0_2. The index chooses the qualifier: 0 Background, 1 Lightweight, 2
 * Blocking, and any other value UiThread. The companion holds one prebuilt factory for each of
 * these indexes, ready to register as component factories.
 */
package firebase.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified

import java.util.concurrent.Executor

import kotlinx.coroutines.s0_2

class ExecutorDispatcherFactory(
  private val index: Int
) : ComponentFactory<Any> {

  /**
   * Any index above 2, or a negative one, falls through to UiThread.
   */
  override fun create(container: ComponentContainer): Any = when(index) {
    0 -> createDispatcher<Background>(container)
    1 -> createDispatcher<Lightweight>(container)
    2 -> createDispatcher<Blocking>(container)
    else -> createDispatcher<UiThread>(container)
  }

  /**
   * The reified T lets the annotation class be read at runtime to build the Qualified key for the
   * Executor lookup.
   */
  private inline fun <reified T : Annotation> createDispatcher(
    container: ComponentContainer
  ) = s0_2((container.get(Qualified((T::class.java), Executor::class.java)) as Executor))

  companion object {
    @JvmField
    val BACKGROUND: ExecutorDispatcherFactory = ExecutorDispatcherFactory(0)

    @JvmField
    val LIGHTWEIGHT: ExecutorDispatcherFactory = ExecutorDispatcherFactory(1)

    @JvmField
    val BLOCKING: ExecutorDispatcherFactory = ExecutorDispatcherFactory(2)

    @JvmField
    val UI_THREAD: ExecutorDispatcherFactory = ExecutorDispatcherFactory(3)
  }
}
