/*
 * Holds a survey row's binding and click listener, and fills two labels from format-string
 * resources. Each bind method loads the given resource and applies String.format with one survey
 * value. For example, a resource "%d days" with surveyClosedInDays 3 becomes "3 days".
 */
package survey

import androidx.recyclerview.widget.RecyclerView

import com.oblalin.aurora.commons.model.pulse_survey.Survey
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener

import surveybinding.ListItemSurveyBinding

class SurveyViewHolder(
    val binding: ListItemSurveyBinding,
    val clickListener: IRecyclerViewClickListener<*>
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun bindClosedInDays(stringResId: Int, item: Survey) {
        binding.txtCloseInDays.text = binding.txtCloseInDays.context
            ?.getString(stringResId)
            ?.format(item.surveyClosedInDays)
    }

    fun bindCompletionTime(stringResId: Int, item: Survey) {
        binding.txtCompletionTime.text = binding.txtCompletionTime.context
            ?.getString(stringResId)
            ?.format(item.completionTime)

    }

}
