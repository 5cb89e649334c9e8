package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.SerializedName

/** The answer to a file's details update; status "error" marks a failed request. */
class FileResponse(
    @SerializedName("status") var status: String?,
    @SerializedName("message") var message: String?,
    @SerializedName("result") var result: FileItem2?
)
