package profileview

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.devicetoken.PeopleOptionClickListener
import app.devicetoken.ProfileOptionClickListener
import app.ui.AppUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileAwardFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.simpplr.cb.envestnet.R
import endorsement.EndorsementResponse
import utils.SocialLinkHandler

/**
 * The type-2 profile's own buttons: 0 back, 1 the options sheet (favourite, give recognition,
 * expertise), 2 Skype, 3 Slack and 5 Zoom (the person's account of that kind), 4 favourite, 6 the
 * profile picture and 7 the cover picture (picked from the camera or the gallery, then uploaded by
 * the fragment).
 */
class ProfileClickListener(private val fragment: ProfileFragmentNew, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity ?: return
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> showOptions()
            2 -> openAccount("skype")
            3 -> openAccount("slack")
            4 -> fragment.toggleFavorite()
            5 -> openAccount("zoom")
            6, 7 -> if (AppUtils.isNetworkAvailable()) {
                fragment.pickingPhoto = kind == 6
                pickPicture()
            } else {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.profile_offline_uploadphoto)
                    .setMessage(R.string.profile_offline_uploadphoto_message)
                    .setNegativeButton(R.string.common_ok, null)
                    .show()
            }
            else -> throw IllegalArgumentException("No profile click $kind")
        }
    }

    /** The person's messaging account whose id names [kind], as loaded last. */
    private fun openAccount(kind: String) {
        val user = fragment.profileViewModel?.mergedUserLiveData?.value?.userInfoResult?.result ?: return
        val detail = user.listOfIMDetails?.firstOrNull { it.instantMessagingId.equals(kind, ignoreCase = true) } ?: return
        SocialLinkHandler().openLink(fragment.activity, "social", detail.instantMessagingName, detail.instantMessagingId)
    }

    /**
     * The sheet offers to add the person to favourites, or to remove them, and their expertise; and
     * give recognition on another person's profile where their recognition section is shown (the org
     * has recognition).
     */
    private fun showOptions() {
        val context = fragment.requireContext()
        val sheet = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.sf_profile_three_dot_options_layout, null)
        sheet.setContentView(view)
        val favoriteButton = fragment.rootView?.get()?.findViewById<View>(R.id.favoriteImageView)
        val favourite = view.findViewById<TextView>(R.id.favoriteOption)
        favourite.setText(
            if (favoriteButton?.tag == "enabled") R.string.profile_option_unfavorite else R.string.profile_option_favorite
        )
        favourite.setOnClickListener(ProfileOptionClickListener(fragment, sheet, 0))
        // The person with the endorsed expertise the profile loaded.
        val person = fragment.mergedResult?.apply { userEndrosementResult = fragment.profileViewModel?.expertiseResult?.value as? EndorsementResponse }
        val recognize = view.findViewById<View>(R.id.recognizeOption)
        val recognition = fragment.childFragmentManager.fragments.any { it is ProfileAwardFragment }
        recognize.visibility = if (fragment.isSelfProfile || !recognition) View.GONE else View.VISIBLE
        recognize.setOnClickListener(PeopleOptionClickListener(person, sheet, fragment.requireActivity()))
        view.findViewById<View>(R.id.expertiseOption).setOnClickListener(PeopleOptionClickListener(sheet, person, fragment.requireActivity()))
        view.findViewById<View>(R.id.reportOption).visibility = View.GONE
        view.findViewById<View>(R.id.blockOption).visibility = View.GONE
        sheet.show()
    }

    private fun pickPicture() {
        val context = fragment.requireContext()
        val choices = arrayOf(
            context.getString(R.string.common_attached_from_camera),
            context.getString(R.string.chooser_title_selectpicture)
        )
        AlertDialog.Builder(context)
            .setItems(choices) { _, which ->
                if (which == 0) fragment.openCameraPicker(context) else fragment.openGalleryPicker(context)
            }
            .show()
    }
}
