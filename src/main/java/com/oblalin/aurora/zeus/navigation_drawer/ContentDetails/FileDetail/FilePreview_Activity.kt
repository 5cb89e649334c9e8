/*
 * Shows a downloaded file either as an image or as a column of rendered PDF pages. openDocument
 * writes the response body to a cache file, renders each page to a screen-wide bitmap and stacks
 * them in preview_pages. It swaps the image view for the document view only after every page
 * succeeds. Both static helpers use the activity's lateinit views, so they must run after
 * onCreate.
 */
package com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.envestnet.R
import okhttp3.ResponseBody
import java.io.File

/** Type-1 file preview: an image, or a PDF rendered page by page; kind 3 of the callback fills it. */
class FilePreview_Activity : AppCompatActivity() {

    lateinit var imageView: ImageView
    lateinit var documentView: View
    lateinit var loadingView: View
    private lateinit var offlineView: View
    @JvmField
    var isOnline = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zeus_activity_file_preview)
        imageView = findViewById(R.id.preview_image)
        documentView = findViewById(R.id.preview_document)
        loadingView = findViewById(R.id.preview_loading)
        offlineView = findViewById(R.id.preview_offline)
    }

    fun showOnlineMode() {
        isOnline = true
        offlineView.visibility = View.GONE
    }

    fun showOfflineMode() {
        offlineView.visibility = View.VISIBLE
    }

    companion object {
        /** Saves [body] to the cache and shows its pages; false when it can't be read as a document. */
        @JvmStatic
        fun openDocument(activity: FilePreview_Activity, body: ResponseBody?): Boolean {
            if (body == null) return false
            return try {
                // The same file name is used on every call, so each document overwrites the
                // previous one.
                val file = File(activity.externalCacheDir ?: activity.cacheDir, "temp.pdf")
                body.byteStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                if (file.length() == 0L) return false
                val pages = activity.findViewById<LinearLayout>(R.id.preview_pages)
                // Clears pages left by an earlier call before the new ones are added.
                pages.removeAllViews()
                val width = activity.resources.displayMetrics.widthPixels
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                    PdfRenderer(fd).use { renderer ->
                        for (i in 0 until renderer.pageCount) {
                            renderer.openPage(i).use { page ->
                                val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                                // PDF pages can leave areas transparent, so white is painted
                                // first.
                                bitmap.eraseColor(Color.WHITE)
                                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                val pageView = ImageView(activity)
                                pageView.adjustViewBounds = true
                                pageView.setImageBitmap(bitmap)
                                pages.addView(pageView)
                            }
                        }
                    }
                }
                activity.imageView.visibility = View.GONE
                activity.documentView.visibility = View.VISIBLE
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        @JvmStatic
        fun showPreviewFailed(activity: FilePreview_Activity) {
            activity.loadingView.visibility = View.GONE
            Toast.makeText(activity, R.string.file_preview_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
