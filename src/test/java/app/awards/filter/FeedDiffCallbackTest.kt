/*
 * Checks FeedDiffCallback through DiffUtil by recording each dispatched update as text. For
 * example, "insert 2+1" means an insert at position 2 with count 1. The recorded list is then
 * compared with the expected one.
 */
package app.awards.filter

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import org.junit.Assert.assertEquals
import org.junit.Test

class FeedDiffCallbackTest {
    /**
     * Awards differ only by id and name. Every other AwardDetail argument keeps its default.
     */
    private fun award(id: String, name: String) = AwardDetail(awardName = name, id = id)

    private fun changes(old: List<Any?>, new: List<Any?>): List<String> {
        val seen = mutableListOf<String>()
        DiffUtil.calculateDiff(FeedDiffCallback(old, new, 1)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { seen += "insert $position+$count" }
            override fun onRemoved(position: Int, count: Int) { seen += "remove $position+$count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { seen += "move $fromPosition>$toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { seen += "change $position+$count" }
        })
        return seen
    }

    @Test
    fun anAwardAddedToTheListIsOneInsertAtItsPlace() {
        val old = listOf(award("a1", "Star"), award("a2", "Mentor"))
        // a3 is appended after two unchanged awards, giving a single insert at index 2 with count
        // 1.
        assertEquals(listOf("insert 2+1"), changes(old, old + award("a3", "Helper")))
    }

    @Test
    fun aRemovedOrRenamedAwardIsReportedAsSuch() {
        val old = listOf(award("a1", "Star"), award("a2", "Mentor"), award("a3", "Helper"))
        // Dropping the middle award of three gives one removal at index 1.
        assertEquals(listOf("remove 1+1"), changes(old, listOf(old[0], old[2])))
        // a2 keeps its id but gets a new name, and is reported as a remove plus an insert at 1
        // rather than a change. This shows that items are matched on more than their id.
        assertEquals(listOf("remove 1+1", "insert 1+1"), changes(old, listOf(old[0], award("a2", "Coach"), old[2])))
    }
}
