package album

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem

/**
 * Diff of an album's media before and after an update ([kind] 0: the album grid). Media match by
 * id; a matched item is unchanged only when it is the same object: a cell keeps the item it bound,
 * and its tap looks that item up in the list, so a new item (a reload's) binds its cell again.
 */
class AlbumDiffCallback(
    private val oldItems: List<Any>,
    private val newItems: List<Any>,
    private val kind: Int
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition]
        val new = newItems[newItemPosition]
        if (old is ContentDetailItem && new is ContentDetailItem) {
            return old.id == new.id && old.isViewForPublicAlbum == new.isViewForPublicAlbum
        }
        return old == new
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] === newItems[newItemPosition]
}
