/*
 * Holds the views of one attachment row, looked up once when the holder is created. Each lookup is
 * cast to a non-null widget type, so a layout that lacks one of these ids fails here, at creation.
 */
package app.pagedetail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import attachments.AttachmentsAdapter
import com.simpplr.cb.envestnet.R

class AttachmentViewHolder(adapter: AttachmentsAdapter, view: View) : RecyclerView.ViewHolder(view) {

    val itemView: View

    val titleView: TextView
    val bottomLineView: View
    val tagView: TextView
    val sizeView: TextView
    val extensionView: TextView
    val videoImageView: ImageView
    val previewImageView: ImageView
    val previewFileImageView: ImageView

    init {
        this.itemView = view
        // Every new holder writes its view's context into the shared adapter, so the adapter keeps
        // the context of the most recently created row.
        adapter.context = view.context
        titleView = view.findViewById<View>(R.id.textViewTitlText) as TextView
        bottomLineView = view.findViewById<View>(R.id.filesBottomLine) as View
        tagView = view.findViewById<View>(R.id.textvIewFileTag) as TextView
        sizeView = view.findViewById<View>(R.id.textViewFileSize) as TextView
        extensionView = view.findViewById<View>(R.id.fileExtension) as TextView
        videoImageView = view.findViewById<View>(R.id.imageVideo) as ImageView
        previewImageView = view.findViewById<View>(R.id.imageFilePreview) as ImageView
        previewFileImageView = view.findViewById<View>(R.id.imageFilePreview_file) as ImageView
    }
}
