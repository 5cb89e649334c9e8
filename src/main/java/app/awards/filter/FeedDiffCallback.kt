/*
 * Compares an old and a new list for DiffCallback, reading both as the element type that mode
 * selects. areItemsTheSame checks many displayed fields, while areContentsTheSame checks only the
 * id, except for FeedAttachment, where both check uniqueId alone. Every element must be null or of
 * the mode's type, since the as casts throw on any other type. Two null entries compare equal
 * because each side's safe call yields null.
 */
package app.awards.filter

import diff.DiffCallback
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition.AwardDetail
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.zeus.model.feed.FeedAttachment

class FeedDiffCallback(
        private val oldItems: List<Any?>, // Original item list
        private val newItems: List<Any?>, // Updated item list
        private val mode: Int             // Mode: 0 and 3 for PeopleItem, 1 for AwardDetail, 2 for AwardItem, any other value for FeedAttachment
) : DiffCallback() {

    // Returns the size of the old item list
    override fun getOldListSize(): Int {
        // Every branch returns oldItems.size, so mode has no effect on the size; the same holds
        // for the new list below.
        return when (mode) {
            0 -> oldItems.size // People list size
            1 -> oldItems.size // Award list size
            2 -> oldItems.size // AwardItem list size
            3 -> oldItems.size // People list size
            else -> oldItems.size
        }
    }

    // Returns the size of the new item list
    override fun getNewListSize(): Int {
        return when (mode) {
            0 -> newItems.size // People list size
            1 -> newItems.size // Award list size
            2 -> newItems.size // AwardItem list size
            3 -> newItems.size // People list size
            else -> newItems.size
        }
    }

    // Compares all displayed fields of the two items
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Modes 0 and 3 run the same seven-field test. For example, two entries with the same
        // peopleId where only isFollowing changed return false.
        return when (mode) {
            0 -> {
                val oldItem = oldItems[oldItemPosition] as PeopleItem?
                val newItem = newItems[newItemPosition] as PeopleItem?
                (oldItem?.peopleId == newItem?.peopleId) &&
                        (oldItem?.name == newItem?.name) &&
                        (oldItem?.img == newItem?.img) &&
                        (oldItem?.department == newItem?.department) &&
                        (oldItem?.title == newItem?.title) &&
                        (oldItem?.location == newItem?.location) &&
                        (oldItem?.isFollowing == newItem?.isFollowing)
            }

            // AwardDetail entries match on id and awardName together, so a renamed award with the
            // same id does not match.
            1 -> {
                (oldItems[oldItemPosition] as AwardDetail?)?.id == (newItems[newItemPosition] as AwardDetail?)?.id &&
                        (oldItems[oldItemPosition] as AwardDetail?)?.awardName == (newItems[newItemPosition] as AwardDetail?)?.awardName
            }

            // Five fields are compared, count and isSelected among them, so toggling an award's
            // selection alone makes the entries differ.
            2 -> {
                (oldItems[oldItemPosition] as AwardItem?)?.id == (newItems[newItemPosition] as AwardItem?)?.id &&
                        (oldItems[oldItemPosition] as AwardItem?)?.awardName == (newItems[newItemPosition] as AwardItem?)?.awardName &&
                        (oldItems[oldItemPosition] as AwardItem?)?.count == (newItems[newItemPosition] as AwardItem?)?.count &&
                        (oldItems[oldItemPosition] as AwardItem?)?.awardIcon == (newItems[newItemPosition] as AwardItem?)?.awardIcon &&
                        (oldItems[oldItemPosition] as AwardItem?)?.isSelected == (newItems[newItemPosition] as AwardItem?)?.isSelected
            }

            3 -> {
                val oldItem = oldItems[oldItemPosition] as PeopleItem?
                val newItem = newItems[newItemPosition] as PeopleItem?
                (oldItem?.peopleId == newItem?.peopleId) &&
                        (oldItem?.name == newItem?.name) &&
                        (oldItem?.img == newItem?.img) &&
                        (oldItem?.department == newItem?.department) &&
                        (oldItem?.title == newItem?.title) &&
                        (oldItem?.location == newItem?.location) &&
                        (oldItem?.isFollowing == newItem?.isFollowing)
            }

            else -> {
                (oldItems[oldItemPosition] as FeedAttachment?)?.uniqueId == (newItems[newItemPosition] as FeedAttachment?)?.uniqueId
            }
        }
    }

    // Compares only the ids of the two items
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only ids are compared here, so a PeopleItem whose isFollowing changed under the same
        // peopleId still counts as the same contents. A null entry against a non-null one with a
        // null id also compares equal.
        return when (mode) {
            0 -> { // People
                (oldItems[oldItemPosition] as PeopleItem?)?.peopleId == (newItems[newItemPosition] as PeopleItem?)?.peopleId
            }
            1 -> { // Award
                (oldItems[oldItemPosition] as AwardDetail?)?.id == (newItems[newItemPosition] as AwardDetail?)?.id
            }
            2 -> { // AwardItem
                (oldItems[oldItemPosition] as AwardItem?)?.id == (newItems[newItemPosition] as AwardItem?)?.id
            }
            3 -> { // Peoples
                (oldItems[oldItemPosition] as PeopleItem?)?.peopleId == (newItems[newItemPosition] as PeopleItem?)?.peopleId
            }
            else -> {
                (oldItems[oldItemPosition] as FeedAttachment?)?.uniqueId == (newItems[newItemPosition] as FeedAttachment?)?.uniqueId
            }
        }
    }
}
