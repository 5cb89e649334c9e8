package conversion

import android.content.Context
import android.net.Uri
import imaging.ImageConverter
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.util.concurrent.Callable

/** Converts a picked image when subscribed to, and gives the path of the converted file. */
class ImageConversionCallable(
    private val converter: ImageConverter,
    private val context: Context?,
    private val uri: Uri?,
    private val mimeType: String?,
    private val targetPath: String
) : Callable<Publisher<String>> {

    override fun call(): Publisher<String> =
        Flowable.just(converter.convert(context!!, uri!!, mimeType, targetPath))
}
