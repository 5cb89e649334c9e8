/*
 * Routes results on the fragment side with the same codes as the activity (256, 257, 234, 234,
 * 233, otherwise 250) and hands them to the fragment's activityResultCallback. When that callback
 * is null, the result is dropped. Cancellation is never reported here.
 */
package attachment

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.oblalin.aurora.zeus.base.AttachmentBaseFragment

/**
 * Passes activity results on to the fragment's result callback under the
 * request code selected by [kind].
 */
class AttachmentFragmentResultCallback(private val fragment: AttachmentBaseFragment,
                                       private val kind: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(arg: Any?) {
        when (kind) {
            0 -> {
                // Throws on a null or non-ActivityResult argument; only RESULT_OK reaches the
                // callback, and it gets an empty Intent.
                arg as ActivityResult
                if (arg.resultCode == android.app.Activity.RESULT_OK) {
                    fragment.activityResultCallback?.activityResult(256, Intent())
                }
            }

            1 -> {
                arg as ActivityResult
                if (arg.resultCode == android.app.Activity.RESULT_OK) {
                    fragment.activityResultCallback?.activityResult(257, Intent())
                }
            }

            2 -> {
                // From here on the result code is not checked: any non-null data is forwarded, and
                // a null result or missing data does nothing.
                val result = arg as ActivityResult?
                result?.data?.let { data ->
                    fragment.activityResultCallback?.activityResult(234, data)
                }
            }

            // Same request code as key 2.
            3 -> {
                // The activity's kind 3 forwards only on OK, but here data is forwarded even when
                // the result is not OK.
                arg as ActivityResult?
                arg?.data?.let { data ->
                    fragment.activityResultCallback?.activityResult(234, data)
                }
            }

            4 -> {
                arg as ActivityResult?
                arg?.data?.let { data ->
                    fragment.activityResultCallback?.activityResult(233, data)
                }
            }

            else -> {
                arg as ActivityResult?
                arg?.data?.let { data ->
                    fragment.activityResultCallback?.activityResult(250, data)
                }
            }
        }
    }

}
