/*
 * Drives the rating prompt opened from a bottom sheet. One branch builds a custom feedback dialog
 * with a brand-coloured send button, and the other asks for a store rating through a
 * non-cancelable AlertDialog. The two public constructors differ only in argument order, and that
 * order picks the value passed to the private one. Both branches dismiss the bottom sheet and log
 * the choice through AnalyticsLogger. Button actions go to ClearAndDismissListener,
 * RateAppDialogListener and the send button's listener, which receive this listener or the dialog
 * they act on.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.config2.AppPreferences
import analytics2.AnalyticsLogger
import com.simpplr.cb.envestnet.R
import app.devicetoken.AppDialogs
import logging.Logger

/**
 * A value of 0 opens the written feedback dialog, any other value asks for a store rating.
 */
class RatingClickListener private constructor(
    val value: Int,
    val owner: DialogHelper,
    val bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog,
    @JvmField
    val context: Context
) : View.OnClickListener {

    /**
     * Bottom sheet before activity selects value 0, the feedback path.
     */
    constructor(owner: DialogHelper, bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog, activity: FragmentActivity) :
        this(0, owner, bottomSheetDialog, activity)

    /**
     * Activity before bottom sheet selects value 1, the store rating path.
     */
    constructor(owner: DialogHelper, activity: FragmentActivity, bottomSheetDialog: com.google.android.material.bottomsheet.BottomSheetDialog) :
        this(1, owner, bottomSheetDialog, activity)

    override fun onClick(view: View) {
        if (value == 0) {
            // Here the sheet is dismissed first; the rating branch dismisses it only after
            // building its dialog, even when that fails.
            bottomSheetDialog.dismiss()
            val customLayout: View
            val feedbackDialog = Dialog(context)
            val window = feedbackDialog.window
            // Keeps the keyboard visible so the review field, focused further down, can be typed
            // into at once.
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            customLayout = LayoutInflater.from(context).inflate(R.layout.sf_rate_negative, null)
            val parentLayout = customLayout.findViewById<RelativeLayout>(R.id.parent_layout_campaign_message)
            val shareRatingButton = customLayout.findViewById<TextView>(R.id.shareRatingButton)
            val cancelButton = customLayout.findViewById<TextView>(R.id.no_thanks_button)
            val params = parentLayout.layoutParams
            cancelButton.setTextColor(context.getColor(R.color.bluecolor))
            // The cast requires the context to be an Activity; AppDialogs receives the parent
            // layout and its layout params for keyboard changes.
            SoftKeyboardObserver.register(context as Activity?, AppDialogs(owner, context, params, parentLayout))
            val feedbackEditText = customLayout.findViewById<EditText>(R.id.inputUserReview)
            // The text cancel button and the image close button below both get
            // ClearAndDismissListener on the same field and dialog, differing only in the value 0
            // or 1.
            cancelButton.setOnClickListener(ClearAndDismissListener(feedbackEditText, feedbackDialog, 0))
            feedbackEditText.requestFocus()
            // Android requires window features to be requested before setContentView, which comes
            // later here.
            feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val cancelDrawable = R.drawable.close_all
            AppUtils.tintMyDrawable(cancelDrawable, context)
            val cancelReviewDialogButton = customLayout.findViewById<ImageButton>(R.id.clearsearch)
            cancelReviewDialogButton.setOnClickListener(ClearAndDismissListener(feedbackEditText, feedbackDialog, 1))
            shareRatingButton.setOnClickListener(androidx.appcompat.app.p0(owner, feedbackEditText, feedbackDialog, context, 1))
            // Builds a rounded rectangle filled and stroked in the brand colour; the eight radii
            // are four corners times x and y, each 4dp.
            val myGrad = GradientDrawable()
            myGrad.gradientType = GradientDrawable.LINEAR_GRADIENT
            val cornersPixel = AppUtils.dpToPixels(4f)
            myGrad.setStroke(AppUtils.dpToPixels(1f), AppPreferences.getBrandColor())
            myGrad.cornerRadii = floatArrayOf(cornersPixel.toFloat(), cornersPixel.toFloat(), cornersPixel.toFloat(),
                cornersPixel.toFloat(), cornersPixel.toFloat(), cornersPixel.toFloat(), cornersPixel.toFloat(), cornersPixel.toFloat())
            myGrad.shape = GradientDrawable.RECTANGLE
            myGrad.setColor(AppPreferences.getBrandColor())
            shareRatingButton.background = myGrad
            shareRatingButton.setTextColor(Color.WHITE)
            feedbackDialog.setContentView(customLayout)
            feedbackDialog.show()
            // Width and height are set on the window after show(), so the dialog spans the full
            // width and its height fits the content.
            val window1 = feedbackDialog.window!!
            val lp = window1.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window1.attributes = lp
            AnalyticsLogger.logRateApp("not rated")
        } else {
            // Any failure while building or showing the store dialog is logged, and the bottom
            // sheet still closes afterwards.
            try {
                AnalyticsLogger.logRateApp("rated")
                val builder = AlertDialog.Builder(context)
                // Not cancelable, so the user must pick one of the two buttons.
                builder.setCancelable(false)
                builder.setMessage(context.getString(R.string.rate_review_playstore_message,
                    context.getString(R.string.app_name)))

                // RateAppDialogListener gets this listener with 1 for cancel and 0 for rate now.
                builder.setNegativeButton(R.string.common_cancel, RateAppDialogListener(this, 1))
                builder.setPositiveButton(R.string.rate_review_rate_now,
                    RateAppDialogListener(this, 0))

                val alert = builder.create()
                alert.show()
                // AlertDialog buttons exist only after show(), so their colours must be set after
                // it.
                alert.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(context.getColor(R.color.bluecolor))
                alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(context.getColor(R.color.black))

            } catch (e: Exception) {
                Logger.logException(e)
                e.printStackTrace()
            }
            bottomSheetDialog.dismiss()
        }
    }

}
