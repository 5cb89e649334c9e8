/*
 * Answers the SharePoint connect dialog, the result of the connect-accounts screen and bottom
 * navigation taps for a NavigationDrawerActivity. With mode 0, an accepted dialog hands a
 * ConnectAppCoroutine for the view model, with Dispatchers.IO, to the view model's scope. With any
 * other mode, it opens ConnectAccountsActivity for a result, and onActivityResult reports success
 * or failure with a toast. Each dialog answer and each result ends by refreshing the drawer menu
 * with true or false, depending on the outcome.
 */
package app.feedback

import android.content.Intent
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import scopes.ViewModelScopes
import app.sharepoint.ConnectAppCoroutine
import app.ui.AppUtils
import app.ui.ShareUrls
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.utils.DialogUtils.AccountConnectCallback
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ConnectAccountsActivity
import kotlinx.coroutines.Dispatchers

class NavigationCallbacks(
    val activity: NavigationDrawerActivity,
    val mode: Int
) :
    AccountConnectCallback,
    ActivityResultCallback<Any?>,
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun action(isOkClicked: Boolean) {
        when (mode) {
            // Mode 0 refreshes with false only after the connection is handed off; a missing
            // network or a declined dialog refreshes with true.
            0 -> if (isOkClicked) {
                if (AppUtils.isNetworkAvailable()) {
                    // Connect the SharePoint app on the view model's scope
                    val viewModel = activity.viewModel
                    okio.v.K(
                        ViewModelScopes.scopeOf(viewModel),
                        Dispatchers.IO,
                        null,
                        ConnectAppCoroutine(viewModel, "sharepoint", null),
                        2
                    )
                    activity.refreshDrawerMenu(false)
                } else {
                    activity.errorHandler.showError(
                        activity,
                        Throwable("ERROR_INTERNETCONNECTION")
                    )
                    activity.refreshDrawerMenu(true)
                }
            } else {
                activity.refreshDrawerMenu(true)
            }

            else -> if (isOkClicked) {
                // This mode refreshes with false on every path that does not open the screen; the
                // path that opens it makes no refresh here.
                if (AppUtils.isNetworkAvailable()) {
                    val intent = Intent(activity, ConnectAccountsActivity::class.java)
                    intent.putExtra("shareTo", "sharepoint")
                    activity.startForResult.launch(intent)
                } else {
                    activity.errorHandler.showError(
                        activity,
                        Throwable("ERROR_INTERNETCONNECTION")
                    )
                    activity.refreshDrawerMenu(false)
                }
            } else {
                activity.refreshDrawerMenu(false)
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        val finalResult = result as ActivityResult
        // -1 is the value of Activity.RESULT_OK; any other code, including a cancelled screen, is
        // treated as a failure.
        if (finalResult.resultCode == -1) {
            activity.refreshDrawerMenu(true)
            activity.showAwardToast(
                activity.getString(R.string.sharepoint_connect_success_message),
                false
            )
        } else {
            activity.refreshDrawerMenu(false)
            activity.showAwardToast(
                activity.getString(R.string.sharepoint_connect_failed_message),
                true
            )
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The tapped id is stored in ShareUrls.counter before selectItem runs; returning true lets
        // the BottomNavigationView show the item as selected.
        ShareUrls.counter = item.itemId
        activity.selectItem(item.itemId)
        return true
    }
}
