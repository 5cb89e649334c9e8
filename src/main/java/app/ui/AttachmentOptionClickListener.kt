package app.ui

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.awards.UiUtils
import com.skydoves.balloon.Balloon

/**
 * The camera rows of the type-1 composer's attachment balloon: option 0 takes a picture, any other
 * option records a video. The keyboard is hidden and the balloon closed first.
 */
class AttachmentOptionClickListener(
    private val editText: EditText?,
    private val activity: FragmentActivity,
    private val dialogs: FeedDialogs,
    private val balloon: Balloon,
    private val option: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        UiUtils.hideKeyboard(editText)
        balloon.dismiss()
        if (option == 0) {
            dialogs.callBackDialogUtil.startCameraIntent()
        } else {
            dialogs.callBackDialogUtil.startCameraVideoIntent()
        }
    }
}
