/*
 * Keystrokes in the input each restart a one-shot java.util.Timer that runs SearchDelayTimerTask
 * with the current text. viewModel.searchResults is observed for the view's lifetime, and its
 * Recent_search rows replace the adapter's list. A tapped row and the keyboard action both end in
 * openSearchDetail, which starts SearchDetailBase_Activity with the term. Typing and teardown
 * share only the timer, so onDestroyView cancels it.
 */
package com.oblalin.aurora.zeus.navigation_drawer.Search

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.recognition.handlers.ClickActionListener
import app.social.campaign.ScrollListener
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.zeus.navigation_drawer.A_Home.SearchDetailBase_Activity
import com.simpplr.cb.envestnet.R
import ui.SearchDelayTimerTask
import viewmodel.AutoCompleteSearchViewModel
import java.util.Timer

/**
 * The type-2 search screen: what is typed is searched for suggestions once typing pauses; a
 * suggestion, or the search key, opens the full search for it. Cancel closes the screen.
 */
class SearchFragment : BaseCommonFragment() {
    /**
     * Set in onCreateView and exposed as a plain field; it is null before the view exists.
     */
    @JvmField
    var searchInput: AppCompatEditText? = null
    @JvmField
    var refreshLayout: PullRefreshLayout? = null
    /**
     * The pending delayed search, if any; each text change replaces it.
     */
    private var timer: Timer? = null
    private val suggestions = SuggestionAdapter()

    /**
     * Scoped to this fragment and created on first use. That is the observe call in onCreateView,
     * unless search runs earlier.
     */
    val viewModel: AutoCompleteSearchViewModel by lazy {
        ViewModelProvider(this)[AutoCompleteSearchViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_search_suggestions, container, false)
        root.findViewById<View>(R.id.searchSuggestionsCancel).setOnClickListener(ClickActionListener(this, 17))
        // Pull to refresh is turned off here; the layout is kept only as a reference.
        refreshLayout = root.findViewById<PullRefreshLayout>(R.id.searchSuggestionsRefresh).apply { isEnabled = false }
        val list = root.findViewById<RecyclerView>(R.id.searchSuggestionsList)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = suggestions
        list.setOnScrollChangeListener(ScrollListener(this, 2))

        val input = root.findViewById<AppCompatEditText>(R.id.searchSuggestionsInput)
        searchInput = input
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Only the last text is searched, DELAY after typing stops.
                timer?.cancel()
                // Typing "a", "ab" and "abc" within 300 ms schedules three tasks, but the first
                // two timers are cancelled, so only "abc" runs. A null Editable becomes an empty
                // string. Each Timer has its own background thread, which cancel stops.
                timer = Timer().also { it.schedule(SearchDelayTimerTask(this@SearchFragment, s?.toString() ?: "", 2), DELAY) }
            }
        })
        // Fires for every editor action without checking its id. A blank trimmed term opens
        // nothing, yet returning true still consumes the action.
        input.setOnEditorActionListener { _, _, _ ->
            val term = input.text.toString().trim()
            if (term.isNotEmpty()) openSearchDetail(term)
            true
        }
        // Bound to the view lifecycle, so updates stop after onDestroyView. Rows of any other type
        // are dropped, and the whole list is redrawn on each change.
        viewModel.searchResults.observe(viewLifecycleOwner) { rows ->
            suggestions.rows = rows.filterIsInstance<Recent_search>()
            suggestions.notifyDataSetChanged()
        }
        return root
    }

    override fun onDestroyView() {
        // Stops a scheduled search from running once the view is gone.
        timer?.cancel()
        super.onDestroyView()
    }

    /** Searches suggestions for [term] (a blank term shows the recent searches). */
    fun search(term: String) = viewModel.search(term)

    private fun openSearchDetail(term: String?) {
        // When the fragment is detached from its activity, the tap or key press does nothing.
        val activity = activity ?: return
        startActivity(Intent(activity, SearchDetailBase_Activity::class.java)
            .putExtra("contentType", "SeachDetail")
            .putExtra("searchString", term))
    }

    private inner class SuggestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The results observer replaces this list wholesale and never edits it in place.
         */
        var rows: List<Recent_search> = emptyList()

        override fun getItemCount() = rows.size

        /**
         * Rows are bare TextViews. PADDING is in raw pixels, not scaled by density.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                setPadding(PADDING, PADDING, PADDING, PADDING)
                textSize = 16f
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = rows[position].name
            (holder.itemView as TextView).text = name
            // The listener captures this row's name at bind time, so a list change rebinds it
            // instead of reading a stale position.
            holder.itemView.setOnClickListener { openSearchDetail(name) }
        }
    }

    companion object {
        /**
         * Milliseconds between the last keystroke and the search.
         */
        private const val DELAY = 300L
        private const val PADDING = 36
    }
}
