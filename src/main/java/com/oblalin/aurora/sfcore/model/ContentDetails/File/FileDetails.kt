package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.ContentDetailsModel

/** A file's details, in the answer's envelope; status "error" marks a failed request. */
class FileDetails(
    @SerializedName("status") var status: String?,
    @SerializedName("result") var result: FileItem2,
    @SerializedName("message") var message: String?,
    @SerializedName("responseTimeStamp") var responseTimeStamp: String?
) : ContentDetailsModel()
