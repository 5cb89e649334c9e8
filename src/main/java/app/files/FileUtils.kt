package app.files

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import uihelper.UiHelper
import java.io.File

object FileUtils {

    /** The extension of the file behind [uri]: from its MIME type for content, else from its path. */
    @JvmStatic
    fun getFileExtension(context: Context, uri: Uri): String? =
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri))
        } else {
            MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        }

    /** The path of the file behind [uri]; a content that has none is copied to the cache first. */
    @JvmStatic
    fun getFilePath(context: Context, uri: Uri): String? = UiHelper.getPath(context, uri)

    /** A new file in the cache directory, with [extension], for a copy made before an upload. */
    @JvmStatic
    fun getOutputFile(context: Context, extension: String?): File {
        val suffix = if (extension.isNullOrEmpty()) "jpg" else extension
        return File(context.cacheDir, "upload_" + System.currentTimeMillis() + "." + suffix)
    }
}
