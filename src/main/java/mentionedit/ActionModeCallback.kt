package mentionedit

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Selection menu of the message field: copy and cut only, so no formatted text is pasted in over
 * the mention spans.
 */
class ActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = true

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        menu?.removeItem(android.R.id.paste)
        menu?.removeItem(android.R.id.pasteAsPlainText)
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {}
}
