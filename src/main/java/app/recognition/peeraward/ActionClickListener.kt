/*
 * Acts on a click on the award detail screen according to its kind, reading the award id from the
 * launching intent on every click.
 */
package app.recognition.peeraward

import android.view.View
import androidx.lifecycle.viewModelScope
import app.pelrinia.CreateCommentLambda
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import kotlinx.coroutines.launch

/** Clicks of the award detail screen; [kind]: 0 back, 1 post the comment, 2 cancel it, 3 retry the load. */
class ActionClickListener(private val activity: PeerAwardDetailActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val awardId = activity.intent.getStringExtra("peerAwardId")
        // Any kind other than 0 to 2 reloads the award, and only when the id is present.
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val text = activity.postEditText.text?.toString().orEmpty()
                // A blank comment or a missing award id stops here, before the progress bar shows.
                if (text.isBlank() || awardId == null) return
                activity.binding.postParentLayout.pb.visibility = View.VISIBLE
                val viewModel = activity.peerAwardViewModel
                // The mentions are copied, so later changes to the mention list do not alter the
                // posted comment.
                val mentions = ArrayList(activity.mentionViewModel.authoredItems)
                viewModel.viewModelScope.launch { CreateCommentLambda(viewModel, awardId, text, mentions, ArrayList<Any>()) }
            }
            2 -> {
                activity.postEditText.setText("")
                activity.postEditText.clearFocus()
            }
            else -> awardId?.let { activity.peerAwardViewModel.loadActivityData(it) }
        }
    }
}
