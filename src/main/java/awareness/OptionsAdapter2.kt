package awareness

import androidx.recyclerview.widget.RecyclerView
import app.binding.AwarenessCheckSingleAnswerLayoutBinding

/** Row of a single-answer awareness option in [parentAdapter]. */
class OptionsAdapter2(
    val binding: AwarenessCheckSingleAnswerLayoutBinding,
    val parentAdapter: AnswerOptionsAdapter
) : RecyclerView.ViewHolder(binding.root)
