/*
 * Wraps one comment row's data binding, whose root becomes the row's view.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView
import app.binding.CommentItemBindingBase

internal class CommentViewHolder(val binding: CommentItemBindingBase) :
    RecyclerView.ViewHolder(binding.root)
