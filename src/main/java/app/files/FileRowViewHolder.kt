/*
 * Holds the views of one file row, looked up once by id so that each bind reuses them without
 * searching again.
 */
package app.files

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

class FileRowViewHolder(adapter: FileListAdapter, rview: View) : RecyclerView.ViewHolder(rview) {
    val rootView: View = rview
    val titleText: TextView
    val sizeText: TextView
    val tagText: TextView
    val extensionText: TextView
    val previewImage: ImageView
    val filePreviewImage: ImageView
    val iconImage: ImageView
    val bottomLine: View

    init {
        // Each new holder overwrites the adapter's context with this row's context, which
        // onBindViewHolder later passes to MyUtility.createMaterialShape. Holders must therefore
        // be built before any thumbnail loads.
        adapter.context = rview.context
        titleText = itemView.findViewById(R.id.textViewTitlText)
        bottomLine = itemView.findViewById(R.id.filesBottomLine)
        tagText = itemView.findViewById(R.id.textvIewFileTag)
        sizeText = itemView.findViewById(R.id.textViewFileSize)
        extensionText = itemView.findViewById(R.id.fileExtension)
        previewImage = itemView.findViewById(R.id.imageFilePreview)
        filePreviewImage = itemView.findViewById(R.id.imageFilePreview_file)
        iconImage = itemView.findViewById(R.id.imageFileIcon)
    }
}
