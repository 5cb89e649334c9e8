package actionmodes

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * The selection menu of a composer's text. kind 0 (a post) shows no menu at all; kind 1 (a reply)
 * keeps only cut, copy, paste and select all, so no other app acts on text holding mention links.
 */
class SelectionActionModeCallback(private val kind: Int) : ActionMode.Callback {

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = kind != 0

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        if (menu == null) return false
        val kept = setOf(android.R.id.cut, android.R.id.copy, android.R.id.paste, android.R.id.selectAll)
        for (index in menu.size() - 1 downTo 0) {
            val id = menu.getItem(index).itemId
            if (id !in kept) menu.removeItem(id)
        }
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
