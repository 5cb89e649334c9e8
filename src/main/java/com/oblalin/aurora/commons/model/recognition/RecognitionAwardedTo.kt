package com.oblalin.aurora.commons.model.recognition

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A person a recognition was given to, as a recognition post lists them. */
@Parcelize
data class RecognitionAwardedTo(
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("photoUrl")
    var photoUrl: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("peopleId")
    var peopleId: String? = null,
    @SerializedName("sfUserId")
    var sfUserId: String? = null
) : Parcelable
