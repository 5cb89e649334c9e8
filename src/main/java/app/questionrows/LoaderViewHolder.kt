package app.questionrows

import androidx.recyclerview.widget.RecyclerView
import databinding.SfSkeletonForQuestionDetailBinding

/** The placeholder row shown while a question page loads. */
class LoaderViewHolder(val binding: SfSkeletonForQuestionDetailBinding) : RecyclerView.ViewHolder(binding.root)
