/*
 * Holds one award row's data binding, its award listener and its context; picasso and recyclerView
 * are taken as constructor parameters but not kept as properties.
 */
package app.callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemAwardsDraleLorDashboardBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

internal class AwardViewHolder(
    val binding: ListItemAwardsDraleLorDashboardBinding,
    val callback: IManageAwardListener,
    val context: Context,
    picasso: Picasso?,
    recyclerView: RecyclerView
) : RecyclerView.ViewHolder(binding.root)
