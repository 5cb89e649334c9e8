/*
 * Streams a file into an OkHttp request body in 8192-byte chunks, emitting after each chunk the
 * percent written so far on a PublishSubject exposed only as an Observable. A PublishSubject
 * replays nothing, so subscribers must attach before writeTo runs.
 */
package network

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/** The bytes of [file] as a request body, reporting on [progressObservable] the percent written so far. */
class FileRequestBody(private val file: File) : RequestBody() {

    private val progress: PublishSubject<Float> = PublishSubject.create()

    val progressObservable: Observable<Float>
        get() = progress

    override fun contentType(): MediaType? = "application/octet-stream".toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        var written = 0L
        val buffer = ByteArray(8192)
        FileInputStream(file).use { input ->
            var read = input.read(buffer)
            while (read != -1) {
                sink.write(buffer, 0, read)
                written += read
                // Skipped for an empty file to avoid dividing by zero; 4096 of 16384 bytes emits
                // 25.
                if (total > 0) progress.onNext(written * 100f / total)
                read = input.read(buffer)
            }
        }
    }
}
