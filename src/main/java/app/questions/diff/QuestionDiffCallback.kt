package app.questions.diff

import androidx.recyclerview.widget.DiffUtil
import com.oblalin.aurora.commons.model.question.QuestionItem

/** Diff of two question lists: rows match by id (by title when [byTitle] and ids are missing), content by equality. */
class QuestionDiffCallback(
    private val oldItems: List<Any?>,
    private val newItems: List<Any?>,
    private val byTitle: Boolean
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldItems[oldItemPosition] as QuestionItem?
        val new = newItems[newItemPosition] as QuestionItem?
        if (old == null || new == null) return old === new
        if (old.id != null || new.id != null) return old.id == new.id
        return byTitle && old.title == new.title
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
