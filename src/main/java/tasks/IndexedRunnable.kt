package tasks

import com.oblalin.aurora.zeus.model.feed.AttachedFileItem
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment

/**
 * Work posted to the main thread; [kind] names it: 20 a picked file that is neither an image nor
 * a video, which the reply screen uploads as it is.
 */
class IndexedRunnable(private val kind: Int, private val owner: Any?, private val item: Any?) : Runnable {

    override fun run() {
        when (kind) {
            20 -> {
                val fragment = owner as ReplyFragment
                val file = item as AttachedFileItem
                fragment.progressDialog.dismiss()
                if (!fragment.selectedAttachments.contains(file)) fragment.selectedAttachments.add(file)
                fragment.updateSendState()
                fragment.uploadFileViewModel.upload(file)
            }
        }
    }
}
