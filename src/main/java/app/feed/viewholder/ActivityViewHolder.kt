/*
 * Binds one activity feed row and reacts to taps on recipients: showRecipients opens a bottom
 * sheet for several recipients or the profile of a single one, and flex label callbacks can open a
 * people list dialog.
 */
package app.feed.viewholder

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.model.recognition_hub.ActivityItem
import com.oblalin.aurora.commons.views.flexboxlayout.FlexBoxLayout
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog

import app.image.DialogHolder

import app.navigation.ProfileLauncher

import app.databinding2.ActivityItemBinding

class ActivityViewHolder(val binding: ActivityItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    FlexBoxLayout.FlexLabelClickCallback {

    val context: Context = binding.root.context

    override fun flexItemClicked(isItemClicked: Boolean, peopleIds: ArrayList<Any>) {
        // Only a callback with isItemClicked false opens the people list; a true value is ignored.
        if (!isItemClicked) {
            DialogHolder.DEFAULT_SPEC.showPeopleList(context, peopleIds)
        }
    }

    /**
     * @param item :- ActivityItem
     */
    fun showRecipients(item: ActivityItem) {
        val context: Context = itemView.context
        val peopleId: String
        // A null recipient list counts as size 0, so null and empty lists match neither branch and
        // nothing opens.
        if ((item.recipients?.size ?: DEFAULT_VALUE) > 1) {
            val peopleIds = ArrayList<String>()
            for (i in item.recipients ?: emptyList()) {
                // Null entries and null ids become empty strings, so the id list stays as long as
                // the recipient list.
                peopleIds.add(i?.peopleId ?: "")
            }
            val mBottomSheetDialog = RecognitionPeopleListBottomSheetDialog()
            val bundle = Bundle()
            bundle.putParcelable("award_detail", item.award)
            bundle.putStringArrayList("data", peopleIds)
            mBottomSheetDialog.arguments = bundle
            // Requires the row's context to be an AppCompatActivity; otherwise the cast throws.
            mBottomSheetDialog.show((context as AppCompatActivity).supportFragmentManager, "RecognitionPeopleListBottomSheetDialog")
        } else if (item.recipients?.size == 1) {
            peopleId = item.recipients?.get(0)?.peopleId ?: ""
            ProfileLauncher.openProfile(context, peopleId)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
