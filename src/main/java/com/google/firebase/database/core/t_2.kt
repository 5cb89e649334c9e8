package com.google.firebase.database.core

import imaging.ImageCompressor
import io.reactivex.Flowable
import org.reactivestreams.Publisher
import java.io.File
import java.util.concurrent.Callable

/**
 * The deferred image work of the app's upload screens, run when the stream is subscribed: kinds 2
 * (type-1 profile cover) and 4 (type-2 profile cover) compress the picked file into destination
 * and emit the compressed file.
 */
class t_2(
    private val compressor: Any,
    private val source: Any,
    private val extension: String?,
    private val destination: String,
    private val kind: Int
) : Callable<Publisher<Any>> {

    override fun call(): Publisher<Any> = when (kind) {
        2, 4 -> Flowable.just((compressor as ImageCompressor).compress(source as File, extension, destination))
        else -> Flowable.error(IllegalArgumentException("No image work of kind $kind"))
    }
}
