/*
 * Runs one of five click actions on CreateRecognitionFragment, chosen by the fixed position.
 * Position 0 runs the submit path: a network check, an optional moderation step, then
 * onToxicityChecked. Position 1 inserts a mention, 2 opens the attached-files screen, 3 previews
 * media, and any other position opens the share-in-feed flow. All state is read from the
 * fragment's binding and view models.
 */
package app.recognition.callbacks

import android.content.Intent
import android.view.View
import app.config2.AppPreferences
import app.ui.AppUtils
import app.ui.ViewUtils
import app.util.ListUtils
import app.controllers.WebViewFactoryAdapter
import colleagues.ColleagueSearchViewModel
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
    override fun onClick(view: View?) {
        when (position) {
            0 -> {
                // With no network, an error dialog is shown and nothing else runs, so feedType is
                // left unchanged.
                if (!AppUtils.isNetworkAvailable()) {
                    fragment.dialogHelper.showNetworkErrorDialog(fragment.requireContext(), Throwable("ERROR_INTERNETCONNECTION"))
                    return
                }
                // An unchecked share box clears feedType before the content check, so the
                // recognition never keeps an earlier share choice.
                if (!fragment.binding!!.shareOnFeedLayout.shareSwitch.isChecked) {
                    fragment.getRecognitionViewModel().feedType = null
                }
                // With moderation on, the message (empty string if null) is submitted to the
                // ColleagueSearchViewModel behind peopleSelectionLazy, and the cast fails if that
                // lazy holds another type. With it off, onToxicityChecked receives null right
                // away.
                if (AppPreferences.isShowContentModeration()) {
                    (fragment.peopleSelectionLazy.value as ColleagueSearchViewModel).submitForModeration(fragment.getRecognitionViewModel().message.value ?: "")
                } else {
                    fragment.onToxicityChecked(null)
                }
            }
            1 -> {
                // Focus comes first so the keyboard opens for this input and the mention symbol is
                // inserted into it.
                fragment.binding!!.messageInput.requestFocus()
                ViewUtils.showKeyboard(fragment.binding!!.messageInput)
                fragment.binding!!.messageInput.insertMentionSymbol()
            }
            2 -> {
                // The check is != true, so both a null list and an empty list return without
                // launching anything.
                if (fragment.getMediaViewModel().attachedFiles?.let { ListUtils.isNotEmpty(it) } != true) return
                // The file list travels as JSON under "attachedfiles". The read-URI flag lets the
                // started activity open the files' content URIs. Going through the result launcher
                // returns its result to the fragment.
                val selectedFilesJson: String = Gson().toJson(fragment.getMediaViewModel().attachedFiles)
                val intent = Intent(fragment.requireContext(), AttachedFiles_Activity::class.java)
                intent.putExtra("attachedfiles", selectedFilesJson)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.attachedFileResultLauncher.launch(intent)
            }
            3 -> {
                // Does nothing while mediaItems is null. Otherwise it passes the item count and
                // the native-video setting.
                fragment.getMediaViewModel().mediaItems?.let {
                    fragment.showMediaPreview(
                        fragment.requireActivity(),
                        it.size,
                        fragment.binding!!.mediaPreviewImage,
                        fragment.binding!!.mediaPreviewCount,
                        WebViewFactoryAdapter.getInstance().isNativeVideoEnabled()
                    )
                }
            }
            else -> {
                // Does nothing while companyValueListener is null.
                fragment.companyValueListener?.openShareInFeedFlow()
            }
        }
    }
}
