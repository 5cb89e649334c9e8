package media

import android.net.Uri
import app.context.BaseApplication
import app.files.FileUtils
import io.reactivex.Observable
import java.io.FileNotFoundException

/** Turns a picked file's Uri into a local path to upload from. */
object UriResolver {
    /** Emits the path of the file behind [uri] (copied to the cache when it has none), or an error. */
    @JvmStatic
    fun resolve(uri: Uri): Observable<String> = Observable.fromCallable {
        FileUtils.getFilePath(BaseApplication.appContext, uri) ?: throw FileNotFoundException(uri.toString())
    }
}
