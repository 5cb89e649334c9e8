package app.content

import com.google.gson.JsonElement

/** A type-2 external-file search answer; the result is handed on as the back end's JSON. */
class ContentData {
    var status: String? = null
    var message: String? = null
    var result: JsonElement? = null
}
