package com.oblalin.aurora.sfcore.model.ContentDetails.File

import com.google.gson.annotations.SerializedName
import com.oblalin.aurora.sfcore.model.ContentDetailsModel

/** The languages a video file has captions or audio in, in the answer's envelope. */
class FileLanguagesDetails : ContentDetailsModel() {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("result")
    var result: Result = Result()

    class Result {
        @SerializedName("listOfLanguages")
        var listOfLanguages: ArrayList<FileLanguage> = ArrayList()
    }
}
