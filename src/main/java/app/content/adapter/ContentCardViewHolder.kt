/*
 * Holds the content card's binding so that click and image callbacks can reach the card's views.
 */
package app.content.adapter

import androidx.recyclerview.widget.RecyclerView

import yp.ContentAdapterLayoutNewdesignBinding as ContentCardBinding

class ContentCardViewHolder (val binding: ContentCardBinding): RecyclerView.ViewHolder(binding.root) {
}
