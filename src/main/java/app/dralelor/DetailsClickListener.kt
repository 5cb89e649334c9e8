/*
 * Handles two clicks on the award details screen, chosen by id. Id 0 passes the fragment's
 * next-screen data to its award listener. Any other id shows a message dialog saying whether
 * identity is hidden or visible for this award.
 */
package app.dralelor

import android.view.View
import app.bootstrap.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.recognition_hub.IGiveDraleLorAwardListener
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment

class DetailsClickListener(val fragment: DraleLorDetailsFragment, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val listener: IGiveDraleLorAwardListener? = fragment.awardListener
                listener?.onClickOfBtnNextOfDetailScreen(fragment.nextScreenData)
            }
            else -> {
                val activity = fragment.activity
                // No dialog appears when the fragment has no activity, and a null delegate item or
                // null isAnonymous counts as visible.
                if (activity != null) {
                    val delegateItem = fragment.delegateItem
                    val isAnonymous = delegateItem?.isAnonymous
                    val message = if (isAnonymous==true)
                        (fragment.getString(R.string.recognition_hub_identity_hidden_message))
                    else
                        (fragment.getString(R.string.recognition_hub_identity_visible_message))
                    DialogHelper.showMessageDialog(activity, message, "")
                }
            }
        }
    }
}
