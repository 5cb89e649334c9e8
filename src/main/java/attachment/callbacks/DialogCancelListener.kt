/*
 * Dismisses the clicked dialog when there is one, then reports a cancel to the activity's callback
 * if set; both ids behave the same and the button index p1 is ignored.
 */
package attachment.callbacks

import android.content.DialogInterface
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity

class DialogCancelListener(private val baseActivity: AttachmentBaseActivity, private val id: Int):
    DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        when(id){
            0 -> {
                p0?.dismiss()
                baseActivity.callback?.handleCancelAction()
            }
            else -> {
                p0?.dismiss()
                baseActivity.callback?.handleCancelAction()
            }
        }
    }
}
