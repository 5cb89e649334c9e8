/*
 * Holds one recognition activity row and handles two kinds of taps on it, both using the row's own
 * context kept in callback. flexItemClicked lists the text of every label in a plain dialog, but
 * only when the tap was not on an item label. showRecipients picks between the people sheet and a
 * single profile by how many recipients the item has.
 */
package activityfeed

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.navigation.ProfileLauncher
import bindings.ListItemRhActivityItemBinding
import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

/** Holder of a recognition activity row; [callback] is the row's context. */
class ActivityViewHolder(val binding: ListItemRhActivityItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    FlexBoxLayout.FlexLabelClickCallback {

    val callback: Context = binding.root.context

    /** The "+N" label lists every label of the row. */
    override fun flexItemClicked(isItemClicked: Boolean, items: ArrayList<Any>) {
        // A tap on an item label does nothing here; only the other tap opens the list.
        if (!isItemClicked) {
            AlertDialog.Builder(callback)
                .setItems(items.map { FlexBoxLayout.labelText(it) }.toTypedArray(), null)
                .show()
        }
    }

    /** Several recipients open the people sheet; a single one opens that profile. */
    fun showRecipients(item: ActivityItem) {
        val recipients = item.recipients ?: return
        // Example: three recipients build a three-entry id list for the sheet. An empty list
        // matches neither branch and does nothing.
        if (recipients.size > 1) {
            val peopleIds = ArrayList<String>()
            for (person in recipients) {
                // A null person still adds an entry, so the id list keeps the recipients' count
                // and order.
                peopleIds.add(person?.peopleId ?: "")
            }
            val sheet = RecognitionPeopleListBottomSheetDialog()
            val bundle = Bundle()
            bundle.putParcelable("award_detail", item.award)
            bundle.putStringArrayList("data", peopleIds)
            sheet.arguments = bundle
            // The cast requires the row's context to be an AppCompatActivity, since the sheet is
            // shown through that activity's fragment manager.
            sheet.show((callback as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
        } else if (recipients.size == 1) {
            ProfileLauncher.openProfile(callback, recipients[0]?.peopleId ?: "")
        }
    }
}
