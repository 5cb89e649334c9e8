package actions

import android.content.Context
import app.callbacks3.DispatchingLambda
import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment

/**
 * The language the translation service detected in the type-1 event's title ([kind] 3), handed to
 * the event's DispatchingLambda of that kind: when it is not the user's language and has a display
 * name, the event shows in which language it was published, with its Translate.
 */
class ContextAction(private val kind: Int, private val fragment: EventDetailFragment, private val context: Context) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        val language = (value as? JsonObject)?.getAsJsonObject("data")?.getAsJsonArray("detections")
            ?.firstOrNull()?.asJsonArray?.firstOrNull()?.asJsonObject?.get("language")?.asString ?: return null
        return DispatchingLambda(kind, fragment, context).invoke(language)
    }
}
