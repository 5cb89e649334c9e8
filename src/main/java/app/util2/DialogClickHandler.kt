/*
 * Handles a dialog button press by passing the stored position to the target, with kind choosing
 * the target type; the pressed button, which, is ignored.
 */
package app.util2

import android.content.DialogInterface
import com.oblalin.aurora.commons.activity.BasePermissionActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.ReplyOptionAction

class DialogClickHandler(
    @JvmField val target: Any,
    @JvmField val position: Int,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            // Casts fail with ClassCastException if target does not match the type this kind
            // expects.
            0 -> BasePermissionActivity.onPermissionDialogClick(target as BasePermissionActivity, position)
            else -> {
                val action = target as ReplyOptionAction
                action.deleteReply(position)
            }
        }
    }
}
