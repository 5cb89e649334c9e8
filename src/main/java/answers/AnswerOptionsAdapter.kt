/*
 * Binds each option of the current question into a row and gives each row's tap to a
 * ClickDispatcher, which gets the holder, the option, its position and a type number. Both the row
 * kind and the row's look come from state the adapter reads at bind time: the question's count of
 * needed answers, each option's selected, next-clicked and correct flags, and takeAction. So
 * changing any of these only shows once the rows are bound again.
 */
package answers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.ClickDispatcher
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.OptionsItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import com.oblalin.aurora.sfcore.contentdetail.util.ISelectAnswerListener
import com.simpplr.cb.envestnet.R
import databinding.SfAwarenessCheckAnswerLayoutBinding
import databinding.SfAwarenessCheckSingleAnswerLayoutBinding

/**
 * The options of one awareness-check question. A question with one right answer takes a single
 * pick (rows of [QuestionAdapter2]), any other several ([QuestionAdapter]); taps go through
 * ClickDispatcher types 11 and 10.
 */
class AnswerOptionsAdapter(
    var question: QuestionsItem?,
    var answerListener: ISelectAnswerListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set once the reader's answer was checked: right and wrong picks are then shown. */
    var takeAction = false

    /** Position of the last wrong pick of a single-answer question, -1 when none. */
    var wrongAnswerPosition = -1

    /**
     * Read through the question on every call. A null question or null options list yields a new
     * empty list, so getItemCount is 0 and nothing is bound.
     */
    val options: ArrayList<OptionsItem?>
        get() = question?.options ?: ArrayList()

    /**
     * Only a count of exactly 1 picks the single-answer row. For example, 1 gives
     * QuestionAdapter2, while 3, 0 or a null question give QuestionAdapter.
     */
    private val singleChoice: Boolean
        get() = (question?.noOfAnswerNeedToGiven ?: 0) == 1

    override fun getItemCount(): Int = options.size

    /**
     * viewType is ignored, so every row of the adapter is the same kind, chosen by singleChoice at
     * creation time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with attachToRoot false because RecyclerView attaches the row itself.
        val inflater = LayoutInflater.from(parent.context)
        return if (singleChoice) {
            QuestionAdapter2(SfAwarenessCheckSingleAnswerLayoutBinding(null,
                inflater.inflate(R.layout.sf_awareness_check_single_answer_layout, parent, false)), this)
        } else {
            QuestionAdapter(SfAwarenessCheckAnswerLayoutBinding(null,
                inflater.inflate(R.layout.sf_awareness_check_answer_layout, parent, false)), this)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null option returns before any text, visibility or click listener is set.
        val option = options[position] ?: return
        val context = holder.itemView.context
        // The verdict icon needs both flags. correct == true without isNextButtonClicked stays
        // hidden, and a null correct counts as not correct.
        val decisionShown = option.isNextButtonClicked && option.correct == true
        if (holder is QuestionAdapter) {
            holder.binding.answerText.text = option.option
            holder.binding.imgTickSelect.visibility = if (option.isSelected) View.VISIBLE else View.GONE
            // INVISIBLE keeps the icon's space in the row, whereas the tick uses GONE.
            holder.binding.imgDecision.visibility = if (decisionShown) View.VISIBLE else View.INVISIBLE
            holder.binding.answerLayout.background = option.getBackgroundForAnsWhenActionTaken(context, takeAction)
            // The position is captured at bind time, so the dispatcher acts on the index the row
            // had when it was last bound.
            holder.binding.root.setOnClickListener(ClickDispatcher(holder, option, position, 10))
        } else if (holder is QuestionAdapter2) {
            holder.binding.answerText.text = option.option
            holder.binding.imgDecision.visibility = if (decisionShown) View.VISIBLE else View.INVISIBLE
            holder.binding.answerLayout.background = option.getBackgroundForAnsWhenActionTaken(context, takeAction)
            // Single-answer rows have no tick view; selection shows only through the background.
            holder.binding.root.setOnClickListener(ClickDispatcher(holder, option, position, 11))
        }
    }
}
