package app.common

import android.view.View
import app.devicetoken.DialogHelper
import com.skydoves.balloon.Balloon

/** The attach-file row of the attachment balloon: closes it and asks the composer for a file. */
class ItemClickListener(
    private val kind: Int,
    private val helper: DialogHelper,
    private val balloon: Balloon
) : View.OnClickListener {

    override fun onClick(v: View?) {
        balloon.dismiss()
        helper.callBackDialogUtil.attachFiles()
    }
}
