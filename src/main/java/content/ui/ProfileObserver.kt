/*
 * Reacts to values for a profile fragment, with type deciding how the untyped value is read. Type
 * 0 takes a ResponseHolder; after a successful response on the user's own profile it records the
 * contentVersionId header as the cover image, and after any success it deletes the file at
 * destinationPath. Type 1 takes ProfileData and binds it, falls back to ProfileLoadTask, or shows
 * the no-data view, then resets the skeleton and refresh state. Other types turn non-success
 * follow or favorite responses into feed events.
 */
package content.ui

import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import app.config2.AppPreferences
import app.home2.ProfileLoadTask
import app.tasks.Utils
import app.ui.AppUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.modelnew.home.ProfileData
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import network3.HttpErrorResponse
import network3.HttpResponseData
import network3.HttpSuccessResponse
import network3.ProfileFetchType
import network3.ResponseHolder
import java.io.File

class ProfileObserver(private val fragment: ProfileFragmentNew,
                      private val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> {
                // Progress is hidden for every response before its kind is checked. The holder
                // must not be null, or the !! assertion throws.
                val holder = o as ResponseHolder?
                fragment.setProgressVisible(false)
                when (holder!!.response) {
                    is HttpSuccessResponse -> {
                        // The header is used only when the shown profile's ID equals the stored
                        // peopleId.
                        if (fragment.profileId == AppPreferences.getPeopleId()) {
                            val response = holder.response as HttpSuccessResponse?

                            if (AppUtils.isNonEmpty(response!!.headers["contentVersionId"] as String?)) {
                                val coverImageId = response.headers["contentVersionId"] as String

                                fragment.coverImageId = coverImageId
                                // coverImageId is stored either way, but the click listener is set
                                // only while the fragment is added.
                                if (fragment.isAdded) {
                                    fragment.coverImageView!!.setOnClickListener(OpenImageViewer(fragment, 5))
                                }
                            }
                        }
                        // After any success, own profile or not, the local file at destinationPath
                        // is removed. Non-success responses leave it in place.
                        val dbFile = File(fragment.destinationPath!!)
                        if (dbFile.exists()) {
                            dbFile.delete()
                        }
                    }
                }
            }
            1 -> {
                val body = o as ProfileData?
                if (fragment.isAdded) {
                    fragment.scrollView!!.visibility = View.VISIBLE
                    if (body != null) {
                        // The status must equal error exactly and carry a throwable. Then
                        // ProfileLoadTask runs with 2, and the error state is shown only while
                        // isLoadingMore is true.
                        if (body.status.equals("error") && body.throwable != null) {

                            ProfileLoadTask(fragment, 2).execute(fragment.profileId)
                            if (fragment.isLoadingMore!!) {
                                fragment.showErrorState(body.throwable, 1, fragment
                                        .findCachedViewById(R.id.rLayoutNodataAvailable) as RelativeLayout,
                                        fragment
                                                .findCachedViewById(R.id.noresultstextview) as CustomTextView_Semibold, fragment
                                        .findCachedViewById(R.id.noresultstextviewText) as CustomTextView_Regular)
                            }
                        } else {
                            // Binding is skipped when the fragment has no context.
                            if (fragment.context != null) {
                                fragment.bindMergedResult(body, false)
                            }
                        }
                    } else {
                        // A null body means: offline, retry through ProfileLoadTask; online, hide
                        // the scroll view and show the no-data layout found under rootView.
                        if (!AppUtils.isNetworkAvailable()) {
                            ProfileLoadTask(fragment, 2).execute(fragment.profileId)
                        } else {
                            fragment.scrollView!!.visibility = View.GONE

                            val noDataView =
                                    (Utils.getReferentNonNull(fragment.rootView) as View).findViewById<View>(R.id.rLayoutNodataAvailable)!!
                            noDataView.visibility = View.VISIBLE
                        }
                    }
                    // Runs for every body case while the fragment is added: it removes the
                    // skeleton, re-enables pull-to-refresh and stops its spinner.
                    fragment.hideSkeleton()
                    if (fragment.refreshLayout != null) {
                        fragment.refreshLayout!!.setEnabled(true)
                    }
                    if (fragment.refreshLayout != null) {
                        fragment.refreshLayout!!.setRefreshing(false)
                    }
                }
            }
            else -> {
                val response = o as ResponseHolder
                val requestType = response.requestType
                if (requestType is ProfileFetchType || requestType == ProfileFetchType.PROFILE_FAVORITE) {
                    val result = response.response
                    // ordinal 2 carries follow results, ordinal 1 favorite results
                    when ((requestType as ProfileFetchType).ordinal) {
                        // Success results publish nothing here. The flag is true only when the
                        // action header contains followUser. For example, followUser gives true,
                        // but unFollowUser gives false because contains is case-sensitive. A
                        // missing header also gives false.
                        2 -> if (fragment.isAdded && result !is HttpSuccessResponse) {
                            // HttpResponseData and HttpErrorResponse are handled the same way;
                            // other result types are ignored.
                            if (result is HttpResponseData) {
                                AppUtils.publishFeedEvent(result.headers["sfUserId"].toString(),
                                        (result.headers["action"] as String?)?.contains("followUser") == true)
                            } else if (result is HttpErrorResponse) {
                                AppUtils.publishFeedEvent(result.headers["sfUserId"].toString(),
                                        (result.headers["action"] as String?)?.contains("followUser") == true)
                            }
                        }
                        // The ID comes from the peopleId header. The flag is true only for an
                        // action containing unFavoritePeople, and false for any other or missing
                        // action.
                        1 -> if (fragment.isAdded && result !is HttpSuccessResponse) {
                            if (result is HttpResponseData) {
                                AppUtils.publishFeedEvent(result.headers["peopleId"].toString(), (result.headers["action"] as String?)?.contains("unFavoritePeople") == true)
                            } else if (result is HttpErrorResponse) {
                                AppUtils.publishFeedEvent(result.headers["peopleId"].toString(), (result.headers["action"] as String?)?.contains("unFavoritePeople") == true)
                            }
                        }
                    }
                }
            }
        }
    }
}
