/*
 * Mirrors the view model's question list into a RecyclerView while the adapter is attached,
 * swapping in the whole list and redrawing on each change. Each item's own flags pick its row
 * kind: header, loader or question. The header and question holders are inner classes because they
 * read the adapter's state when they bind: the items, the view model's total count and the screen
 * flags. Taps on the ask button, a row, or a row's delete entry go to the callback; the adapter
 * never removes a row itself.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.awards.ui.QuestionListViewModel
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.simpplr.cb.envestnet.R

/**
 * The rows of a question list, taken from [searchViewModel]'s question list while the adapter is
 * attached: a header (count, and on a content screen the ask button), the questions, and a loader
 * row at the end while more pages follow. Taps go to [callback].
 */
class QuestionAdapter(
    private val callback: IQuestionListCallback,
    private val isHideSiteImage: Boolean,
    private val isContentDetailScreen: Boolean = false,
    private val isShowContentLabel: Boolean = true,
    private val searchViewModel: QuestionListViewModel,
    private val isAllTab: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions index straight into this list, so it must change only together with a notify call,
     * as the observer does.
     */
    val items = ArrayList<QuestionItem>()

    /**
     * Registered with observeForever, so it has no lifecycle and must be removed by hand.
     */
    private val listObserver = Observer<ArrayList<QuestionItem>?> { list ->
        items.clear()
        // A null emission leaves the list empty, so the adapter shows no rows at all, not even the
        // header.
        if (list != null) items.addAll(list)
        // Redraws every row, because the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // A LiveData that already holds a value delivers it at once, so rows appear as soon as the
        // adapter is attached.
        searchViewModel.questionList.observeForever(listObserver)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Pairs with the observeForever in onAttachedToRecyclerView; without it the LiveData would
        // keep the adapter and go on notifying it after the list is gone.
        searchViewModel.questionList.removeObserver(listObserver)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The header flag is checked first, so an item marked both header and loader is shown as the
     * header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item.isHeader -> HEADER
            item.isLoaderUi -> LOADER
            else -> QUESTION
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // The header is built in code with 12dp of padding; at a density of 2.625 that is
            // 31.5, which toInt cuts to 31px.
            HEADER -> HeaderHolder(LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            // The loader is a bare ProgressBar. onBindViewHolder has no branch for it, because it
            // has nothing to bind.
            LOADER -> object : RecyclerView.ViewHolder(ProgressBar(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
            else -> QuestionHolder(LayoutInflater.from(parent.context).inflate(R.layout.sf_list_item_question_list, parent, false))
        }

    /**
     * Loader holders match neither branch and are left as created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.bind()
            is QuestionHolder -> holder.bind(items[position])
        }
    }

    /**
     * Inner, so it can reach the callback, the items and the view model.
     */
    inner class HeaderHolder(private val layout: LinearLayout) : RecyclerView.ViewHolder(layout) {
        private val count = TextView(layout.context)
        private val ask = Button(layout.context)

        /**
         * The views and the ask listener do not depend on any item, so they are set up once per
         * holder, not on each bind.
         */
        init {
            layout.addView(count)
            layout.addView(ask)
            ask.setText(R.string.navigation_ask_a_question)
            ask.setOnClickListener { callback.openCreateQuestion() }
        }

        fun bind() {
            // When the view model has no total yet, the count falls back to the question rows on
            // hand. For example, [header, question, question, loader] gives 2, which picks the
            // plural form and fills it in.
            val total = searchViewModel.totalCount.value ?: (items.count { !it.isHeader && !it.isLoaderUi })
            count.text = layout.resources.getQuantityString(R.plurals.question_count, total, total)
            // The ask button appears only on a content detail screen.
            ask.visibility = if (isContentDetailScreen) View.VISIBLE else View.GONE
        }
    }

    /**
     * The row views are looked up once per holder and reused on every bind.
     */
    inner class QuestionHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvQuestionTitle)
        private val site: TextView = view.findViewById(R.id.tvQuestionSite)
        private val answers: TextView = view.findViewById(R.id.tvQuestionAnswers)
        private val more: ImageView = view.findViewById(R.id.ivQuestionMore)

        fun bind(item: QuestionItem) {
            title.text = item.title
            site.text = item.siteName
            // A site's own list does not repeat the site on each row.
            site.visibility = if (isHideSiteImage || item.siteName.isNullOrEmpty()) View.GONE else View.VISIBLE
            // A missing answer count is shown as 0.
            val count = item.answerCount ?: 0
            answers.text = itemView.resources.getQuantityString(R.plurals.question_answer_count, count, count)
            // The listener is set again on each bind so it holds the row's current item. The
            // question id falls back to the item id and then to an empty string; a missing site id
            // also becomes empty.
            itemView.setOnClickListener {
                callback.openAnotherQuestion(item.questionId ?: item.id ?: "", item.siteId ?: "")
            }
            // A new popup with a single delete entry is built on each tap.
            more.setOnClickListener { anchor ->
                PopupMenu(anchor.context, anchor).apply {
                    menu.add(R.string.common_delete)
                    setOnMenuItemClickListener {
                        // The position is read when delete is picked, so it reflects the row's
                        // current place. It is RecyclerView.NO_POSITION if the row is no longer
                        // bound.
                        callback.deleteQuestion(item, bindingAdapterPosition)
                        // Returning true marks the menu click as handled.
                        true
                    }
                    show()
                }
            }
        }
    }

    /**
     * These view types are what getItemViewType returns and what onCreateViewHolder switches on.
     */
    companion object {
        const val HEADER = 0
        const val QUESTION = 1
        const val LOADER = 2
    }
}
