package com.oblalin.aurora.commons.model.base

import com.google.gson.annotations.SerializedName

/** Envelope of the back end's answers: status ("success" or "error"), message and result. */
data class BaseResponse<T>(
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("result")
    val result: T? = null
)
