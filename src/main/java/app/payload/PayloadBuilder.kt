package app.payload

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import com.oblalin.aurora.commons.model.report.ToxicityResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * The rich-text payload of a recognition hub message: one paragraph of text nodes, with each
 * "@name" or "#name" of [mentions] made a mention node carrying its id and type. A moderation
 * result, when given, goes along as in a feed post body.
 */
fun buildPayload(mentions: List<AuthoredBy?>?, text: String, toxicity: ToxicityResult?): String {
    val nodes = JSONArray()
    var rest = text
    while (rest.isNotEmpty()) {
        // The earliest mention in the remaining text comes next.
        var found: AuthoredBy? = null
        var at = -1
        var length = 0
        mentions?.filterNotNull()?.forEach { mention ->
            val name = mention.name ?: return@forEach
            for (tag in listOf("@$name", "#$name")) {
                val index = rest.indexOf(tag)
                if (index >= 0 && (at < 0 || index < at)) {
                    found = mention
                    at = index
                    length = tag.length
                }
            }
        }
        val mention = found
        if (mention == null) {
            nodes.put(JSONObject().put("type", "text").put("text", rest))
            break
        }
        if (at > 0) nodes.put(JSONObject().put("type", "text").put("text", rest.substring(0, at)))
        val id = if (mention.type?.contains("people") == true) mention.peopleId ?: mention.id else mention.id
        nodes.put(
            JSONObject().put("type", "mention").put(
                "attrs",
                JSONObject().put("id", id).put("label", mention.name).put("type", mention.type)
            )
        )
        rest = rest.substring(at + length)
    }
    val payload = JSONObject()
        .put("type", "doc")
        .put("content", JSONArray().put(JSONObject().put("type", "paragraph").put("content", nodes)))
    if (toxicity != null) {
        val moderationResult = JSONObject()
        if (toxicity.isToxic) {
            moderationResult.put("isToxic", true)
            toxicity.reasons?.let { moderationResult.put("categories", JSONArray(it)) }
        }
        payload.put("moderationResult", moderationResult)
    }
    return payload.toString()
}
