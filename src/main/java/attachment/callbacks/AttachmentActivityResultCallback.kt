/*
 * Routes launcher results back into AttachmentBaseActivity: each id maps to a fixed request code
 * passed to handleActivityResult, and a cancelled result is reported to the activity's callback
 * when one is set. Ids 0, 1 and 3 react only to OK or CANCELED, while ids 2, 4 and the default
 * forward any result that carries data, whatever its result code. Ids 2 and 3 share request code
 * 234.
 */
package attachment.callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseActivity

// id selects which launcher this callback was registered for.
class AttachmentActivityResultCallback(private val baseActivity: AttachmentBaseActivity, private val id: Int): ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(it: ActivityResult) {
        when(id){
            0 -> {
                // Ids 0 and 1 pass a new empty
                // Intent, not the result's data. Result codes other than OK and CANCELED are
                // ignored.
                it as ActivityResult
                val intent = Intent()
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        baseActivity.handleActivityResult(256, intent)
                    }
                    Activity.RESULT_CANCELED -> {
                        baseActivity.callback?.handleCancelAction()
                    }
                }
            }

            1 -> {
                it as ActivityResult
                val intent = Intent()
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        baseActivity.handleActivityResult(257, intent)
                    }
                    Activity.RESULT_CANCELED -> {
                        baseActivity.callback?.handleCancelAction()
                    }
                }
            }

            2 -> {
                it as ActivityResult?
                if(it?.data!=null){
                    // This runs for any result code, so a cancelled result that still carries data
                    // is forwarded here and then also reported as a cancel below.
                    baseActivity.handleActivityResult(234, it.data!!)
                }
                if(it?.resultCode == Activity.RESULT_CANCELED){
                    baseActivity.callback?.handleCancelAction()
                }
            }

            3 -> {
                it as ActivityResult
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        // Unlike id 2, an OK result with null data does nothing at all.
                        it.data?.let { it1 ->
                            baseActivity.handleActivityResult(
                                234,
                                it1
                            )
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        baseActivity.callback?.handleCancelAction()
                    }
                }
            }

            4 -> {
                it as ActivityResult?
                if(it?.data!=null){
                    // Same handling as id 2, but with request code 233.
                    baseActivity.handleActivityResult(233, it.data!!)
                }
                if(it?.resultCode == Activity.RESULT_CANCELED){
                    baseActivity.callback?.handleCancelAction()
                }
            }

            else -> {
                it as ActivityResult?
                if(it?.data!=null){
                    // Id 5 and above, or a negative id, all land here with request code 250.
                    baseActivity.handleActivityResult(250, it.data!!)
                }
                // The cancel check sits outside the data check, so a cancel with no data is
                // reported.
                if(it?.resultCode == Activity.RESULT_CANCELED){
                    baseActivity.callback?.handleCancelAction()
                }
            }
        }
    }
}
