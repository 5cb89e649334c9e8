package androidx.appcompat.app

import android.content.Context
import android.widget.ArrayAdapter

/**
 * Spinner adapter whose last entry is the prompt: it is left out of the count, so selecting
 * position [getCount] shows the prompt without offering it in the list.
 */
class k_2(context: Context, items: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    override fun getCount(): Int = maxOf(super.getCount() - 1, 0)
}
