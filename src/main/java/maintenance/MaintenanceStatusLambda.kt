/*
 * Applies a fetched configuration response on the maintenance screen: it stores the maintenance
 * switch, then opens home once neither maintenance nor segmentation is flagged.
 */
package maintenance

import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity
import kotlinx.coroutines.CoroutineScope
import model.ResponseResult

/** The maintenance screen's config check: keeps the fetched switch and opens home once maintenance is over. */
class MaintenanceStatusLambda(
    private val response: BaseResponse<*>,
    private val activity: MaintenanceModeActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * The third argument is ignored.
     */
    constructor(response: BaseResponse<*>, activity: MaintenanceModeActivity, completion: Any?) : this(response, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        // A result that is not a ResponseResult stops here with nothing stored and no navigation.
        val config = response.result as? ResponseResult ?: return
        // A null switch leaves the stored flag unchanged, so the check below reads the last stored
        // value.
        config.isMaintenanceModeEnabled?.let { AppPreferences.setMaintenanceModeEnabled(it) }
        if (!AppPreferences.isMaintenanceModeOn() && !AppPreferences.isSegmentationInProgress()) {
            MaintenanceModeActivity.startHomeActivity(activity)
        }
    }
}
