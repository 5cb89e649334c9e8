package androidx.appcompat.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import app.analytics.AnalyticsLogger

/**
 * Click actions of the app's small dialogs, by [f]: 0 opens a contact field's link ([arg2], the
 * field's value) from [arg3], the activity; 1 reports the written feedback of the rate-app dialog
 * ([arg1], its input) and closes that dialog ([arg2]).
 */
class p0(
    private val owner: Any?,
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val f: Int
) : View.OnClickListener {

    constructor(owner: Any?, label: String?, value: String?, activity: Activity) : this(owner, label, value, activity, 0)

    override fun onClick(view: View) {
        when (f) {
            0 -> {
                val link = arg2 as String? ?: return
                val url = if (link.startsWith("http://") || link.startsWith("https://")) link else "http://$link"
                (arg3 as Activity).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            else -> {
                AnalyticsLogger.logRateFeedback((arg1 as EditText).text.toString())
                (arg2 as Dialog).dismiss()
            }
        }
    }
}
