package attachments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.UiUtils
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.devicetoken.MyUtility
import app.image.ImageRequest
import app.pagedetail.AttachmentViewHolder
import app.ui.AppUtils
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentFile
import com.oblalin.aurora.sfcore.views.AdvancedWebView
import com.simpplr.cb.envestnet.R
import listeners.FeedbackObserverFunction
import network3.ImageLoader
import okio.v

/**
 * The files attached to a type-1 page or event: one row per file with its title, size, storage tag
 * and a preview (video or image thumbnail, else the type as an extension). A click opens the
 * file's detail screen, releasing [webView] first.
 */
class AttachmentsAdapter(
    val hideBottomLine: Boolean,
    val webView: AdvancedWebView?,
    val items: List<ContentFile?>?,
    var context: Context?
) : RecyclerView.Adapter<AttachmentViewHolder>() {

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sf_content_files_adapter_row, parent, false)
        // The holder sets this adapter's context to the row's.
        return AttachmentViewHolder(this, view)
    }

    override fun onBindViewHolder(row: AttachmentViewHolder, position: Int) {
        // A null entry leaves the row's views as they were.
        val item = items!![position] ?: return
        // Only the third row hides its bottom line, and only when hideBottomLine is set.
        if (position == 2 && hideBottomLine) {
            row.bottomLineView.visibility = View.GONE
        } else {
            row.bottomLineView.visibility = View.VISIBLE
        }

        val itemContext = item.context
        if (!itemContext.isNullOrEmpty()) {
            val resources = BaseApplication.appContext.resources
            when {
                AppUtils.isGoogleDrive(itemContext) -> {
                    row.tagView.text = resources.getString(R.string.file_gdrive)
                    row.tagView.visibility = View.VISIBLE
                }
                itemContext.equals("box", ignoreCase = true) -> {
                    row.tagView.text = v.l0(resources.getString(R.string.globalsearch_box))
                    row.tagView.visibility = View.VISIBLE
                }
                itemContext.equals("sharepoint", ignoreCase = true) -> {
                    row.tagView.text = v.l0(resources.getString(R.string.globalsearch_sharepoint))
                    row.tagView.visibility = View.VISIBLE
                }
                else -> row.tagView.visibility = View.GONE
            }
        } else {
            row.tagView.visibility = View.GONE
        }

        // Preview order: a video thumbnail (online only), then the 240x180 thumbnail, then the type
        // shown as an extension, else nothing.
        val isVideo = AppUtils.isNetworkAvailable() &&
            item.context.equals("native_video", ignoreCase = true) && !item.thumbnailImg.isNullOrEmpty()
        row.videoImageView.visibility = if (isVideo) View.VISIBLE else View.GONE
        val thumbnail = if (isVideo) item.thumbnailImg else item.imgTHUMB240BY180URL
        if (!thumbnail.isNullOrEmpty()) {
            row.previewImageView.visibility = View.VISIBLE
            row.previewFileImageView.visibility = View.GONE
            row.extensionView.visibility = View.GONE
            ImageLoader(ImageRequest(thumbnail, row.previewImageView, 2).apply {
                placeholderRes = R.drawable.file_small
            }).loadInto()
        } else if (!item.type.isNullOrEmpty()) {
            row.previewImageView.visibility = View.GONE
            row.previewFileImageView.visibility = View.VISIBLE
            row.extensionView.visibility = View.VISIBLE
            row.extensionView.text = v.N(item.type.toString())
        } else {
            row.previewImageView.visibility = View.GONE
            row.previewFileImageView.visibility = View.GONE
            row.extensionView.visibility = View.GONE
        }

        if (item.title.isNullOrEmpty()) {
            row.titleView.visibility = View.GONE
        } else {
            row.titleView.text = item.title
            row.titleView.visibility = View.VISIBLE
        }
        try {
            if (item.size != 0) {
                row.sizeView.text = UiUtils.prefixIfPresent(MyUtility.formatFileSize(item.size.toLong()))
                row.sizeView.visibility = View.VISIBLE
            } else {
                row.sizeView.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            row.sizeView.visibility = View.GONE
        }

        // A new listener per bind, so a click acts on the row's current file.
        row.itemView.setOnClickListener(FeedbackObserverFunction(5, item, this, row))
    }
}
