/*
 * Collects standalone view helpers with no shared state. It covers a content-moderation dialog and
 * colour tints that use BlendModeColorFilter on API 29 and later and PorterDuff below. It also has
 * visibility and keyboard shortcuts, progress bar colouring, a brand-tinted success dialog, a
 * snack bar and pixel rounding. Most helpers are @JvmStatic so Java callers can reach them without
 * the object instance.
 */
package app.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.FragmentActivity
import app.config2.AppPreferences
import databinding.SfSocialCampaignSharedDialogBinding
import app.util.CommonUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.utils.AlertHelper.AlertCallback
import content.ui.DialogClickListener
import app.util.ListUtils

object ViewUtils {
    /**
     * Cancel is the positive button and reports false through AlertButtonListener, while the
     * post-anyway action is the negative button and reports true. Flagged words are joined with ",
     * ", so [a, b] becomes "a, b"; a null or empty list leaves only the review message.
     */
    @JvmStatic
    fun showContentModerationDialog(context: Context, words: List<*>?, callback: AlertCallback) {
        val builder = AlertDialog.Builder(context)
        builder.setPositiveButton(
            context.getString(R.string.common_cancel),
            AlertButtonListener(callback, 0)
        )
        builder.setNegativeButton(
            context.getString(R.string.feed_composed_post_alert_anyway_action),
            AlertButtonListener(callback, 1)
        )
        val reviewMsg = context.getString(R.string.content_moderation_reviewed_brief)
        val moderationMsg = (if (ListUtils.isNotNullOrEmpty(words)) context.getString(R.string.content_moderation_contain, words?.joinToString(", ")) else "")
        // concatStrings3 puts a blank line between the review text and the word list.
        val message = if (moderationMsg.isNotEmpty()) CommonUtils.concatStrings3(reviewMsg, "\n\n", moderationMsg) else reviewMsg
        builder.setMessage(message)
        builder.setTitle(context.getString(R.string.content_moderation_detected))
        val alertDialog = builder.create()
        alertDialog.setCancelable(true)
        alertDialog.show()
        // Buttons exist only after show(), so they are coloured afterwards.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(context.getColor(R.color.warning3))
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(context.getColor(R.color.bluecolor))

    }

    /**
     * Q is API 29, where BlendModeColorFilter exists; older versions set the PorterDuff SRC_ATOP
     * mode instead. A null drawable is ignored.
     */
    @JvmStatic
    fun setDrawableTint(drawable: Drawable?, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)

        } else {
            drawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        }
    }

    /**
     * Same version split for an ImageView, which must not be null here.
     */
    @JvmStatic
    fun setImageTint(imageView: ImageView, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageView.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)

        } else {
            imageView.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        }
    }

    /**
     * The nullable forms skip a null view; the non-null aliases below all forward to these.
     */
    @JvmStatic
    fun showView(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE.
     */
    @JvmStatic
    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    @JvmStatic
    fun gone(view: View) = hideView(view)

    @JvmStatic
    fun visible(view: View) = showView(view)

    @JvmStatic
    fun show(view: View) = showView(view)

    @JvmStatic
    fun hide(view: View) = hideView(view)

    /** Hides the keyboard that view's window shows. */
    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun disableView(view: View) {
        view.isEnabled = false
    }

    /** The same with a stored colour ("1a73e8" or "#1a73e8"); an unreadable one leaves the bar as it is. */
    @JvmStatic
    fun setProgressColor(progressBar: ProgressBar, color: String?) {
        // A null colour returns early; a leading '#' is stripped and then added back, so both
        // stored forms reach parseColor in the same shape.
        val hex = color?.trim()?.removePrefix("#") ?: return
        // parseColor throws on text it cannot read; runCatching turns that into null and the
        // method returns without changing the bar.
        val parsed = runCatching { android.graphics.Color.parseColor("#$hex") }.getOrNull() ?: return
        setProgressColor(progressBar, parsed)
    }

    @JvmStatic
    fun setProgressColor(progressBar: ProgressBar, color: Int) {
        // One colour is used for the progress, background and indeterminate tints, so the bar
        // shows a single colour throughout.
        val colorStateList = ColorStateList.valueOf(color)
        progressBar.progressTintList = colorStateList
        progressBar.backgroundTintList = colorStateList
        progressBar.indeterminateTintList = colorStateList
    }

    @JvmStatic
    fun showKeyboard(editText: AppCompatEditText) {
        val service = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        service.showSoftInput(editText, 0)
    }

    @JvmStatic
    fun showSuccessDialog(context: FragmentActivity, msg: String) = context.run {
        val dialog = Dialog(this)
        val binding = SfSocialCampaignSharedDialogBinding.inflate(LayoutInflater.from(this))
        AppUtils.tintMyDrawable(R.drawable.close_all, this)
        binding.message.setText(msg)
        // The check icon gets the brand colour with the same API 29 split as setDrawableTint.
        val myDrawable = ListUtils.getDrawableCompat(this, R.drawable.big_check)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myDrawable?.colorFilter = BlendModeColorFilter(AppPreferences.getBrandColor(), BlendMode.SRC_ATOP)
        } else {
            myDrawable?.setColorFilter(AppPreferences.getBrandColor(), PorterDuff.Mode.SRC_ATOP)
        }
        binding.checkIcon.background = myDrawable
        binding.closeButton.setOnClickListener(DialogClickListener(dialog, 2))
        // The title feature is removed before setContentView, as Android requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Widens dp to Float and defers to CommonUtils.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = CommonUtils.dpToPx(dp.toFloat())

    /** Shows [message] in a snack bar over [view]; an empty message shows nothing. */
    fun setSnackbarRequired(context: Context?, view: View, message: Any?) {
        // Any message becomes text through toString; a null context also shows nothing.
        val text = message?.toString()
        if (context == null || text.isNullOrEmpty()) return
        Snackbar.make(view, text, Snackbar.LENGTH_LONG).show()
    }

    @JvmStatic
    fun getDrawableCompat(context: Context, id: Int): Drawable? = ListUtils.getDrawableCompat(context, id)

    /** A dimension in pixels as a whole pixel size: rounded, and at least 1 when not zero. */
    @JvmStatic
    fun toPixelSize(pixels: Float): Int {
        // Adds 0.5 and truncates, so 2.4 gives 2 and 2.6 gives 3. For 0.3 the sum 0.8 truncates to
        // 0, and since pixels is above zero the result is 1. For -0.7 the sum -0.2 truncates to 0,
        // so -1 is returned; -2.0 gives -1.5, which truncates to -1.
        val size = (pixels + 0.5f).toInt()
        return when {
            size != 0 -> size
            pixels == 0f -> 0
            pixels > 0 -> 1
            else -> -1
        }
    }

    /** Whether a finished share should ask the user to rate the app (as page shares do). */
    @JvmStatic
    fun shouldNotifyActivityOnShare(): Boolean = AppUtils.shouldRequestReview()
}
