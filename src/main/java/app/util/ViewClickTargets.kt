package app.util

import android.widget.EditText

// Targets of ViewClickListener kinds 0 to 2: the screens that build these kinds implement them.

/** A list screen with a search box that kind 0 empties. */
interface ContentTabViewModel {
    val searchInput: EditText?
    fun clearSearch()
}

/** A screen that kind 1 reloads. */
interface ActivityRefreshCoroutine {
    fun refresh()
}

/** A form whose password field kind 2 shows or masks. */
interface PeopleListAdapter {
    val passwordField: EditText?
    fun refreshState()
}
