package answers

import androidx.recyclerview.widget.RecyclerView
import databinding.SfAwarenessCheckAnswerLayoutBinding

/** Row of a several-answer awareness option in [parentAdapter]. */
class QuestionAdapter(
    val binding: SfAwarenessCheckAnswerLayoutBinding,
    val parentAdapter: AnswerOptionsAdapter
) : RecyclerView.ViewHolder(binding.root)
