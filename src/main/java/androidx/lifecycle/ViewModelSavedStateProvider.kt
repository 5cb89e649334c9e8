/*
 * Gathers the saved state of every handle in the owner's SavedStateHandlesVM into one Bundle for a
 * SavedStateRegistry, layered over any state restored earlier. The holder view model is fetched
 * lazily via ViewModelInitializerLambda code 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.lifecycle

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class ViewModelSavedStateProvider(
    val savedStateRegistry: SavedStateRegistry,
    viewModelStoreOwner: ViewModelStoreOwner
) : SavedStateRegistry.SavedStateProvider {
    var needsSave: Boolean = false
    var restoredState: Bundle? = null

    // by lazy so the ViewModel is only created if we
    // need to call get() on this ViewModelStore
    val viewModelHolder: Lazy<Any?> = lazy(ViewModelInitializerLambda(viewModelStoreOwner, 0))

    override fun saveState(): Bundle {
        val bundle: Bundle = Bundle()
        val state: Bundle? = this.restoredState
        if (state != null) {
            bundle.putAll(state)
        }
        // Handle bundles are written after the restored copy, so fresh state replaces restored
        // entries with the same key. Results equal to Bundle.EMPTY are skipped.
        for (entry in (viewModelHolder.value as SavedStateHandlesVM).handles.entries) {
            val str = entry.key
            val saved = entry.value.savedStateProvider().saveState()
            if (saved != Bundle.EMPTY) {
                bundle.putBundle(str, saved)
            }
        }
        this.needsSave = false
        return bundle
    }
}
