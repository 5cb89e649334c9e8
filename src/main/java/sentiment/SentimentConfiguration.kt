package sentiment

import com.google.gson.annotations.SerializedName

/** Whether a content asks its readers for a sentiment rating, with its own question and whether results are shown. */
data class SentimentConfiguration(
    @SerializedName("isEnabled")
    var enabled: Boolean? = null,
    var customQuestion: String? = null,
    var showResults: Boolean? = null
)
