package questions

import androidx.recyclerview.widget.RecyclerView
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import databinding.SfQnaAttachmentFileBinding

/** A file attached to a question. */
class AttachmentViewHolder(val binding: SfQnaAttachmentFileBinding, val callback: IQuestionDetailPageCallback) : RecyclerView.ViewHolder(binding.root)
