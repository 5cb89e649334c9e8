/*
 * Recycler view holder for a recent award winner row, carrying the binding, an optional award
 * listener, the context and an optional Picasso loader.
 */
package app.callbacks

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseItemBinding
import com.squareup.picasso.Picasso
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener

class RecentWinnerViewHolder(val binding: BaseItemBinding, val listener: IManageAwardListener?,
                             val context: Context, val picasso: Picasso?) :
        RecyclerView.ViewHolder(binding.root)
