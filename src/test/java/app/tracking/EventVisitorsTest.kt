/*
 * Each test subscribes to a visitor singleton's target before visiting one node, because a
 * PublishSubject hands on only the items emitted after subscription. It then disposes, so the
 * shared singleton keeps no subscriber into later tests. The node must arrive once and equal the
 * one visited.
 */
package app.tracking

import com.google.firebase.database.core.utilities.i_2
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The shared tree visitors: each node they visit goes out on their subject. */
class EventVisitorsTest {
    @Test
    fun aNodeTheChildVisitorVisitsGoesOutOnItsSubject() {
        val node = i_2("replies", null, null)
        val seen = mutableListOf<Any>()
        @Suppress("UNCHECKED_CAST")
        val watch = (ChildEventVisitor.getInstance().target as PublishSubject<Any>).subscribe { seen += it }
        ChildEventVisitor.getInstance().visitTree(node)
        watch.dispose()
        assertEquals(listOf<Any>(node), seen)
    }

    @Test
    fun aNodeTheValueVisitorVisitsGoesOutOnItsSubject() {
        val node = i_2("post", null, null)
        val seen = mutableListOf<Any>()
        @Suppress("UNCHECKED_CAST")
        val watch = (ValueEventVisitor.getInstance().target as PublishSubject<Any>).subscribe { seen += it }
        ValueEventVisitor.getInstance().visitTree(node)
        watch.dispose()
        assertEquals(listOf<Any>(node), seen)
    }
}
