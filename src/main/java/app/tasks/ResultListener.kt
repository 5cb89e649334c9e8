package app.tasks

import app.token.TokenLogger
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult

/** The success listener of a Play-services task, by kind; kind 2 reports a new push token to target. */
class ResultListener(private val kind: Int, private val target: Any) : OnSuccessListener<Any?> {

    override fun onSuccess(result: Any?) {
        when (kind) {
            else -> (target as TokenLogger).log(result as InstanceIdResult?)
        }
    }
}
