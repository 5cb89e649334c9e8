package questions

import androidx.recyclerview.widget.o1_2
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback
import databinding.SfQnaAttachmentFileBinding

/** A file attached to a question. */
class AttachmentViewHolder(val binding: SfQnaAttachmentFileBinding, val callback: IQuestionDetailPageCallback) : o1_2(binding.root)
