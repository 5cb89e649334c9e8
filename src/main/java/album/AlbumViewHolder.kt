/*
 * Holds an album row's data binding, with the binding's root as the row view.
 */
package album

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.c0_2

import app.databinding2.AlbumItemBinding

class AlbumViewHolder(val binding: AlbumItemBinding, picasso: c0_2) :
    RecyclerView.ViewHolder(binding.root)
