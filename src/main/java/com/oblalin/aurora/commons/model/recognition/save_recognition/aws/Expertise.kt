/*
 * An expertise entry with id and name, sent in a recognition's expertise list.
 */
package com.oblalin.aurora.commons.model.recognition.save_recognition.aws

import com.google.gson.annotations.SerializedName

data class Expertise(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
