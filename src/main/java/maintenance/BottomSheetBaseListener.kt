package maintenance

import app.config2.AppPreferences
import com.oblalin.aurora.sfcore.navigation_drawer.Appinitialzation.MaintenanceModeActivity

/**
 * Callbacks of the maintenance screen; [kind] selects the call-site. Kind 0 gets the connectivity
 * state (a Boolean) and records it. Kind 1 gets an app event: once the stored maintenance and
 * segmentation flags are both clear, the screen hands over to the home screen.
 */
class BottomSheetBaseListener(
    private val activity: MaintenanceModeActivity,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.maintenanceFlag = value == true
            else -> if (!AppPreferences.isMaintenanceModeOn() && !AppPreferences.isSegmentationInProgress()) {
                MaintenanceModeActivity.startHomeActivity(activity)
            }
        }
    }
}
