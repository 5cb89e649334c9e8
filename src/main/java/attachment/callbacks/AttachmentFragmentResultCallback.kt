/*
 * Forwards launcher results to the fragment's activityResultCallback, using the same request code
 * per id as AttachmentActivityResultCallback, and does nothing when that callback is null. No
 * branch reports a cancel, so a cancelled result without data is dropped. Ids 0 and 1 forward a
 * new empty Intent only on RESULT_OK; ids 2 to 4 and the default forward the result's data
 * whatever its result code.
 */
package attachment.callbacks

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.sfcore.base.AttachmentBaseFragment

// id selects which launcher this callback was registered for.
class AttachmentFragmentResultCallback(private val baseFragment: AttachmentBaseFragment, private val id: Int):
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when(id){
            0 -> {
                result as ActivityResult
                // The result's own data is not passed on, only this empty Intent.
                val intent = Intent()
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        baseFragment.activityResultCallback?.activityResult(
                            256,
                            intent
                        )
                    }
                }
            }
            1 -> {
                result as ActivityResult
                val intent = Intent()
                when (result.resultCode) {
                    Activity.RESULT_OK -> {
                        baseFragment.activityResultCallback?.activityResult(
                            257,
                            intent
                        )
                    }
                }
            }
            2 -> {
                result as ActivityResult?
                if (result?.data != null) {
                    // Ids 2 and 3 are identical here; id 3 does not require RESULT_OK, unlike in
                    // the activity callback.
                    baseFragment.activityResultCallback?.activityResult(
                        234,
                        result.data!!
                    )
                }
            }
            3 -> {
                result as ActivityResult?
                if (result?.data != null) {
                    baseFragment.activityResultCallback?.activityResult(
                        234,
                        result.data!!
                    )
                }
            }
            4 -> {
                result as ActivityResult?
                if (result?.data != null) {
                    baseFragment.activityResultCallback?.activityResult(
                        233,
                        result.data!!
                    )
                }
            }
            else -> {
                result as ActivityResult?
                if (result?.data != null) {
                    // Id 5 and above, or a negative id, end here with request code 250.
                    baseFragment.activityResultCallback?.activityResult(
                        250,
                        result.data!!
                    )
                }
            }
        }
    }
}
