/*
 * Routes activity-result launcher results into the activity's handleActivityResult under a fixed
 * request code for each kind: 0 gives 256, 1 gives 257, 2 and 3 give 234, 4 gives 233, and any
 * other kind gives 250. Kinds 0 and 1 send an empty Intent, so only the request code carries
 * meaning; the rest forward the returned data. A RESULT_CANCELED result is also reported through
 * the activity's attachment callback when one is set.
 */
package attachment

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.zeus.base.AttachmentBaseActivity

/**
 * Passes activity results on to the owning activity under the request code
 * selected by [kind]; a cancelled result is reported to the attachment callback.
 */
class AttachmentActivityResultCallback(
    private val activity: AttachmentBaseActivity,
    private val kind: Int,
) : ActivityResultCallback<Any?> {

    override fun onActivityResult(arg: Any?) {
        when (kind) {
            0 -> {
                // This cast does not allow null, so a null or non-ActivityResult argument throws
                // here; result codes other than OK and CANCELED are ignored.
                arg as ActivityResult
                if (arg.resultCode == Activity.RESULT_OK) {
                    activity.handleActivityResult(256, Intent())
                } else if (arg.resultCode == Activity.RESULT_CANCELED) {
                    activity.attachmentCallback?.handleCancelAction()
                }
            }

            1 -> {
                arg as ActivityResult
                if (arg.resultCode == Activity.RESULT_OK) {
                    activity.handleActivityResult(257, Intent())
                } else if (arg.resultCode == Activity.RESULT_CANCELED) {
                    activity.attachmentCallback?.handleCancelAction()
                }
            }

            2 -> {
                // Data is forwarded whatever the result code, so a cancelled result that carries
                // data is both handled and reported as a cancel.
                arg as ActivityResult?
                arg?.data?.let { data ->
                    activity.handleActivityResult(234, data)
                }
                if (arg != null && arg.resultCode == Activity.RESULT_CANCELED) {
                    activity.attachmentCallback?.handleCancelAction()
                }
            }

            3 -> {
                arg as ActivityResult
                // Kind 2 also uses code 234, but here data is forwarded only on RESULT_OK.
                if (arg.resultCode == Activity.RESULT_OK) {
                    arg.data?.let { data ->
                        activity.handleActivityResult(234, data)
                    }
                } else if (arg.resultCode == Activity.RESULT_CANCELED) {
                    activity.attachmentCallback?.handleCancelAction()
                }
            }

            4 -> {
                arg as ActivityResult?
                arg?.data?.let { data ->
                    activity.handleActivityResult(233, data)
                }
                if (arg != null && arg.resultCode == Activity.RESULT_CANCELED) {
                    activity.attachmentCallback?.handleCancelAction()
                }
            }

            else -> {
                val result = arg as ActivityResult?
                if (result != null) {
                    val data = result.data
                    // The cancel report sits inside this check, so a cancelled result without data
                    // leads to no call at all.
                    if (data != null) {
                        activity.handleActivityResult(250, data)
                        if (result.resultCode == Activity.RESULT_CANCELED) {
                            activity.attachmentCallback?.handleCancelAction()
                        }
                    }
                }
            }
        }
    }
}
