package jobs

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

/** Parent jobs for app-wide scopes: one child's failure does not cancel the others. */
object JobFactory {
    @JvmStatic
    fun create(): CompletableJob = SupervisorJob()
}
