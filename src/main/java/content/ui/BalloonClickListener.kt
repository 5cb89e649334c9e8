package content.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import com.skydoves.balloon.Balloon
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew

/**
 * A tap on one of the profile's tooltips (its index in the tooltip sequence): the tooltip and the
 * dialog it was shown over are closed.
 */
class BalloonClickListener(
    private val balloon: Balloon,
    private val tooltipIndex: Int,
    private val context: Context,
    private val fragment: ProfileFragmentNew,
    private val dialog: Dialog,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        balloon.dismiss()
        if (dialog.isShowing) dialog.dismiss()
    }
}
