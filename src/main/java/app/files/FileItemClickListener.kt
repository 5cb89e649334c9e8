/*
 * Starts DetailActivity_All as a file detail for the tapped row, passing the file's ids and
 * context from the item and the size text the row currently shows.
 */
package app.files

import android.content.Intent
import android.view.View
import app.content.adapter3.ContentListAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All

/** Opens the file detail of a file row (mode 0); position is the row's index when bound. */
class FileItemClickListener(
    val item: FileListItem2,
    val position: Int,
    val adapter: ContentListAdapter,
    val holder: FileViewHolder,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter._context
        // fileSize is read from the row's subtitle view at tap time, so it carries whatever text
        // binding last put there.
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", item.id)
                .putExtra("fileSize", holder.binding.textSubtitle.text.toString())
                .putExtra("context", item.context)
                .putExtra("externalfileid", item.externalFileId)
        )
    }
}
