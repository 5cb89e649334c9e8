/*
 * Row holder built on a FeedModel binding, using its root view.
 */
package album2

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FeedModel

class AlbumPlaceholderViewHolder(
    val biding: FeedModel
) : RecyclerView.ViewHolder(biding.root)
