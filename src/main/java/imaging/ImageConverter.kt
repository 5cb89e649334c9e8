package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Makes a picked image small enough to upload: it is read at most [MAX_SIDE] pixels on its longer
 * side and written again in the format of its MIME type. kind 7 is the reply screen's use.
 */
class ImageConverter(private val kind: Int) {

    /** Writes the image at [uri] to [targetPath] and returns that path. */
    @Throws(IOException::class)
    fun convert(context: Context, uri: Uri, mimeType: String?, targetPath: String): String {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit }
            ?: throw IOException("Cannot read $uri")
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: throw IOException("Not an image: $uri")
        FileOutputStream(File(targetPath)).use { out ->
            if (!bitmap.compress(compressFormatFor(mimeType), QUALITY, out)) throw IOException("Cannot write $targetPath")
        }
        return targetPath
    }

    companion object {
        const val MAX_SIDE = 1920
        const val QUALITY = 85

        /** PNG and WebP images stay in their format; any other becomes a JPEG. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun compressFormatFor(mimeType: String?): Bitmap.CompressFormat = when (mimeType?.lowercase()) {
            "image/png", "png" -> Bitmap.CompressFormat.PNG
            "image/webp", "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
    }
}
