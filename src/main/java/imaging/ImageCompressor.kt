package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a picked picture before it is uploaded: at most [MAX_SIDE] pixels on its longer side,
 * and re-encoded at lower quality until the file is at most [maxSizeMb] megabytes.
 */
class ImageCompressor(private val maxSizeMb: Int) {

    /** Writes the smaller copy of [source] to [destinationPath] ("png" stays PNG, else JPEG). */
    fun compress(source: File, extension: String?, destinationPath: String): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.absolutePath, bounds)
        var sample = 1
        while ((bounds.outWidth + sample - 1) / sample > MAX_SIDE || (bounds.outHeight + sample - 1) / sample > MAX_SIDE) sample *= 2
        val bitmap = BitmapFactory.decodeFile(source.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: return source
        val destination = File(destinationPath)
        destination.parentFile?.mkdirs()
        val format = if ("png".equals(extension, ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
        var quality = 90
        do {
            FileOutputStream(destination).use { bitmap.compress(format, quality, it) }
            quality -= 10
        } while (format == Bitmap.CompressFormat.JPEG && destination.length() > maxSizeMb * 1024L * 1024L && quality > 10)
        bitmap.recycle()
        return destination
    }

    companion object {
        const val MAX_SIDE = 1280
    }
}
