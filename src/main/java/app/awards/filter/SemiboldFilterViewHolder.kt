/*
 * Holds a filter row whose single semibold text view, filterButtonView, is looked up once when the
 * holder is created.
 */
package app.awards.filter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold

class SemiboldFilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val semiboldButton: CustomTextView_Semibold = view.findViewById(R.id.filterButtonView)
}
