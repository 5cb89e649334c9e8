package questions

import android.content.Context
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.search.ui.SearchResultsAdapter

/** A question row of [SearchResultsAdapter]. */
class QuestionViewHolder(val adapter: SearchResultsAdapter, val binding: ViewDataBinding, val context: Context) :
    RecyclerView.ViewHolder(binding.root)
