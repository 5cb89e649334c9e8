package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.SerializedName

/** A language a video file has captions or audio in. */
data class FileLanguage(
    @SerializedName("name") var name: String?,
    @SerializedName("id") var id: String?
)
