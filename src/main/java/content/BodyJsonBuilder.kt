package content

import com.oblalin.aurora.commons.model.feed.AuthoredBy
import org.json.JSONArray
import org.json.JSONObject

/**
 * Builds the rich-text body (bodyJson) of a post or reply: one paragraph per line of text, with the
 * mentioned people, sites and topics as mention nodes where their names stand in the text.
 */
object BodyJsonBuilder {

    @JvmStatic
    fun build(text: String, mentions: List<AuthoredBy?>): String {
        val content = JSONArray()
        for (line in text.split("\n")) {
            val paragraph = JSONObject().put("type", "paragraph")
            val nodes = JSONArray()
            var rest = line
            while (rest.isNotEmpty()) {
                // The earliest mention name (with or without its @ or # sign) in what is left.
                var best: Pair<Int, AuthoredBy>? = null
                var bestLength = 0
                for (mention in mentions) {
                    val name = mention?.name ?: continue
                    if (name.isEmpty()) continue
                    val at = rest.indexOf(name)
                    if (at < 0) continue
                    val start = if (at > 0 && (rest[at - 1] == '@' || rest[at - 1] == '#')) at - 1 else at
                    if (best == null || start < best.first) {
                        best = Pair(start, mention)
                        bestLength = at - start + name.length
                    }
                }
                if (best == null) {
                    nodes.put(textNode(rest))
                    break
                }
                if (best.first > 0) nodes.put(textNode(rest.substring(0, best.first)))
                nodes.put(mentionNode(best.second))
                rest = rest.substring(best.first + bestLength)
            }
            if (nodes.length() > 0) paragraph.put("content", nodes)
            content.put(paragraph)
        }
        return JSONObject().put("type", "doc").put("content", content).toString()
    }

    private fun textNode(text: String) = JSONObject().put("type", "text").put("text", text)

    private fun mentionNode(mention: AuthoredBy): JSONObject {
        val type = when (mention.type) {
            "sites", "site" -> "site"
            "topics", "topic" -> "topic"
            else -> "people"
        }
        val id = if (type == "people") mention.peopleId ?: mention.id else mention.id
        val attrs = JSONObject().put("id", id ?: "").put("label", mention.name).put("type", type)
        return JSONObject().put("type", "mention").put("attrs", attrs)
    }
}
