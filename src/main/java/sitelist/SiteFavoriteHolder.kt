package sitelist

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** A type-1 site row with a favourite star, whose tag ("enabled"/"disabled") holds its state. */
class SiteFavoriteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = Views(itemView)
    val context: Context get() = itemView.context

    class Views(root: View) {
        val favouriteIcon: ImageView = root.findViewById(R.id.favouriteIcon)
        val favoriteIcon: ImageView get() = favouriteIcon
    }
}
