/*
 * Handles two callbacks for the page detail fragment. An activity result reloads the content on
 * success, or reacts to a coded cancellation reason. A nested scroll change resets the
 * pull-to-refresh layout and hides the snackbar text.
 */
package app.files

import android.app.Activity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment

import app.devicetoken.DialogHelper

import app.devicetoken.MyUtility as SimpplrUtils
import app.util.CommonUtils

/**
 * One listener serves as both the scroll listener and the activity result callback, so it must be
 * registered for both wherever it is used.
 */
class PageDetailEventListener(private val fragment: PageDetailFragment) : NestedScrollView.OnScrollChangeListener,
        ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
            // RESULT_OK reloads the content details, passing true. Result codes other than OK and
            // CANCELED are ignored.
            if ((result as ActivityResult).resultCode==Activity.RESULT_OK
            ) {
                fragment.loadContentDetails(true)
            } else if (result.resultCode ==Activity.RESULT_CANCELED) {
                // A cancel is acted on only when it carries the "type_of_cancel_from_attachment"
                // extra.
                if(null!= result.data && result.data!!.hasExtra("type_of_cancel_from_attachment")){
                    val typeOfCancel = result.data!!.getIntExtra(
                        "type_of_cancel_from_attachment",
                        2
                    );
                    // Code 5 shows a network error, but only if the host activity is a
                    // NetworkActivity. Code 7 shows a dialog if the fragment is still attached.
                    // Any other code does nothing.
                    if (typeOfCancel == 5) {
                        var activity: FragmentActivity? = fragment.activity
                        if(activity is NetworkActivity){
                            CommonUtils.showZeusNetworkError(
                                "ERROR_INTERNETCONNECTION", activity
                            )
                        }
                    } else if (typeOfCancel == 7) {
                        var activity: FragmentActivity? = fragment.activity
                        if (activity != null) {
                            DialogHelper.showDialog(activity)
                        }
                    }
                }
            }
        }


    /**
     * Runs on every scroll change. It re-enables pull-to-refresh, stops any refresh spinner, and
     * leaves the snackbar text hidden.
     */
    override fun onScrollChange(nestedScrollView: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {


        val appBarElevator = app.session.SessionState.cachedBaseUrl
        // The layout may be absent, so it is checked for null before it is enabled and its
        // refreshing state cleared.
        if (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout? != null) {
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).isEnabled = true
            (fragment.findCachedViewById(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setRefreshing(false)
        }


        // The snackbar text is set to GONE whatever the scroll position.
        if (scrollY > 0) {
            (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
        } else {
            com.google.gson.internal.e_2.r()
            (fragment.findCachedViewById(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
        }
    }
}
