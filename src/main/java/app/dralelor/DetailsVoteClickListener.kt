/*
 * Opens the department sheet for the award's voter list (id 0) or winner list (any other id). It
 * passes the award name, a boolean that is false for voters and true for winners, the matching
 * layout's tag as a string, and the matching list from the delegate item.
 */
package app.dralelor

import android.content.Context
import android.view.View
import app.bootstrap.AppHelper
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment

class DetailsVoteClickListener(val context: Context, val fragment: DraleLorDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val delegateItem = fragment.delegateItem
                val award = delegateItem?.award
                // A missing delegate item or award yields an empty name rather than stopping the
                // sheet from opening.
                val awardName = (award?.awardName ?: "")
                val binding = fragment.binding
                val whoCanVoteLayout = binding.whoCanVoteLayout

                val identityString = whoCanVoteLayout.tag.toString()
                val whoCanVote = fragment.delegateItem?.whoCanVote

                AppHelper.showDepartmentSheet(context, awardName, false, identityString, whoCanVote)
            }
            else -> {
                val delegateItem = fragment.delegateItem
                val award = delegateItem?.award
                val awardName = (award?.awardName ?: "")
                val binding = fragment.binding
                val whoCanWinLayout = binding.whoCanWinLayout

                val identityString = whoCanWinLayout.tag.toString()
                val whoCanWin = fragment.delegateItem?.whoCanWin

                AppHelper.showDepartmentSheet(context, awardName, true, identityString, whoCanWin)
            }
        }
    }
}
