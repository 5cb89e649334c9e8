package menus

import android.app.Dialog
import android.content.Context
import android.view.View
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.OnBalloonClickListener

/**
 * A tap on a tip balloon shown over a type-2 profile (kind 1, the row at [position]): the balloon
 * and the dialog under it close.
 */
class ProfileBalloonListener(
    private val balloon: Balloon,
    private val position: Int,
    private val context: Context,
    private val fragment: ProfileFragmentNew,
    private val dialog: Dialog,
    private val kind: Int
) : OnBalloonClickListener {

    override fun onBalloonClick(view: View) {
        when (kind) {
            1 -> {
                balloon.dismiss()
                if (dialog.isShowing) dialog.dismiss()
            }
            else -> throw IllegalArgumentException("No balloon listener $kind")
        }
    }
}
