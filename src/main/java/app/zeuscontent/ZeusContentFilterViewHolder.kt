package app.zeuscontent

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import com.simpplr.cb.envestnet.R
import model.FilterItem
import sitecontent.FilterOptionClickListener

/**
 * A content filter row of ListingAdapter (type-2 site content): its label and the check shown when
 * it is chosen; a tap chooses the option (see FilterOptionClickListener).
 */
class ZeusContentFilterViewHolder(val adapter: ListingAdapter, itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField
    val labelText: TextView = itemView.findViewById(R.id.labelText)

    @JvmField
    val checkIcon: ImageView = itemView.findViewById(R.id.checkIcon)

    init {
        itemView.setOnClickListener { view ->
            val fragment = adapter.owner as? ObvaFenContentFragment ?: return@setOnClickListener
            val option = adapter.items?.getOrNull(bindingAdapterPosition) as? FilterItem ?: return@setOnClickListener
            FilterOptionClickListener(fragment, option).onClick(view)
        }
    }
}
