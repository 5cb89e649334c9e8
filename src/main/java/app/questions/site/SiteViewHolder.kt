package app.questions.site

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.QuestionItemBinding
import com.oblalin.aurora.sfcore.views.IRecyclerViewClickListener

/** A suggested question: a tap hands the bound question to the listener. */
class SiteViewHolder(val binding: QuestionItemBinding, val listener: IRecyclerViewClickListener<*>) : RecyclerView.ViewHolder(binding.root) {

    @Suppress("UNCHECKED_CAST")
    val callback = View.OnClickListener {
        (listener as IRecyclerViewClickListener<Any?>).onItemClick(binding.item)
    }
}
