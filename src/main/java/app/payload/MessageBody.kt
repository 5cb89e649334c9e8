package app.payload

import com.google.gson.annotations.SerializedName

/** A socket message as far as the notification mapping reads it: its category. */
class MessageBody {
    @SerializedName("category")
    var category: String = ""
}
