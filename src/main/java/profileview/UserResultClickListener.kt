/*
 * Handles taps on the profile's action buttons for one person; the `kind` fixed at construction
 * picks the action. Dial, mail and chat intents go through `open`, which shows a toast when no app
 * can take them. Follow and about-editing send a Retrofit request and update the fragment only
 * when the server accepts and the fragment is still added; otherwise `failed` shows a generic
 * error toast.
 */
package profileview

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.people.FollowResponse
import app.repository.BaseApiRepository
import app.ui.AppUtils
import com.oblalin.aurora.commons.model.base.BaseResponse
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import userinfo.UserInfo

/**
 * The type-2 profile's buttons that act on the person shown: 0 a Teams chat, 1 the picture full
 * screen, 2 follow or unfollow, 3 edit the about text, 4 call the mobile, 5 call the landline,
 * 6 write an e-mail.
 */
class UserResultClickListener(
    private val fragment: ProfileFragmentNew,
    private val user: UserInfo,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Same listener with the user first; the arguments are only reordered.
     */
    constructor(user: UserInfo, fragment: ProfileFragmentNew, kind: Int) : this(fragment, user, kind)

    override fun onClick(v: View?) {
        // A detached fragment has no activity, so the tap is ignored.
        val activity = fragment.activity ?: return
        when (kind) {
            // Without an email nothing happens; the address is URI-encoded before it is appended,
            // so reserved characters in it cannot break the link's query.
            0 -> user.email?.let { open(Intent(Intent.ACTION_VIEW, Uri.parse(TEAMS_CHAT + Uri.encode(it)))) }
            1 -> {
                val intent = Intent(activity, ProfileImageFullScreenActivity::class.java)
                // The original-size picture URL is passed as it is, even when null.
                intent.putExtra("imageUrl", user.profileImageUrlOriginal)
                intent.putExtra("type", "profile")
                fragment.startActivity(intent)
            }
            // `follow` reads the button's tag, so a null view does nothing.
            2 -> if (v != null) follow(v)
            3 -> editAbout()
            // Kind 4 uses the mobile and kind 5 the landline; ACTION_DIAL only fills in the dialer
            // and does not place the call.
            4 -> user.mobile?.let { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            5 -> user.phone?.let { open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$it"))) }
            6 -> user.email?.let { open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$it"))) }
            else -> throw IllegalArgumentException("No profile click $kind")
        }
    }

    private fun open(intent: Intent) {
        try {
            // Throws ActivityNotFoundException when no installed app handles the intent, for
            // example no mail app for "mailto:".
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.context, R.string.no_supported_app_available_toast, Toast.LENGTH_LONG).show()
        }
    }

    /** The button's tag tells the state shown ("following" or "follow"); it changes once the server agrees. */
    private fun follow(button: View) {
        // The offline check comes before any request, so offline the button's state is never
        // touched.
        if (!AppUtils.isNetworkAvailable()) {
            Toast.makeText(fragment.context, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
            return
        }
        // Any tag other than "following", null included, counts as not following, so the request
        // asks to follow.
        val following = button.tag == "following"
        // The action is the opposite of the shown state: tag "following" sends "unfollow".
        val params = hashMapOf<String, Any?>("action" to if (following) "unfollow" else "follow")
        BaseApiRepository().restService().followPeople(user.peopleId, params).enqueue(object : Callback<FollowResponse> {
            override fun onResponse(call: Call<FollowResponse>, response: Response<FollowResponse>) {
                // The answer can arrive after the fragment was removed; its views and context are
                // then left alone.
                if (!fragment.isAdded) return
                // Success needs both an HTTP 2xx and a body status of "success" in any case; a 2xx
                // with no body counts as a failure.
                if (response.isSuccessful && "success".equals(response.body()?.status, ignoreCase = true)) {
                    if (following) fragment.setUnfollowedStyle() else fragment.setFollowingStyle()
                } else {
                    failed()
                }
            }

            override fun onFailure(call: Call<FollowResponse>, t: Throwable) {
                if (fragment.isAdded) failed()
            }
        })
    }

    /** Edits the about text in a dialog and saves it on the person's profile. */
    private fun editAbout() {
        // Throws if the fragment is not attached; `onClick` reaches this only after finding an
        // activity.
        val context = fragment.requireContext()
        val input = EditText(context)
        input.setText(user.about)
        AlertDialog.Builder(context)
            .setTitle(R.string.profile_about_edit)
            .setView(input)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_save) { _, _ ->
                val text = input.text.toString()
                // The edited text is the only field sent.
                val params = hashMapOf<String, Any?>("about" to text)
                BaseApiRepository().restService().updatePeopleProfile(user.peopleId, params)
                    .enqueue(object : Callback<BaseResponse<Any>> {
                        override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                            if (!fragment.isAdded) return
                            // Unlike `follow`, any status but "error" counts as success here, so a
                            // 2xx whose body or status is null is accepted.
                            if (response.isSuccessful && !"error".equals(response.body()?.status, ignoreCase = true)) {
                                // The local user and the shown text change only after the server
                                // accepts, so Cancel or a failure leaves both as they were.
                                user.about = text
                                fragment.setAboutText(text)
                            } else {
                                failed()
                            }
                        }

                        override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                            if (fragment.isAdded) failed()
                        }
                    })
            }
            .show()
    }

    private fun failed() {
        // Callers check `isAdded` before they reach this, so the fragment's context is present.
        Toast.makeText(fragment.context, R.string.error_something_went_wrong, Toast.LENGTH_LONG).show()
    }

    companion object {
        /**
         * Prefix of the chat link; the encoded email is appended to it.
         */
        private const val TEAMS_CHAT = "https://teams.microsoft.com/l/chat/0/0?users="
    }
}
