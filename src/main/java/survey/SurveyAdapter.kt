/*
 * Lists surveys in a RecyclerView using data binding. Each row binds its survey and fills the
 * completion-time and closing-day texts through the holder. It also wires two taps: the row goes
 * to the listener, and the info view goes to a click handler built from the holder with kind 9.
 */
package survey

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.simpplr.cb.envestnet.R
import surveybinding.ListItemSurveyBinding

/** The user's other surveys; a tap on a row hands its survey to [clickListener]. */
class SurveyAdapter(private val clickListener: IRecyclerViewClickListener<Survey>) :
    RecyclerView.Adapter<SurveyViewHolder>() {

    val items = ArrayList<Survey>()

    /**
     * Copies the given surveys into the adapter's own list and redraws every row.
     */
    fun setItems(surveys: List<Survey>) {
        items.clear()
        items.addAll(surveys)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SurveyViewHolder =
        SurveyViewHolder(
            ListItemSurveyBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            clickListener
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: SurveyViewHolder, position: Int) {
        val item = items[position]
        holder.binding.survey = item
        holder.bindCompletionTime(R.string.survey_completion_time, item)
        holder.bindClosedInDays(R.string.survey_closes_in_days, item)
        // Listeners are set again on each bind, so a reused holder reports the survey it currently
        // shows.
        holder.binding.root.setOnClickListener { clickListener.onItemClick(item) }
        holder.binding.infoView.setOnClickListener(app.recognition.handlers.ClickActionListener(holder, 9))
    }
}
