package app.feed

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R

/** Row of a home carousel: its horizontal list and the arrows that page it for screen readers. */
class CarouselViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val recyclerView: RecyclerView = view.findViewById(R.id.recyclerView)
    val leftArrow: ImageView = view.findViewById(R.id.leftArrow)
    val rightArrow: ImageView = view.findViewById(R.id.rightArrow)
}
