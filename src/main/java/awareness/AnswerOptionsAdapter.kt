/*
 * Lists the options of one question, with the row kind set by how many answers the question needs.
 * Each bind copies the option's text, selection and decision state into the row. It also sets a
 * background that depends on takeAction and attaches a ClickDispatcher that carries the option and
 * its bind-time position.
 */
package awareness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import com.oblalin.aurora.commons.model.awareness_check.OptionsItem
import com.oblalin.aurora.commons.model.awareness_check.OptionsItemUtil
import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import com.oblalin.aurora.commons.awareness.ISelectAnswerListener
import com.simpplr.cb.envestnet.R
import app.binding.AwarenessCheckAnswerLayoutBinding
import app.binding.AwarenessCheckSingleAnswerLayoutBinding

/**
 * The options of one awareness-check question (type 2 screens). A question with one right answer takes a single
 * pick (rows of [OptionsAdapter2]), any other several ([OptionsAdapter]); taps go through
 * ClickDispatcher types 25 and 24.
 */
class AnswerOptionsAdapter(
    var question: AwarenessQuestionItem?,
    var answerListener: ISelectAnswerListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set once the reader's answer was checked: right and wrong picks are then shown. */
    var takeAction = false

    /** Position of the last wrong pick of a single-answer question, -1 when none. */
    var wrongAnswerPosition = -1

    /**
     * A null question or option list reads as a new empty list, so getItemCount returns 0.
     */
    val options: ArrayList<OptionsItem?>
        get() = question?.options ?: ArrayList()

    /**
     * A null question or count counts as 0, so only a count of exactly 1 gives single-pick rows; 0
     * or 3 give several-answer rows.
     */
    private val singleChoice: Boolean
        get() = (question?.noOfAnswerNeedToGiven ?: 0) == 1

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType is not overridden, so every row has the same view type and the row kind
        // follows the current question. onBindViewHolder checks the holder's class, so a holder of
        // either kind can still be bound.
        return if (singleChoice) {
            OptionsAdapter2(AwarenessCheckSingleAnswerLayoutBinding(null,
                inflater.inflate(R.layout.awareness_check_single_answer_layout, parent, false)), this)
        } else {
            OptionsAdapter(AwarenessCheckAnswerLayoutBinding(null,
                inflater.inflate(R.layout.awareness_check_answer_layout, parent, false)), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null option leaves the recycled row showing whatever it was last bound to.
        val option = options[position] ?: return
        val context = holder.itemView.context
        // The decision icon marks only right options, and only after next was clicked; INVISIBLE
        // keeps the icon's space, so the answer text does not move.
        val decisionShown = option.isNextButtonClicked && option.correct == true
        if (holder is OptionsAdapter) {
            holder.binding.answerText.text = option.option
            // Only several-answer rows show a tick for a picked option; single-pick rows have no
            // tick view here.
            holder.binding.imgTickSelect.visibility = if (option.isSelected) View.VISIBLE else View.GONE
            holder.binding.imgDecision.visibility = if (decisionShown) View.VISIBLE else View.INVISIBLE
            holder.binding.answerLayout.background = OptionsItemUtil(option).getBackgroundForAnsWhenActionTaken(context, takeAction)
            // Kind 24 is used for several-answer rows and kind 25 for single-pick rows; position
            // is the index at bind time.
            holder.binding.root.setOnClickListener(ClickDispatcher(holder, option, position, 24))
        } else if (holder is OptionsAdapter2) {
            holder.binding.answerText.text = option.option
            holder.binding.imgDecision.visibility = if (decisionShown) View.VISIBLE else View.INVISIBLE
            holder.binding.answerLayout.background = OptionsItemUtil(option).getBackgroundForAnsWhenActionTaken(context, takeAction)
            holder.binding.root.setOnClickListener(ClickDispatcher(holder, option, position, 25))
        }
    }
}
