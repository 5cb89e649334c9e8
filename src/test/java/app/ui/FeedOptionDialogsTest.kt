/*
 * Opens a bottom sheet on a bare AppCompat activity, then drives RatingClickListener, which hides
 * the sheet and shows an alert asking for a store rating. The positive button closes the alert and
 * starts an ACTION_VIEW intent with the market scheme; the negative one closes it and starts
 * nothing.
 */
package app.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FeedOptionDialogsTest {
    private lateinit var activity: AppCompatActivity
    private lateinit var sheet: BottomSheetDialog

    @Before
    fun openOptionsSheet() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before create() so the activity and the dialogs built on it have an AppCompat theme.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity = controller.create().get()
        sheet = BottomSheetDialog(activity)
        sheet.show()
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun rateNowOpensTheStoreListingAndCancelOnlyCloses() {
        RatingClickListener(DialogHelper(), activity, sheet).onClick(View(activity))
        assertFalse(sheet.isShowing)
        val prompt = latestAlert()
        assertEquals(activity.getString(R.string.rate_review_playstore_message, activity.getString(R.string.app_name)),
            prompt.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main looper before the alert and the started
        // activities are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)
        // nextStartedActivity takes the intent off the queue, so the null at the end means the
        // second prompt started nothing new.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)

        RatingClickListener(DialogHelper(), activity, sheet).onClick(View(activity))
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(latestAlert().isShowing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
