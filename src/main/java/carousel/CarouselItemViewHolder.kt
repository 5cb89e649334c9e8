package carousel

import androidx.recyclerview.widget.RecyclerView

/** An app's card in the apps carousel. */
class CarouselItemViewHolder(val binding: CarouselItemBinding) : RecyclerView.ViewHolder(binding.root)
