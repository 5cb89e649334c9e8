package uihelper

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import app.core2.ErrorLogger
import com.google.gson.internal.e_2
import java.io.File

/** Colours and picked-file helpers of the profile screen. */
object UiHelper {

    /** The branding link colour, else the brand colour. */
    @JvmStatic
    fun getLinkColor(): Int = e_2.a()

    /**
     * The file path behind a picked image: a file URI's own path, the media store's path of a
     * content URI, else a copy of its content in the cache directory. Null when it can't be read.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) return null
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && cursor.moveToFirst()) {
                    val path = cursor.getString(column)
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
            var name = "picked_" + System.currentTimeMillis()
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (column >= 0 && cursor.moveToFirst()) cursor.getString(column)?.let { name = File(it).name }
            }
            val copy = File(context.cacheDir, name)
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { stream -> copy.outputStream().use { stream.copyTo(it) } }
            return copy.absolutePath
        } catch (e: Exception) {
            ErrorLogger.log(e)
            return null
        }
    }
}
