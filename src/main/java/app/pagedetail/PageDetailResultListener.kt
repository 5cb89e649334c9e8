/*
 * Reacts to results from screens the page detail fragment launched, and to its scroll events. A
 * canceled result that carries a cancel type shows a network error (type 5) or the attachment
 * cancel dialog (type 7), and an OK result reloads the content. Scrolling re-enables pull to
 * refresh and hides the snackbar text unless the page is at the top.
 */
package app.pagedetail

import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import app.devicetoken.DialogHelper
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.contentdetail.page.PageDetailFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import app.image.DialogHolder
import app.ui.AppUtils
import app.util.CommonUtils

class PageDetailResultListener(val fragment: PageDetailFragment) :
    ActivityResultCallback<ActivityResult>,
    NestedScrollView.OnScrollChangeListener {

    override fun onActivityResult(result: ActivityResult) {
        // resultCode 0 is Activity.RESULT_CANCELED and -1 below is RESULT_OK; any other code is
        // ignored.
        if (result.resultCode == 0) {
            val data = result.data
            if (data != null && data.hasExtra("type_of_cancel_from_attachment")) {
                // The default 2 matches neither handled type, and any value other than 5 or 7 does
                // nothing.
                val intExtra = 
                    data.getIntExtra("type_of_cancel_from_attachment", 2)
                if (intExtra == 5) {
                    val activity = fragment.getActivity()
                    // The network error is shown only when the host is a NetworkActivity.
                    val networkActivity = if (activity is NetworkActivity) activity else null
                    if (networkActivity != null) {
                        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", networkActivity)
                    }
                } else if (intExtra == 7) {
                    val activity2 = fragment.getActivity()
                    if (activity2 != null) {
                        val defaultSpec = DialogHolder.DEFAULT_SPEC
                        DialogHelper.handleAttachmentCancel(activity2)
                    }
                }
            }
        } else if (result.resultCode == -1) {
            // Passes true to loadContent so the page reloads after the launched screen reports
            // success.
            fragment.loadContent(true)
        }
    }

    override fun onScrollChange(
        view: NestedScrollView,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int
    ) {
        val securityEnabled = AppUtils.securityEnabled
        // When the layout exists, each scroll event stops any refresh indicator and turns pull to
        // refresh back on.
        val pullRefreshLayout =
            fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout?
        if (pullRefreshLayout != null) {
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout)
                .setEnabled(true)
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout)
                .setRefreshing(false)
        }
        // i2 is the new scroll Y. Any scroll away from the top hides the snackbar text, and a
        // value of 0 hands the choice of what to show to the fragment.
        if (i2 > 0) {
            (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular)
                .setVisibility(View.GONE)
        } else {
            fragment.updateSnackbar()
        }
    }
}
