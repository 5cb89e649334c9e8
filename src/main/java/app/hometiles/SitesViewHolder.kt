package app.hometiles

import app.homemodel.HomeTileData
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import databinding.SfListItemHomeContentBinding

/** The sites home tile; rows as the links tile, keeping the tile's place in the home list. */
class SitesViewHolder(
    binding: SfListItemHomeContentBinding,
    callback: IRecyclerViewClickListener<Any>
) : LinksViewHolder(binding, callback) {

    override val kind: Int get() = 12

    override val defaultTitle: Int get() = R.string.common_sites

    fun bind(item: HomeTileData, position: Int) {
        bind(item)
        binding.tileData?.position = position
    }
}
