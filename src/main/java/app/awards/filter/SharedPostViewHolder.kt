/*
 * Wraps a ZeusRecognizeUserItemBinding, imported as SharedPostBinding, and keeps it public for
 * binding code.
 */
package app.awards.filter

import androidx.recyclerview.widget.RecyclerView
import app.zeusbinding.ZeusRecognizeUserItemBinding as SharedPostBinding

class SharedPostViewHolder(val binding: SharedPostBinding) : RecyclerView.ViewHolder(binding.root) {

}
