package app.questiondetail

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.QuestionDetailBinding3
import app.ui.ExpandableTextHelper
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import com.oblalin.aurora.commons.questions.callback.ImagesClickCallback
import com.squareup.picasso.Picasso
import questiondetail.QuestionDetailViewModel

/** The question row of a question page, with what its binding and actions use. */
class QuestionDetailViewHolder(
    val binding: QuestionDetailBinding3,
    val picasso: Picasso,
    val viewModel: QuestionDetailViewModel,
    val linksClickInterface: ExpandableTextHelper,
    val itemClickCallback: IQuestionDetailPageCallback,
    val imagesClickCallback: ImagesClickCallback,
    val context: Context
) : RecyclerView.ViewHolder(binding.root)
