/*
 * Reads the org settings out of the e-mail check's result and, on the main thread, hands them to
 * the activity before closing its progress dialog.
 */
package verification

import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import verifyresult.VerifyEmailResult
import kotlin.coroutines.Continuation

/** Stores the org settings that the e-mail check found, then closes the progress dialog. */
class VerifyEmailResultLambda(
    private val result: VerifyEmailResult?,
    private val activity: VerifyEmailActivity,
    private val continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result or null orgSettings skips the handling; the settings are parsed from their
        // string form into a JSONObject.
        val settings = result?.orgSettings?.let { JSONObject(it.toString()) }
        withContext(Dispatchers.Main) {
            if (settings != null) {
                VerifyEmailActivity.handleOrgSettings(activity, settings)
            }
            // Runs whether or not settings were found.
            activity.dismissProgressDialog()
        }
    }
}
