package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Told when a fetch of the remote values ends (kind 1: the one made when type 2 comes to the
 * foreground); the values are already active, so only whether the fetch succeeded is read.
 */
class ValueListener(val kind: Int) : OnCompleteListener<Any?> {
    @Volatile
    var succeeded = false
        private set

    override fun onComplete(task: Task<Any?>) {
        succeeded = task.isSuccessful
    }
}
