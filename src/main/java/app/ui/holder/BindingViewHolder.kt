/*
 * Holds an item binding and uses its root as the RecyclerView item view.
 */
package app.ui.holder

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBinding

class BindingViewHolder constructor(val binding: ItemBinding) :
        RecyclerView.ViewHolder(binding.root)
