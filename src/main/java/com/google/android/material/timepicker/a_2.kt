package com.google.android.material.timepicker

import android.text.Html
import android.text.Spanned
import java.util.concurrent.CompletableFuture

/** HTML to styled text, for the app's rich-text views. */
object a_2 {
    /** HTML without images, lists drawn by the tag handler. */
    @JvmStatic
    fun d(source: String?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY, null, tagHandler)

    /** HTML with images loaded by the image getter and lists drawn by the tag handler. */
    @JvmStatic
    fun e(source: String?, imageGetter: Html.ImageGetter?, tagHandler: Html.TagHandler?): Spanned =
        Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler)

    /** Completes [future] with [value]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun q(future: CompletableFuture<*>, value: Any?) {
        (future as CompletableFuture<Any?>).complete(value)
    }

    /** Fails [future] with [error]. */
    @JvmStatic
    fun r(future: CompletableFuture<*>, error: Throwable) {
        future.completeExceptionally(error)
    }

    /** Fails [future] with an HTTP error. */
    @JvmStatic
    fun s(future: CompletableFuture<*>, error: Throwable) {
        future.completeExceptionally(error)
    }
}
