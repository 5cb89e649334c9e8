package com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.files.model

/** A file or folder of a site's file list. */
data class ListOfItems(
    var id: String? = null,
    var title: String? = null,
    var type: String? = null,
    var isDir: Boolean? = null,
    var isImage: Boolean? = null,
    var contentDocumentId: String? = null,
    var thumbnailImg: String? = null,
    var size: Long? = null
) {
    /** The file's extension in capitals (from its title, else its type), shown in place of a preview. */
    val textForFileExtension: String get() {
        val name = title ?: ""
        val dot = name.lastIndexOf('.')
        val ext = if (dot >= 0 && dot < name.length - 1) name.substring(dot + 1) else (type ?: "")
        return ext.uppercase()
    }
}
