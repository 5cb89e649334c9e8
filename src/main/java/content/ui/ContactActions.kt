package content.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.calendar.model.EventStandardViewModel
import app.image.FeedActionClickListener
import app.ui.ContactActionClickListener
import com.simpplr.cb.envestnet.R
import com.skydoves.balloon.Balloon

/**
 * The contact actions of a profile field on a phone (the tablet form is FeedDialogs'): [kind]
 * "Skype", "Mobile", "Landline", "Email" or "Zoom" with its [value], in a balloon at the screen's
 * centre: call (or write), send a message and add to contacts for phone numbers, and copy.
 */
fun EventStandardViewModel?.showContactActions(activity: FragmentActivity?, kind: String, value: String?) {
    if (activity == null || value.isNullOrEmpty()) return
    val balloon = Balloon.Builder(activity)
        .setLayout(R.layout.sf_profile_call_skype_zoom_actions_layout)
        .setIsVisibleArrow(false)
        .setCornerRadius(4f)
        .setBackgroundColor(ContextCompat.getColor(activity, R.color.white_20))
        .setDismissWhenTouchOutside(true)
        .setLifecycleOwner(activity)
        .build()
    val content = balloon.getContentView()
    val typeView = content.findViewById<TextView>(R.id.type)
    val valueView = content.findViewById<TextView>(R.id.value)
    val actionView = content.findViewById<TextView>(R.id.clickAction)
    val sendActionLayout = content.findViewById<LinearLayout>(R.id.sendActionLayout)
    val addtoContactLayout = content.findViewById<LinearLayout>(R.id.addtoContactLayout)
    content.findViewById<TextView>(R.id.copyAction).setOnClickListener(FeedActionClickListener(5, null, activity, value, balloon))
    valueView.text = value
    // The phone kinds of ContactActionClickListener: 9 Skype, 10-12 mobile, 13-15 landline, 16 e-mail, 17 Zoom.
    when (kind) {
        "Mobile", "Landline" -> {
            val base = if (kind == "Mobile") 10 else 13
            typeView.text = kind
            actionView.text = activity.getString(if (kind == "Mobile") R.string.profile_call_mobile else R.string.profile_call_phone)
            actionView.setOnClickListener(ContactActionClickListener(value, activity, balloon, base))
            addtoContactLayout.setOnClickListener(ContactActionClickListener(value, activity, balloon, base + 1))
            sendActionLayout.setOnClickListener(ContactActionClickListener(value, activity, balloon, base + 2))
        }
        else -> {
            sendActionLayout.visibility = View.GONE
            addtoContactLayout.visibility = View.GONE
            when (kind) {
                "Skype" -> {
                    typeView.text = activity.getString(R.string.profile_skype_id)
                    actionView.text = activity.getString(R.string.profile_call_skype)
                    actionView.setOnClickListener(ContactActionClickListener(value, activity, balloon, 9))
                }
                "Email" -> {
                    typeView.text = kind
                    actionView.text = activity.getString(R.string.profile_email)
                    actionView.setOnClickListener(ContactActionClickListener(value, activity, balloon, 16))
                }
                else -> {
                    typeView.text = activity.getString(R.string.profile_zoom_personal_meeting_id)
                    actionView.text = activity.getString(R.string.profile_call_zoom)
                    actionView.setOnClickListener(ContactActionClickListener(value, activity, balloon, 17))
                }
            }
        }
    }
    balloon.showAtCenter(activity.window.decorView)
}
