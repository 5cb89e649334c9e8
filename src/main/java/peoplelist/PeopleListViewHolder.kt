package peoplelist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A row of the type-2 people list with its favourite star. */
class PeopleListViewHolder(val binding: Views) : RecyclerView.ViewHolder(binding.root) {
    /** The row's views. */
    class Views(val root: View) {
        val favoriteView: ImageView = root.findViewById(R.id.imageViewFavourite)
    }
}
