package sitepanel

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.model.base.BaseResponse

/**
 * Shows or hides a site's "membership requested" label ([view]) once a membership call answers;
 * [kind] tells which. A sent request (12) shows it; a membership status (9, 14) shows it when a
 * request of the user is pending; a failed call (3, 8, 10, 11, 13, 15) hides it.
 */
class MembershipViewAction(private val view: TextView, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            12 -> view.visibility = View.VISIBLE
            9, 14 -> view.visibility = if (isRequested(value)) View.VISIBLE else View.GONE
            3, 8, 10, 11, 13, 15 -> view.visibility = View.GONE
            else -> throw IllegalArgumentException("No membership view action $kind")
        }
    }

    /** Whether the status answer says the user's request to join is pending. */
    private fun isRequested(value: Any?): Boolean {
        val result = (value as? BaseResponse<*>)?.result ?: return false
        val json = Gson().toJsonTree(result) as? JsonObject ?: return false
        val requested = json.get("isAccessRequested") ?: json.get("isMembershipRequested") ?: return false
        return requested.isJsonPrimitive && requested.asBoolean
    }
}
