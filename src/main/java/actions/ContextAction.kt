package actions

import android.content.Context
import android.view.View
import android.widget.TextView
import app.bootstrap.AppHelper
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.simpplr.cb.envestnet.R

/**
 * The language the translation service detected in the type-1 event's title ([kind] 3): when it is
 * not the user's language and has a display name, the event shows in which language it was published.
 */
class ContextAction(private val kind: Int, private val fragment: EventDetailFragment, private val context: Context) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val language = (value as? JsonObject)?.getAsJsonObject("data")?.getAsJsonArray("detections")
            ?.firstOrNull()?.asJsonArray?.firstOrNull()?.asJsonObject?.get("language")?.asString
        val root = fragment.view ?: return null
        val banner = root.findViewById<View>(R.id.layoutTranslateView) ?: return null
        val name = if (language.isNullOrEmpty()) "" else AppHelper.getLanguageName(context, language)
        if (name.isEmpty() || language.equals(fragment.localeId, ignoreCase = true)) {
            banner.visibility = View.GONE
            return null
        }
        banner.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.textTranslate)?.text = context.getString(R.string.published_in_language, name)
        return null
    }
}
