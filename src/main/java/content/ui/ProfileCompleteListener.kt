/*
 * Compares the user ID held in a finished task's AuthResult2 with the peopleId of the profile the
 * fragment shows. With type 0 the outcome is stored in fragment.isOwnProfile. With any other type,
 * a match hides the refresh layout and shows the empty-state views.
 */
package content.ui

import android.widget.RelativeLayout
import app.ui.ViewUtils
import auth.AuthResult2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold

class ProfileCompleteListener(
    private val fragment: ProfileFragmentNew,
    private val type: Int
) : OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        when (type) {
            // When task.k() is false nothing happens, and isOwnProfile keeps its previous value.
            0 -> if (task.k()) {
                val peopleId = fragment.userMergedResult?.userInfoResult?.result?.peopleId
                // The match ignores case, so ID ABC and peopleId abc give true. A null anywhere in
                // the peopleId chain gives false without calling task.i().
                fragment.isOwnProfile = peopleId != null &&
                        (task.i() as AuthResult2).user.id.value.toString().equals(peopleId, ignoreCase = true)
            }
            else -> if (task.k()) {
                val peopleId = fragment.userMergedResult?.userInfoResult?.result?.peopleId
                // Here the result stays local and fragment.isOwnProfile is left untouched.
                val isOwnProfile = peopleId != null &&
                        (task.i() as AuthResult2).user.id.value.toString().equals(peopleId, ignoreCase = true)
                if (isOwnProfile) {
                    val refreshLayout = fragment.refreshLayout
                    if (refreshLayout != null) {
                        ViewUtils.hideView(refreshLayout)
                    }
                    fragment.showEmptyState(fragment
                        .findCachedViewById(R.id.rLayoutNodataAvailable) as RelativeLayout?,
                        fragment
                            .findCachedViewById(R.id.noresultstextview) as CustomTextView_Semibold, fragment
                            .findCachedViewById(R.id.noresultstextviewText) as CustomTextView_Regular)
                }
            }
        }
    }
}
