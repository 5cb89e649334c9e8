package app.survey.handlers

import android.content.Context
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.commons.model.pulse_survey.SurveyResponse

/**
 * Builds the option rows of every question of a survey, by question index. Likert questions get
 * one row per point of their scale, numbered from 1 and named by their labels when there is one
 * label a point; multiple-choice questions one row per choice, numbered from 1 in order. Free-text
 * questions have none. [kind] 2 builds these rows, the only map the survey screens use.
 */
class SurveyMapBuilder(private val kind: Int) {

    fun build(context: Context, response: SurveyResponse): HashMap<Any, Any?> {
        val map = HashMap<Any, Any?>()
        if (kind != 2) return map
        response.surveyQuestions.forEachIndexed { index, question ->
            val rows = ArrayList<SurveyQuestionOptions>()
            when (question.type) {
                "LIKERT" -> {
                    val points = question.scale?.toIntOrNull() ?: question.labels.size
                    for (point in 1..points) {
                        val label = if (question.labels.size == points) question.labels[point - 1] else null
                        rows.add(SurveyQuestionOptions(point, label ?: point.toString()).apply {
                            isNextButtonNeedToEnable = true
                        })
                    }
                }
                "MULTIPLE_CHOICE" -> question.options.forEachIndexed { position, option ->
                    rows.add(SurveyQuestionOptions(position + 1, option.text.orEmpty(), false, option).apply {
                        isNextButtonNeedToEnable = true
                    })
                }
            }
            map[index] = rows
        }
        return map
    }
}
