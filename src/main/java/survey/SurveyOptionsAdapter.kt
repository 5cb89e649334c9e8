/*
 * Feeds survey answer options into a RecyclerView in one of two layouts, fixed at construction.
 * viewType 0 renders tick-box rows that allow several answers, and any other value renders radio
 * rows that allow one. setOptions replaces the list and redraws all rows. Binding styles each row
 * from the option's isSelected flag and forwards taps to the ISelectAnswerListener. The adapter
 * itself never changes isSelected, so a tap shows only after the options are updated and set
 * again.
 */
package survey

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import binding.BindingInflater

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.survey.util.ISelectAnswerListener

import graphics.DrawableTint

import app.bootstrap.AppHelper

import kotlinx.coroutines.a0_2

import surveybinding.ListItemSurveyMultipleOptionBinding
import surveybinding.ListItemSurveyOptionsBinding

import app.image.RoundedDrawables

import app.util.ListUtils

import ui.hideView as hide
import ui.showView as show

/**
 * The layout is decided by the constructor's viewType, not the one RecyclerView passes to
 * onCreateViewHolder, so every row of one adapter uses the same holder class.
 */
class SurveyOptionsAdapter(val selectAnswerListener: ISelectAnswerListener,
                           val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** The answer listener, as the option click handler names it. */
    val listener: ISelectAnswerListener get() = selectAnswerListener


    val options = ArrayList<SurveyQuestionOptions>()
    /**
     * The context is captured from the parent in onCreateViewHolder. Row backgrounds read it
     * through holder.adapter and are set to null while it is still null.
     */
    var context : Context? = null
    /**
     * Elements are copied into the adapter's own list, so later changes to the caller's list are
     * not seen. Both branches do the same thing, and an empty list leaves no rows.
     */
    fun setOptions(options: ArrayList<SurveyQuestionOptions>) {
        with(this.options) {
            when (viewType) {
                0 -> {
                    clear()
                    addAll(options)
                    notifyDataSetChanged()
                }
                else -> {
                    clear()
                    addAll(options)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                context = parent.context
                val binding = BindingInflater.inflate(parent, R.layout.list_item_survey_multiple_option, parent, false, null)
                        as ListItemSurveyMultipleOptionBinding
                SurveyMultipleOptionViewHolder(this, binding)
            }
            else -> {
                context = parent.context
                val binding = BindingInflater.inflate(parent, R.layout.list_item_survey_options, parent, false, null)
                        as ListItemSurveyOptionsBinding
                SurveyOptionViewHolder(this, binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (viewType) {

            0 -> {
                options.size
            }
            else -> {
                options.size
            }
        }
    }

    /**
     * The casts rely on onCreateViewHolder having branched on the same this.viewType, so the
     * holder class matches the branch taken here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> bindMultiOption(holder as SurveyMultipleOptionViewHolder,
                position
            )
            else -> bindOption(holder as SurveyOptionViewHolder, position)
        }
    }

    private fun bindMultiOption(
        holder: SurveyMultipleOptionViewHolder,
        position: Int
    ) {
        options[position]?.let { intMultiOption ->
            holder.binding.multiOption = intMultiOption
            // A selected option shows the tick, tinted with a0_2.w(), and the card background. If
            // ic_check_ans cannot be loaded, the tick keeps whatever image it had before.
            if (intMultiOption.isSelected){
                    holder.binding.imgTickSelect.show()
                    ListUtils.getDrawable(
                        holder.binding.layCheckbox.context,
                        R.drawable.ic_check_ans
                    )?.also {
                        DrawableTint.setTint(it, a0_2.w())
                        holder.binding.imgTickSelect.setImageDrawable(it)
                    }
                    holder.binding.optionView.background = holder.adapter.context?.let { AppHelper.makeCardBackground(it) }
            }
            else {
                // An unselected option hides the tick and uses the awareness_unselected_ans_bg
                // drawable.
                holder.binding.imgTickSelect.hide()
                holder.binding.optionView.background = holder.adapter.context?.let {  ListUtils.getDrawable(
                    it,
                    R.drawable.awareness_unselected_ans_bg
                ) }
            }
            // Every click toggles the box: a ticked option is reported cleared and the other way
            // round. The position passed is the one captured at bind time.
            holder.binding.optionView.setOnClickListener{
                selectAnswerListener.onSelectMultipleAnswer(intMultiOption, position, !intMultiOption.isSelected)
            }
        }
    }

    private fun bindOption(holder: SurveyOptionViewHolder, position: Int) {
        options[position]?.let { surveyOption ->
            holder.binding.option = surveyOption
            // The radio fill follows the same isSelected flag that picks the background below.
            RoundedDrawables.DEFAULT_SIZE.setRadioChecked(
                holder.binding.layCheckbox,
                holder.binding.imgRadioFill,
                surveyOption.isSelected
            )

            if (surveyOption.isSelected) {

                holder.binding.optionView.background = holder.adapter.context?.let { AppHelper.makeCardBackground(it) }
            } else {

                holder.binding.optionView.background = holder.adapter.context?.let {
                    ListUtils.getDrawable(
                        it,
                        R.drawable.awareness_unselected_ans_bg
                    )
                }
            }

            holder.binding.optionView.setOnClickListener ClickListener@{

                // A tap on the option already chosen is ignored, so onSelectAnswer fires only for
                // a change. The position passed is the one captured at bind time.
                if (surveyOption.isSelected)
                    return@ClickListener
                selectAnswerListener.onSelectAnswer(surveyOption, position)
            }
        }
    }
}
