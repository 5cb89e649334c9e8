/*
 * Opens DetailActivity_All as a file detail for a favourite. It passes the file's id, external id
 * and storage context, along with the size text the row shows.
 */
package bd

import android.content.Intent
import android.view.View
import app.content.adapter.ContentAdapter
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import jq.FavouritesFilesAdapter
import qs.FavoriteItem

/** Opens the file detail of a favourite file row; position is the row's index when bound. */
class ItemClickListener(
    val item: FavoriteItem,
    val position: Int,
    val adapter: ContentAdapter,
    val holder: FavouritesFilesAdapter,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val context = adapter.context
        // The size is read from the row's text view at click time, so it is whatever that holder
        // displays at that moment.
        context.startActivity(
            Intent(context, DetailActivity_All::class.java)
                .putExtra("contentType", "FileDetail")
                .putExtra("fileid", item.id)
                .putExtra("fileSize", holder.binding.textFileSize.text.toString())
                .putExtra("context", item.context)
                .putExtra("externalfileid", item.externalFileId)
        )
    }
}
