package app.awards.filter

import androidx.recyclerview.widget.o1_2
import app.zeusbinding.ZeusRecognizeUserItemBinding as SharedPostBinding

class SharedPostViewHolder(val binding: SharedPostBinding) : o1_2(binding.root) {

}
