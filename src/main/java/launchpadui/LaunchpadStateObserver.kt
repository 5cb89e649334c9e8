package launchpadui

import androidx.lifecycle.Observer
import app.devicetoken.AppDialogs
import com.oblalin.aurora.zeus.launchpad.view.LaunchpadFragment
import com.simpplr.cb.envestnet.R

/**
 * The launchpad's load state on its screen: mode 0 the loading flag (the tabs' refresh spinners
 * stop with it), mode 1 a failed load, shown as the error dialog.
 */
class LaunchpadStateObserver(private val fragment: LaunchpadFragment, private val mode: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (mode) {
            0 -> if (value != true) fragment.viewModel.loadingState.m(false)
            else -> {
                val error = value as? Throwable ?: return
                val activity = fragment.activity ?: return
                val message = if (error.message == "ERROR_INTERNETCONNECTION") fragment.getString(R.string.no_internet_connection)
                else fragment.getString(R.string.error_something_went_wrong)
                AppDialogs.getInstance().showErrorDialog(activity, message)
            }
        }
    }
}
