package com.oblalin.aurora.sfcore.model.feed

/** A video uploaded to Kaltura, as a type-1 attachment carries it once its entry is added. */
data class KalturaFileObject(
    val fileName: String,
    val fileSize: Long,
    val fileExtension: String,
    val objectType: String,
    val kalturaUrl: String,
    val kaltuaraEntryId: String
) {
    /** The upload context the attachment is sent with. */
    var contextType: String? = null
}
