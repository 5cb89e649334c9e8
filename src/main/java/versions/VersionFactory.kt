/*
 * A Firebase ComponentFactory the container calls to build one component; create picks what to
 * build from the kind fixed at construction.
 */
package versions

import android.content.Context
import app.rx.MultiCallbackDispatcher
import app.versions.VersionEntry
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory

/** Kind 0: the library version [name] whose version [extractor] reads from the container's context. */
class VersionFactory(private val kind: Int, private val name: String?, private val extractor: MultiCallbackDispatcher) :
    ComponentFactory<Any> {
    /**
     * Any kind other than 0 throws IllegalStateException.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        // The Context is fetched from the container when create runs and passed to the extractor.
        // The entry pairs the extractor's result with name, which may be null.
        0 -> VersionEntry(name, extractor.extract(container.get(Context::class.java)))
        else -> throw IllegalStateException("kind $kind makes no component")
    }
}
