package verifyresult

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/** The e-mail check's result: the org's sign-in settings, under the keys that handleOrgSettings reads. */
class VerifyEmailResult {
    @SerializedName("org_settings")
    var orgSettings: JsonObject? = null
}
