package com.oblalin.aurora.sfcore.utils

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import viewmodel.ViewModelFactory
import injection.AppComponents
import javax.inject.Inject
import app.config2.AppPreferences

/**
 * Base for fragments that use the injected viewModelFactory.
 */
open class BaseFragment : BaseCommonFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory is set only here, so it cannot be used before onCreate.
        AppComponents.builder().networkModule(retrofit2.a_2()).build().inject(this)
    }

    /**
     * Whether the home screen's bottom tabs show a selection while this screen shows: a screen
     * that is not one of the tabs (such as favourites) clears it.
     */
    /** Tells the user that there is no connection (nothing is shown while detached). */
    open fun showNetworkError() {
        context?.let { app.ui.DialogHelper.getInstance().showNetworkErrorDialog(it, Throwable("ERROR_INTERNETCONNECTION")) }
    }

    /** The same message as [showNetworkError]. */
    fun showNoNetworkMessage() = showNetworkError()

    fun setTabsEnabled(enabled: Boolean) {
        (context as? Home_BaseActivity)?.bottomNavigationView?.menu?.setGroupCheckable(0, enabled, true)
    }

    fun updateActivityUi(enableHeader: Boolean) {
        // The home screen shows this fragment: its badge is refreshed and its toolbars are set
        // for the selected tab. With the header disabled the toolbar is set up again as well.
        (context as? Home_BaseActivity)?.apply {
            setBadgeCount(AppPreferences.getNotificationCount())
            updateToolbar()
            if (!enableHeader) {
                setupToolbar()
            }
        }
    }

    /**
     * Shows a failed load. With nothing listed ([itemCount] 0) the empty-state layout says what
     * went wrong; over a list a dialog says it and the list stays. "ERROR_INTERNETCONNECTION"
     * reads as no connection, anything else as a general failure.
     */
    fun showErrorView(error: Throwable, itemCount: Int, errorLayout: View?, titleView: TextView?, detailView: TextView?) {
        val context = context ?: return
        val offline = error.message == "ERROR_INTERNETCONNECTION"
        val title = getString(if (offline) R.string.no_internet_connection else R.string.error_something_went_wrong)
        val detail = getString(if (offline) R.string.internet_fail_pull_down else R.string.error_something_went_wrong_try_later)
        if (itemCount == 0) {
            errorLayout?.visibility = View.VISIBLE
            titleView?.text = title
            titleView?.visibility = View.VISIBLE
            detailView?.text = detail
            detailView?.visibility = View.VISIBLE
        } else {
            AlertDialog.Builder(context).setTitle(title).setMessage(detail)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /**
     * The same from outside a fragment: strings come from the views' context, and [hasData] (what is
     * already shown) stands for a non-empty list.
     */
    fun showErrorView(error: Throwable, hasData: Boolean, titleView: TextView?, detailView: TextView?) {
        val context = titleView?.context ?: return
        val offline = error.message == "ERROR_INTERNETCONNECTION"
        val title = context.getString(if (offline) R.string.no_internet_connection else R.string.error_something_went_wrong)
        val detail = context.getString(if (offline) R.string.internet_fail_pull_down else R.string.error_something_went_wrong_try_later)
        if (!hasData) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
            detailView?.text = detail
            detailView?.visibility = View.VISIBLE
        } else {
            AlertDialog.Builder(context).setTitle(title).setMessage(detail)
                .setPositiveButton(android.R.string.ok, null).show()
        }
    }

    /** The list screens' name for [showErrorView]. */
    override fun showError(error: Throwable, itemCount: Int, errorLayout: View?, titleView: TextView?, detailView: TextView?) =
        showErrorView(error, itemCount, errorLayout, titleView, detailView)
    /** The error in the no-results texts only (an empty list), or as a dialog. */
    fun showErrorText(error: Throwable, itemCount: Int, titleView: TextView?, detailView: TextView?) =
        showErrorView(error, itemCount, null, titleView, detailView)

    /** A dialog with the message and an OK button. */
    fun showError(context: Context, message: String) {
        AlertDialog.Builder(context).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showError(context: Context, messageId: Int) = showError(context, context.getString(messageId))

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
