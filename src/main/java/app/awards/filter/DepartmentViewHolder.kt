/*
 * Holds a department row made of a check image and a name text. At creation, the row's parent
 * layout is wired once to an ItemClickHandler carrying code 9 and the given callback, and the
 * check image is tinted.
 */
package app.awards.filter

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ItemClickHandler
import com.simpplr.cb.envestnet.R
import ui.AwardFilterCallback

class DepartmentViewHolder(callback: AwardFilterCallback?, itemView: View) : RecyclerView.ViewHolder(itemView) {

    val selectedCheckImage: ImageView = itemView.findViewById(R.id.selectedCheckImageView)
    val departmentNameView: TextView = itemView.findViewById(R.id.departmentNameTextView)

    companion object {
        const val defaultViewType = 0
    }

    init {
        itemView.findViewById<LinearLayout>(R.id.parentLayoutFilter).setOnClickListener(
            ItemClickHandler(9, callback, this)
        )
        // SRC_ATOP keeps the image's shape and paints its visible pixels in the filter color.
        selectedCheckImage.setColorFilter(
            com.google.gson.internal.e_2.g(),
            PorterDuff.Mode.SRC_ATOP
        )
    }
}
