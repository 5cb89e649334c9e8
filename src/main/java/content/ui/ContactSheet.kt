/*
 * Builds a bottom sheet of contact actions for one value and shows it. The kind picks the
 * ContactActionClickListener kinds for the call, add and send rows, the action label and the type
 * label. Kinds that have no add or send action get those rows hidden.
 */
package content.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.calendar.model.EventStandardViewModel
import app.ui.ContactActionClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simpplr.cb.envestnet.R

/**
 * Phones: a profile's contact actions in a bottom sheet (tablets anchor a balloon instead). kind is
 * "Mobile", "Landline", "Email", "Zoom" or "Skype"; copy works for every kind.
 */
fun EventStandardViewModel?.showContactActions(activity: FragmentActivity?, kind: String, value: String?) {
    // If there is no activity, the function returns and nothing is shown.
    val context = activity ?: return
    val sheet = BottomSheetDialog(context)
    sheet.setContentView(R.layout.sf_profile_call_skype_zoom_actions_layout)
    // If any of these three views is missing from the layout, the function returns before the
    // sheet is shown.
    val typeView = sheet.findViewById<TextView>(R.id.type) ?: return
    val valueView = sheet.findViewById<TextView>(R.id.value) ?: return
    val actionView = sheet.findViewById<TextView>(R.id.clickAction) ?: return
    val sendActionLayout = sheet.findViewById<View>(R.id.sendActionLayout)
    val addtoContactLayout = sheet.findViewById<View>(R.id.addtoContactLayout)
    valueView.text = value
    typeView.text = kind
    sheet.findViewById<View>(R.id.copyAction)?.setOnClickListener {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = value
        Toast.makeText(context, context.getString(R.string.MyUtility_copy_to_clipboard), Toast.LENGTH_SHORT).show()
        sheet.dismiss()
    }
    // The kinds of ContactActionClickListener's phone rows (9 to 17).
    val (call, add, send) = when (kind) {
        "Mobile" -> Triple(10, 11, 12)
        "Landline" -> Triple(13, 14, 15)
        "Email" -> Triple(16, -1, -1)
        "Zoom" -> Triple(17, -1, -1)
        else -> Triple(9, -1, -1)
    }
    // The else branch covers "Skype" and every unknown kind, which all get the Skype label and
    // listener kind 9.
    actionView.text = context.getString(
        when (kind) {
            "Mobile" -> R.string.profile_call_mobile
            "Landline" -> R.string.profile_call_phone
            "Email" -> R.string.profile_email
            "Zoom" -> R.string.profile_call_zoom
            else -> R.string.profile_call_skype
        }
    )
    // This replaces the kind text set above for Zoom and Skype only, so other kinds keep the raw
    // kind as their label.
    when (kind) {
        "Zoom" -> typeView.text = context.getString(R.string.profile_zoom_personal_meeting_id)
        "Skype" -> typeView.text = context.getString(R.string.profile_skype_id)
    }
    actionView.setOnClickListener(ContactActionClickListener(value, context, sheet, call))
    // Worked case: "Mobile" gives 10, 11 and 12, so all three rows get listeners, while "Email"
    // gives add -1, which hides the add and send rows.
    if (add < 0) {
        addtoContactLayout?.visibility = View.GONE
        sendActionLayout?.visibility = View.GONE
    } else {
        addtoContactLayout?.setOnClickListener(ContactActionClickListener(value, context, sheet, add))
        sendActionLayout?.setOnClickListener(ContactActionClickListener(value, context, sheet, send))
    }
    // The sheet is shown only after every listener has been attached.
    sheet.show()
}
