package attachment

import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity
import com.oblalin.aurora.zeus.model.feed.FeedAttachment

/** The rows after a change: the attachment list is drawn again from them. */
class AttachmentActivityMediaStateObserver(private val activity: AttachmentBaseActivity) :
    Observer<ArrayList<FeedAttachment?>> {
    override fun onChanged(value: ArrayList<FeedAttachment?>) {
        AttachmentActivityLambda(activity, 4).invoke(value)
    }
}

/** Rows added from one source: the list is refreshed from the view model's attachments. */
open class AttachmentActivityAddedObserver(private val activity: AttachmentBaseActivity) :
    Observer<ArrayList<FeedAttachment?>> {
    override fun onChanged(value: ArrayList<FeedAttachment?>) {
        AttachmentActivityLambda(activity, 5).invoke(value)
    }
}

class AttachmentActivityFileListObserver(activity: AttachmentBaseActivity) : AttachmentActivityAddedObserver(activity)

class AttachmentActivityPhotoListObserver(activity: AttachmentBaseActivity) : AttachmentActivityAddedObserver(activity)

class AttachmentActivityVideoListObserver(activity: AttachmentBaseActivity) : AttachmentActivityAddedObserver(activity)

class AttachmentActivityCameraListObserver(activity: AttachmentBaseActivity) : AttachmentActivityAddedObserver(activity)

/**
 * Shows what went wrong: the attachment limit (told as false), an unsupported file, an
 * unsupported format or a file too large.
 */
class AttachmentActivityErrorStateObserver(private val activity: AttachmentBaseActivity) : Observer<Int> {
    override fun onChanged(value: Int) {
        AttachmentActivityLambda(activity, value).invoke(value != AttachmentViewModel.ERROR_LIMIT)
    }
}
