package com.oblalin.aurora.sfcore.globalsearchfiles.files.model

import com.google.gson.annotations.SerializedName

/** A file found by the global search; [isLoaderUi] marks the loader row at the end of a page. */
data class FileListItem(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("fileType")
    var fileType: String? = null,
    var isLoaderUi: Boolean = false
)
