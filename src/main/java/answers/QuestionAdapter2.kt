package answers

import androidx.recyclerview.widget.RecyclerView
import databinding.SfAwarenessCheckSingleAnswerLayoutBinding

/** Row of a single-answer awareness option in [parentAdapter]. */
class QuestionAdapter2(
    val binding: SfAwarenessCheckSingleAnswerLayoutBinding,
    val parentAdapter: AnswerOptionsAdapter
) : RecyclerView.ViewHolder(binding.root)
