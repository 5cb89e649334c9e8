package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A file of an external provider, as its File tab needs it. */
@Parcelize
data class ExternalFileData(
    val fileType: String?,
    val fileUrl: String?,
    val fileId: String?,
    val rootDirectory: String?,
    val isImage: Boolean,
    val provider: String?,
    val type: String?,
    val id: String?,
) : Parcelable
