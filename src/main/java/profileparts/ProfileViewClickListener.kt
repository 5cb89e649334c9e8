/*
 * Turns taps on the profile's own buttons into actions, chosen by the kind given at construction,
 * and reads and writes the hosting fragment's state for each. Every tap is ignored once the
 * fragment has no activity, and editing and picture changes also need a network connection. The
 * options sheet is built anew on each tap from the fragment's current favourite, self-profile and
 * recognition state. Saving the about text sends a request whose answer is observed against the
 * fragment's view lifecycle, while picking a picture records its target on the fragment before the
 * camera or gallery opens.
 */
package profileparts

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.AppUtils
import app.ui.ProfileCallbackClickListener
import app.ui.ProfileOptionClickListener
import app.ui.ProfileReportBlockClickListener
import app.util.CommonUtils
import app.viewmodel4.AboutMeViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileFragmentNew
import network3.HttpSuccessResponse
import network3.ResponseHolder
import java.util.WeakHashMap

/**
 * The profile's own buttons: kind 0 back, 1 the options sheet (favourite, give recognition,
 * expertise, report, block), 2 edit the about text, 3 the profile picture and 4 the cover picture
 * (both picked from the camera or the gallery, then uploaded by the fragment).
 */
class ProfileViewClickListener(
    private val fragment: ProfileFragmentNew,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A fragment detached from its activity ignores the tap.
        val activity = fragment.activity ?: return
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> showOptions()
            2 -> if (AppUtils.isNetworkAvailable()) editAbout() else offline()
            else -> if (AppUtils.isNetworkAvailable()) {
                // Set before the pick starts: true for kind 3 (profile picture), false for kind 4
                // (cover), so the flag on the fragment tells which picture the chosen image is
                // for.
                fragment.pickingPhoto = kind == 3
                pickPicture()
            } else {
                // Offline, picture changes only get a dialog with an OK button, and no pick
                // starts.
                AlertDialog.Builder(activity)
                    .setTitle(R.string.profile_offline_uploadphoto)
                    .setMessage(R.string.profile_offline_uploadphoto_message)
                    .setNegativeButton(R.string.common_ok, null)
                    .show()
            }
        }
    }

    private fun offline() {
        // Offline about edits show the internet-connection error through the hosting activity.
        CommonUtils.showNetworkError("ERROR_INTERNETCONNECTION", fragment.activity as NetworkActivity)
    }

    /**
     * Favourite and the person's expertise for everyone; give recognition on other people's profiles
     * where their recognition section is shown (the org has recognition); report and block only on
     * other people's profiles.
     */
    private fun showOptions() {
        val context = fragment.requireContext()
        val sheet = BottomSheetDialog(context)
        val view = LayoutInflater.from(context).inflate(R.layout.sf_profile_three_dot_options_layout, null)
        sheet.setContentView(view)
        val favourite = view.findViewById<TextView>(R.id.favoriteOption)
        // The label follows the fragment's current isFavorited, so an already favourited person is
        // offered unfavourite.
        favourite.setText(if (fragment.isFavorited) R.string.profile_option_unfavorite else R.string.profile_option_favorite)
        favourite.setOnClickListener(ProfileCallbackClickListener(fragment, sheet, 0))
        val recognize = view.findViewById<View>(R.id.recognizeOption)
        // Hidden on the user's own profile and whenever the fragment has no recognition section.
        recognize.visibility = if (fragment.isSelfProfile || fragment.recognitionFragment == null) View.GONE else View.VISIBLE
        recognize.setOnClickListener(ProfileOptionClickListener(fragment.userMergedResult, sheet, fragment.requireActivity()))
        view.findViewById<View>(R.id.expertiseOption).setOnClickListener(ProfileOptionClickListener(sheet, fragment.userMergedResult, fragment.requireActivity()))
        val report = view.findViewById<View>(R.id.reportOption)
        val block = view.findViewById<View>(R.id.blockOption)
        // On one's own profile, report and block are hidden and get no listeners.
        if (fragment.isSelfProfile) {
            report.visibility = View.GONE
            block.visibility = View.GONE
        } else {
            report.setOnClickListener(ProfileReportBlockClickListener(fragment, fragment.userMergedResult, sheet, 0))
            block.setOnClickListener(ProfileReportBlockClickListener(fragment, fragment.userMergedResult, sheet, 1))
        }
        sheet.show()
    }

    /** Edits the about text in a dialog and saves it through the about-me request. */
    private fun editAbout() {
        val context = fragment.requireContext()
        val input = EditText(context)
        // The dialog opens with the about text currently shown, or empty when there is no about
        // view.
        input.setText(fragment.aboutTextView?.text)
        AlertDialog.Builder(context)
            .setTitle(R.string.profile_about_edit)
            .setView(input)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_save) { _, _ ->
                val text = input.text.toString()
                val params = WeakHashMap<String, String>()
                params["peopleId"] = fragment.profileId
                params["about"] = text
                // Progress is shown before the request and hidden in the observer on every answer,
                // success or failure.
                fragment.setProgressVisible(true)
                @Suppress("UNCHECKED_CAST")
                val result = AboutMeViewModel().fetchData("", params, null) as LiveData<Any?>
                // Observing with the view's lifecycle owner stops answers once the fragment's view
                // is destroyed.
                result.observe(fragment.viewLifecycleOwner, Observer { holder ->
                    fragment.setProgressVisible(false)
                    // Only a ResponseHolder carrying an HttpSuccessResponse counts as saved; the
                    // typed text then replaces the shown about text.
                    if (holder is ResponseHolder && holder.response is HttpSuccessResponse) {
                        fragment.setAboutText(text)
                    } else if (fragment.activity is NetworkActivity) {
                        CommonUtils.showNetworkError("ERROR_SERVICE_NOT_AVAILABLE", fragment.activity as NetworkActivity)
                    }
                })
            }
            .show()
    }

    private fun pickPicture() {
        val context = fragment.requireContext()
        // Order matters: index 0 opens the camera and index 1 the gallery, matching the check on
        // which below.
        val choices = arrayOf(
            context.getString(R.string.common_attached_from_camera),
            context.getString(R.string.chooser_title_selectpicture)
        )
        AlertDialog.Builder(context)
            .setItems(choices) { _, which ->
                if (which == 0) fragment.openCameraCapture(context) else fragment.openGalleryPicker(context)
            }
            .show()
    }
}
