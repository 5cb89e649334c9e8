package awareness

import androidx.recyclerview.widget.RecyclerView
import app.binding.AwarenessCheckAnswerLayoutBinding

/** Row of a several-answer awareness option in [parentAdapter]. */
class OptionsAdapter(
    val binding: AwarenessCheckAnswerLayoutBinding,
    val parentAdapter: AnswerOptionsAdapter
) : RecyclerView.ViewHolder(binding.root)
