package app.recognition4

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.d0_2

/**
 * Two-argument functions for ordering activities and for folding
 * coroutine contexts and their thread context elements.
 */
class ContextCombiner(val kind: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? {
        // Each kind expects specific argument types. A mismatch throws ClassCastException.
        return when (kind) {
            // Orders activities newest first
            0 -> {
                (p2 as ActivityItem).createdAt.compareTo((p1 as ActivityItem).createdAt)
            }
            // Adds an element to a context, copying copyable elements for a child
            1 -> {
                val context = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                if (element is CopyableThreadContextElement<*>) {
                    // The child gets its own copy instead of sharing the parent's element.
                    context.plus(element.copyForChild())
                }
                else {
                    context.plus(element)
                }
            }
            // Whether any element is copyable
            2 -> (p1 as Boolean) || p2 is CopyableThreadContextElement<*>
            // Counts elements
            3 -> (p1 as Number).toInt() + 1
            // Counts thread context elements; a count of zero yields the element itself
            4 -> {
                val element = p2
                if (element is ThreadContextElement<*>) {
                    // A non-Int p1 counts as 1. For example, after a lone element is returned for
                    // count 0, the next element yields 2.
                    val count = p1 as? Int ?: 1
                    if (count == 0) element else count + 1
                }
                else {
                    p1
                }
            }
            // Keeps the first thread context element found
            5 -> {
                // Once p1 is non-null it is kept. A p2 that is not a thread context element yields
                // null while nothing has been found.
                p1 as ThreadContextElement<*>? ?: p2 as? ThreadContextElement<*>
            }
            // Updates each thread context element and records its previous value
            else -> {
                val state = p1 as d0_2
                val element = p2 as CoroutineContext.Element
                if (element is ThreadContextElement<*>) {
                    // state.a is passed to every element. The previous value and the element share
                    // index d in b and c, keeping both arrays aligned.
                    val oldValue = element.updateThreadContext(state.a)
                    val index = state.d
                    // b and c need room for every thread context element in the context, or this
                    // index overflows.
                    state.b[index] = oldValue
                    state.d = index + 1
                    @Suppress("UNCHECKED_CAST")
                    state.c[index] = element as ThreadContextElement<Any?>
                }
                // The same state object is returned so the fold keeps accumulating into it.
                state
            }
        }
    }

    companion object {
        val ACTIVITY_ORDER = ContextCombiner(0)
        val CONTEXT_MERGE = ContextCombiner(1)
        val FLAG_MERGE = ContextCombiner(2)
        val COUNT_INCREMENT = ContextCombiner(3)
        val COUNT_MERGE = ContextCombiner(4)
        val ELEMENT_SELECT = ContextCombiner(5)
        val RESULT_DEFAULT = ContextCombiner(6)
    }
}
