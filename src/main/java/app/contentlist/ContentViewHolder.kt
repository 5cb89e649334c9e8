/*
 * Holds the content-row binding so the adapter can fill its views by name.
 */
package app.contentlist

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ContentItemBinding

class ContentViewHolder(val binding: ContentItemBinding) : RecyclerView.ViewHolder(binding.root)
