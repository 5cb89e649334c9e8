package listeners

import android.widget.CompoundButton
import app.ui.ViewUtils
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.CreateRecognitionFragment

/**
 * The share-in-feed switch of [fragment] ([id] 2): on, the feed to post in shows; off, it hides
 * and no feed is kept.
 */
class CheckedChangeListener(
    private val fragment: CreateRecognitionFragment,
    private val id: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val binding = fragment.binding ?: return
        if (isChecked) {
            ViewUtils.showView(binding.shareOnFeedLayout.feedType)
            fragment.updateFeedLabel()
        } else {
            ViewUtils.hideView(binding.shareOnFeedLayout.feedType)
            fragment.getRecognitionViewModel().feedType = null
        }
    }
}
