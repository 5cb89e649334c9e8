package scope

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a screen, cancelled when its lifecycle ends. */
object ScopeProvider {
    @JvmStatic
    fun from(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
