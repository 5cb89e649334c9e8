package com.oblalin.aurora.zeus.model.feed

/** A video uploaded to Kaltura, as an attachment (of either app type) carries it once its entry is added. */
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
