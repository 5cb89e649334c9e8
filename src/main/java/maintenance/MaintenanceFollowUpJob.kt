package maintenance

import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation

/**
 * While the maintenance screen lives, the configuration is checked again every minute (see
 * [MaintenanceSetupJob.checkConfiguration]), so the screen leaves once maintenance is over.
 */
class MaintenanceFollowUpJob(private val activity: MaintenanceModeActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive && !activity.isFinishing) {
            delay(CHECK_INTERVAL_MS)
            MaintenanceSetupJob.checkConfiguration(activity)
        }
    }

    companion object {
        const val CHECK_INTERVAL_MS = 60_000L
    }
}
