package com.oblalin.aurora.commons.model.question

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** A file attached to a question, answer or recognition. */
@Parcelize
data class FileItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("context")
    var context: String? = null,
    @SerializedName("rootDirectory")
    var rootDirectory: String? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("contentDocumentId")
    var contentDocumentId: String? = null,
    @SerializedName("url")
    var url: String? = null
) : Parcelable
