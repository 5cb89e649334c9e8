package common

import com.google.gson.JsonArray
import com.google.gson.JsonParser

/**
 * The JSON text of a post with the names of its attached files added under "fileNames".
 * Throws when the text is not a JSON object.
 */
fun String.attachFileNames(fileNames: ArrayList<String>): String {
    val json = JsonParser.parseString(this).asJsonObject
    val names = JsonArray()
    fileNames.forEach { names.add(it) }
    json.add("fileNames", names)
    return json.toString()
}
