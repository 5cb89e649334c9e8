/*
 * Wraps one RecyclerView row: the binding's root becomes the item view, and the other constructor
 * values stay as public properties.
 */
package app.adapter2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/**
 * Unlike the others, parent has no val, so the holder does not keep it.
 */
class ItemViewHolder(
    val binding: ItemBinding,
    val callback: IRecyclerViewClickListener<Any>,
    val context: Context,
    val picasso: Picasso?,
    parent: RecyclerView,
    val enabled: Boolean ,
    val index: Int
) : RecyclerView.ViewHolder(binding.root){

}
