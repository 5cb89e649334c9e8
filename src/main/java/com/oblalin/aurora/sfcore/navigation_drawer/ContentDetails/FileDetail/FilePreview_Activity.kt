package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.simpplr.cb.envestnet.R
import java.io.File

/**
 * Type-1 file preview: an image, or a PDF downloaded to [tempFile] and shown page by page.
 * CallbackHandler kind 5 fills it with the downloaded file.
 */
class FilePreview_Activity : AppCompatActivity() {

    lateinit var imageView: ImageView
    lateinit var documentView: View
    var loaderView: View? = null
    lateinit var tempFile: File
    private lateinit var offlineView: View

    @JvmField
    var isOnline = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zeus_activity_file_preview)
        imageView = findViewById(R.id.preview_image)
        documentView = findViewById(R.id.preview_document)
        loaderView = findViewById(R.id.preview_loading)
        offlineView = findViewById(R.id.preview_offline)
    }

    fun showOnlineMode() {
        isOnline = true
        offlineView.visibility = View.GONE
    }

    fun showOfflineMode() {
        isOnline = false
        offlineView.visibility = View.VISIBLE
    }

    /** Whether a file of this type (its extension) is shown as an image rather than a document. */
    fun isImageFile(fileType: String): Boolean =
        fileType.lowercase() in setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")

    fun hideLoader() {
        loaderView?.visibility = View.GONE
    }

    /** Shows the pages of the PDF [file]; a file that can't be read leaves the loader hidden only. */
    fun openPdf(file: File) {
        val pages = findViewById<LinearLayout>(R.id.preview_pages)
        pages.removeAllViews()
        val width = resources.displayMetrics.widthPixels
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    for (i in 0 until renderer.pageCount) {
                        renderer.openPage(i).use { page ->
                            val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            val pageView = ImageView(this)
                            pageView.adjustViewBounds = true
                            pageView.setImageBitmap(bitmap)
                            pages.addView(pageView)
                        }
                    }
                }
            }
            imageView.visibility = View.GONE
            documentView.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
        hideLoader()
    }
}
