package com.oblalin.aurora.sfcore.model.base

import com.google.gson.annotations.SerializedName

/** The envelope of a back-end answer: "success" or "error", a message, and the result. */
open class BaseResponse<T> {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("responseTimeStamp")
    var responseTimeStamp: String? = null

    @SerializedName("result")
    var result: T? = null
}
