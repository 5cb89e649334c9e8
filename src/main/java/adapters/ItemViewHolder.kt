/*
 * Keeps an ItemViewBinding together with its root as one RecyclerView row.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemViewBinding

class ItemViewHolder(val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.root)
