package app.feed.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.NominationsAdapter
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener
import databinding.RecognitionHubDashboardNominationBinding

/** The recognition dashboard's nominations section; its list adapter is made on the first bind. */
class NominateColleagueViewHolder(
    val binding: RecognitionHubDashboardNominationBinding,
    val context: Context,
    val listener: IManageAwardListener,
) : RecyclerView.ViewHolder(binding.root) {
    var listAdapter: NominationsAdapter? = null
}
