package media

import android.content.Context
import android.net.Uri
import app.ui.AppUtils
import conversion.ImageConversionCallable
import imaging.ImageConverter
import io.reactivex.Flowable
import io.reactivex.Observable

/** Picked-image conversion for a reply's attachment. */
object AvatarGroupUtils {

    /** Converts the image at [uri] for upload when subscribed to; emits the converted file's path. */
    @JvmStatic
    fun fromUri(context: Context?, uri: Uri?): Observable<String> {
        val mimeType = AppUtils.getFileExtension(context, uri)
        val targetPath = AppUtils.createTempFile(ImageConverter.compressFormatFor(mimeType)).path
        return Observable.fromPublisher(Flowable.defer(ImageConversionCallable(ImageConverter(7), context, uri, mimeType, targetPath)))
    }
}
