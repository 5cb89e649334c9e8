package com.oblalin.aurora.commons.model.feed

/** What the content resolver tells of a picked or shared URI: name, size in bytes, extension, path. */
data class UriFileDescriptor(
    val fileName: String?,
    val fileSize: Long?,
    val fileExtenstion: String?,
    val filePath: String?
)
