package app.kaltura

import com.google.gson.JsonObject
import com.oblalin.aurora.sfcore.network.RestAPIInterface
import retrofit2.Call

// The video service's upload calls as the upload steps make them: string parameters, and an
// answer handed to one callback for every step.

@Suppress("UNCHECKED_CAST")
fun RestAPIInterface.addEntry(url: String, params: Map<String, String>, body: JsonObject): Call<Any> =
    addKalturaEntry(url, params as Map<String, Any>, body) as Call<Any>

@Suppress("UNCHECKED_CAST")
fun RestAPIInterface.addContent(url: String, params: Map<String, String>, body: JsonObject): Call<Any> =
    addKalturaUploadedContent(url, params, body) as Call<Any>
