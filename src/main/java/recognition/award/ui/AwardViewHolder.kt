/*
 * Binds the award dashboard row. It sets the people visibility flag and the brand color value from
 * a0_2.w(), loads an image into the illustration overlay from that same value, and sends
 * manage-awards clicks to the listener.
 */
package recognition.award.ui

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import app.binding.DraleLorDashboardPeerBinding as AwardItemBinding
import kotlinx.coroutines.a0_2
import ui.hideView
import ui.showView
import app.util.ListUtils

class AwardViewHolder(
    private val binding: AwardItemBinding,
    context: Context,
    private val manageAwardListener: IManageAwardListener
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val VIEW_TYPE = 0
    }

    fun bindState(visible: Boolean, isPeer: Boolean, isAuth: Boolean) {
        binding.peopleVisible = visible
        binding.setBrandColor(a0_2.w())
        ListUtils.loadImage(binding.illustrationOverlay, a0_2.w())
        binding.manageAwardsButton.setOnClickListener {
            manageAwardListener.onManageAwards()
        }
        // The border group is hidden only when isPeer and isAuth are both true; peer without auth
        // still shows it.
        if (!(isPeer && isAuth)) {
            binding.borderGroup.showView()
        } else {
            binding.borderGroup.hideView()
        }
    }
}
