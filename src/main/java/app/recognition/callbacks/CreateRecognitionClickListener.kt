package app.recognition.callbacks

import android.content.Intent
import android.view.View
import app.config2.AppPreferences
import app.ui.AppUtils
import app.ui.ViewUtils
import app.util.ListUtils
import app.video.VideoSettings
import com.google.gson.Gson
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.AttachedFiles.AttachedFiles_Activity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment

/**
 * Click listener for [CreateRecognitionFragment]; [position] selects the action that is run.
 */
class CreateRecognitionClickListener(
    private val fragment: CreateRecognitionFragment,
    private val position: Int
) : View.OnClickListener {
    /**
     * Position 0 submits. The network check comes first and returns early, so nothing below runs
     * while offline.
     */
    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                if (!AppUtils.isNetworkAvailable()) {
                    fragment.attachmentDialog.showNetworkErrorDialog(fragment.requireContext(), Throwable("ERROR_INTERNETCONNECTION"))
                    return
                }
                // An unchecked share box clears feedType before the content check, so the
                // recognition never keeps an earlier share choice.
                if (!fragment.binding!!.shareLayout.shareCheckBox.isChecked) {
                    fragment.getRecognitionViewModel().feedType = null
                }
                // With moderation on, the message goes to f, using "" when it is null. Otherwise
                // onToxicityChecked(null) is called directly, which skips the check.
                if (AppPreferences.isShowContentModeration()) {
                    fragment.feedViewModelLazy.value.f(fragment.getRecognitionViewModel().message.value ?: "")
                } else {
                    fragment.onToxicityChecked(null)
                }
            }
            1 -> {
                fragment.binding!!.inputText.requestFocus()
                ViewUtils.showKeyboard(fragment.binding!!.inputText)
                fragment.binding!!.inputText.startMention()
            }
            2 -> {
                fragment.getMediaViewModel().attachedFiles?.let { ListUtils.isNotEmpty(it) }
                // The attached file list travels to AttachedFiles_Activity as a JSON string under
                // the "attachedfiles" extra.
                val selectedFilesJson: String = Gson().toJson(fragment.getMediaViewModel().attachedFiles)
                val intent = Intent(fragment.requireContext(), AttachedFiles_Activity::class.java)
                intent.putExtra("attachedfiles", selectedFilesJson)
                // Gives the launched activity read access to content URIs the intent carries.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.attachedFilesLauncher.launch(intent)
            }
            3 -> {
                // The preview is shown only when mediaItems is non-null. Its size is passed as the
                // count.
                fragment.getMediaViewModel().mediaItems?.let {
                    fragment.showMediaPreview(
                        fragment.requireActivity(),
                        it.size,
                        fragment.binding!!.mediaPreviewImage,
                        fragment.binding!!.mediaPreviewCount,
                        VideoSettings.getInstance().isNativeVideoEnabled()
                    )
                }
            }
            else -> {
                // Any position other than 0–3 lands here, and nothing happens when
                // companyValueListener is null.
                fragment.companyValueListener?.openShareInFeedFlow()
            }
        }
    }
}
