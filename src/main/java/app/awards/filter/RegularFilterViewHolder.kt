/*
 * Holds one filter chip row and exposes its filterButton view both as regularButton and through
 * the binding getter, which returns the same object.
 */
package app.awards.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular

class RegularFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val regularButton: CustomTextView_Regular = view.findViewById(R.id.filterButton)
    val binding: CustomTextView_Regular get() = regularButton
}
