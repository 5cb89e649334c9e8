/*
 * Builds a UriFileDescriptor by filling the name and size from several sources in turn: the
 * content provider's OpenableColumns row for content URIs, then the file itself for file URIs,
 * then the URI's last path segment for the name. The extension is taken from the name, or else
 * from the MIME type. Any value that no source supplies stays null.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.feed

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.oblalin.aurora.commons.model.feed.UriFileDescriptor
import java.io.File

/** What a shared or picked file is: its name, size (bytes), extension and path when it has one. */
object UriDescriptorUtils {

    @JvmStatic
    fun getDescriptor(context: Context, uri: Uri): UriFileDescriptor {
        var name: String? = null
        var size: Long? = null
        // Only content URIs are queried. A null cursor, or one with no rows, leaves the name and
        // size null.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // getColumnIndex gives -1 for a column the provider lacks. These checks skip
                    // such columns, and SQL NULLs, instead of reading them.
                    if (nameIndex >= 0 && !cursor.isNull(nameIndex)) name = cursor.getString(nameIndex)
                    if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                }
            }
        }
        val path = if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path else null
        if (path != null) {
            val file = File(path)
            // The provider's values come first, and the file only fills what is still missing. The
            // size stays null for a path that does not exist.
            if (name == null) name = file.name
            if (size == null && file.exists()) size = file.length()
        }
        if (name == null) name = uri.lastPathSegment
        // This is the text after the last dot, e.g. "report.final.pdf" gives "pdf". A name with no
        // dot, or one ending in a dot, gives "", which becomes null so the MIME type is tried.
        var extension = name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
        if (extension == null) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        }
        return UriFileDescriptor(name, size, extension, path)
    }
}
