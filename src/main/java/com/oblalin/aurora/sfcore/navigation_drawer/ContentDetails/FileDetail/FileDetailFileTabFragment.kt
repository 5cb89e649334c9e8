package com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.m_2
import androidx.fragment.app.Fragment
import app.callbacks2.CallbackHandler
import app.filedetail.listeners.FileActionClickListener
import app.filedetail.listeners.LayoutRefreshRunnable
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.NetworkActivity
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileItem2
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import retrofit2.Call
import java.io.File
import java.lang.ref.WeakReference

/**
 * The File tab of a file's detail screen: the file's preview (an image, or its type as text) and
 * its title. Tapping the preview opens an image full screen, plays a video or opens a link file.
 */
class FileDetailFileTabFragment(
    @JvmField val fileDetailPresenter: FileRequest,
    @JvmField val file: FileItem2
) : Fragment() {

    /** Asks the detail screen to load the file again. */
    interface FileRequest {
        fun requestFile(isVisited: Boolean)
    }

    @JvmField var contentLayout: View? = null
    @JvmField var previewLayout: View? = null
    @JvmField var swipeRefreshLayout: PullRefreshLayout? = null
    /** The file only points at an external address. */
    @JvmField var isLinkFile = false
    /** The current load was started by a pull to refresh. */
    @JvmField var isPullRefresh = false

    /** The tab's root, for download callbacks that may finish after the view is gone. */
    var rootViewRef: WeakReference<View?> = WeakReference(null)
    lateinit var imageView: ImageView
    /** The pages of a downloaded document. */
    lateinit var documentView: LinearLayout
    lateinit var tempFile: File
    private lateinit var typeView: TextView

    /** Whether a file of this type (its extension) is shown as an image rather than a document. */
    fun isImageFile(fileType: String): Boolean =
        fileType.lowercase() in setOf("jpg", "jpeg", "png", "gif", "bmp", "webp")

    fun hideLoader() {
        rootViewRef.get()?.findViewById<View>(R.id.progressLoader)?.visibility = View.GONE
    }

    fun showErrorState() {
        documentView.visibility = View.GONE
        typeView.visibility = View.VISIBLE
        typeView.setText(R.string.file_preview_failed)
    }

    /** Shows the pages of the downloaded PDF [file] under the preview. */
    fun openPdf(file: File) {
        documentView.removeAllViews()
        val width = resources.displayMetrics.widthPixels
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { fd ->
                PdfRenderer(fd).use { renderer ->
                    for (i in 0 until renderer.pageCount) {
                        renderer.openPage(i).use { page ->
                            val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            val pageView = ImageView(requireContext())
                            pageView.adjustViewBounds = true
                            pageView.setImageBitmap(bitmap)
                            documentView.addView(pageView)
                        }
                    }
                }
            }
            documentView.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
            showErrorState()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.sf_fragment_file_tab, container, false)
        contentLayout = root.findViewById(R.id.fileContentLayout)
        previewLayout = root.findViewById(R.id.filePreviewLayout)
        swipeRefreshLayout = root.findViewById(R.id.fileTabRefreshLayout)
        swipeRefreshLayout?.setOnRefreshListener(FileTabRefreshListener(this))
        root.findViewById<TextView>(R.id.fileTitleText).text = file.title
        isLinkFile = !file.externalLink.isNullOrEmpty()
        val preview = root.findViewById<ImageView>(R.id.filePreviewImage)
        val typeText = root.findViewById<TextView>(R.id.filePreviewType)
        rootViewRef = WeakReference(root)
        imageView = preview
        typeView = typeText
        documentView = root.findViewById(R.id.fileDocumentPages)
        val imageUrl = file.imgFile?.imgTHUMB720BY480URL
        val action = when {
            file.isImage && !imageUrl.isNullOrEmpty() -> 0
            file.type.equals("video", true) || file.context.equals("native_video", true) -> 1
            else -> 2
        }
        if (action == 0) {
            typeText.visibility = View.GONE
            ((fileDetailPresenter as? Files_Detail_Activity)?.picasso ?: Picasso.Builder(requireContext()).build()).load(imageUrl).into(preview)
        } else {
            preview.visibility = View.GONE
            typeText.text = (file.fileType ?: file.type ?: "").uppercase()
        }
        // A file of the intranet's own is downloaded and shown here (CallbackHandler 4).
        if (action == 2 && !isLinkFile && !file.fileUrl.isNullOrEmpty()) {
            root.findViewById<View>(R.id.progressLoader).visibility = View.VISIBLE
            @Suppress("UNCHECKED_CAST")
            ((activity as NetworkActivity).restInterface.downloadFileWithDynamicUrlSync(file.fileUrl) as Call<Any?>)
                .enqueue(CallbackHandler(4, this, file.fileType))
        }
        previewLayout?.setOnClickListener(FileActionClickListener(this, file, action))
        // The content is at least as tall as the preview once both are laid out.
        root.post(LayoutRefreshRunnable(m_2<Any>(this, 10), 0))
        return root
    }

    override fun onDestroyView() {
        contentLayout = null
        previewLayout = null
        swipeRefreshLayout = null
        super.onDestroyView()
    }
}
