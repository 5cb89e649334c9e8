/*
 * Fills one answer row through data binding and wires its edit and delete taps to the page
 * callback. Each bind sets every binding variable again, because a recycled row may still hold
 * another answer's values.
 */
package app.questiondetail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AnswerIncludeBinding
import app.ui.ExpandableTextHelper
import com.oblalin.aurora.commons.model.question.Answer
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.squareup.picasso.Picasso
import questiondetail.QuestionDetailViewModel

/** An answer row of a question page; isOwner tells whether the user asked the question. */
class AnswerViewHolder(
    val binding: AnswerIncludeBinding,
    val picasso: Picasso,
    val viewModel: QuestionDetailViewModel,
    val linksClickInterface: ExpandableTextHelper,
    val itemClickCallback: IQuestionDetailPageCallback,
    val imagesClickCallback: ImagesClickCallback,
    val context: Context,
    val isOwner: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(answer: Answer) {
        binding.setAnswer(answer)
        binding.setIsOwner(isOwner)
        // A recycled row starts collapsed, so it never keeps the expanded state of the answer it
        // showed before.
        binding.setIsExpanded(false)
        binding.setContext(context)
        binding.setQuestionCallback(itemClickCallback)
        binding.setViewModel(viewModel)
        binding.setPicassoRequest(picasso)
        binding.attachmentsLayout.setCallback(imagesClickCallback)
        binding.tvEditAnswer.setOnClickListener { itemClickCallback.editAnswer(answer) }
        // An answer without an id ignores the tap.
        binding.tvDeleteAnswer.setOnClickListener { answer.id?.let { itemClickCallback.deleteAnswer(it, true) } }
        // Applies the new variables at once rather than on the next frame, so the row is measured
        // with this answer.
        binding.executePendingBindings()
    }
}
