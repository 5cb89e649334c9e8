package app.sitelist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HomeLinksItemBinding
import app.databinding2.ShowAllPeopleBinding
import app.databinding2.TileLinkBinding
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener
import com.squareup.picasso.Picasso

/** A link tile with its image. */
class TileLinkViewHolder(val binding: TileLinkBinding, val clickListener: IRecyclerViewClickListener<*>, val context: Context) :
    RecyclerView.ViewHolder(binding.root)

/** A plain link row. */
class LinkViewHolder(val binding: HomeLinksItemBinding?, val clickListener: IRecyclerViewClickListener<*>) :
    RecyclerView.ViewHolder(binding!!.root)

/** A person of a people list; [isDynamicTile] rows of a custom tile hide the person's title. */
class ShowAllPeopleViewHolder(
    val binding: ShowAllPeopleBinding,
    val clickListener: IRecyclerViewClickListener<*>,
    val imageLoader: Picasso,
    val isDynamicTile: Boolean
) : RecyclerView.ViewHolder(binding.root)
