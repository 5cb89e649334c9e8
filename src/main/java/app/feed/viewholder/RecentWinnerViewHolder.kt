package app.feed.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.RecentWinnersAdapter
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import databinding.RecognitionHubDashboardNominationBinding

/** The recognition dashboard's recent winners section; its list adapter is made on the first bind. */
class RecentWinnerViewHolder(
    val binding: RecognitionHubDashboardNominationBinding,
    val context: Context,
    val listener: IManageAwardListener,
) : RecyclerView.ViewHolder(binding.root) {
    var listAdapter: RecentWinnersAdapter? = null
}
