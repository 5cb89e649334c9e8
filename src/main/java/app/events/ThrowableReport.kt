package app.events

import android.net.Uri
import com.squareup.picasso.Picasso
import java.io.PrintWriter
import java.io.StringWriter

/**
 * [f] 1: the report of a crash ([target] the throwable): its text is a header line, then the
 * stack trace (whose first line names the exception). 2: the image loader's listener of a
 * PicassoImageGetter, which prints failed loads.
 */
class ThrowableReport(private val target: Any, private val f: Int) : Picasso.Listener {

    override fun onImageLoadFailed(picasso: Picasso, uri: Uri, exception: Exception) {
        exception.printStackTrace()
    }

    override fun toString(): String {
        if (f != 1) return super.toString()
        val trace = StringWriter()
        (target as Throwable).printStackTrace(PrintWriter(trace))
        return "Crash Report\n$trace"
    }
}
