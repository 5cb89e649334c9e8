package androidx.appcompat.widget

import android.view.View
import android.widget.AdapterView
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity

/** The app's spinner selection listeners; [f] picks the screen, [target] is that screen. */
class a2_2(private val target: Any, private val f: Int) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (f) {
            5 -> {
                // The feedback type: the prompt row (past the adapter's count) chooses none.
                val viewModel = (target as HelpFeedbackActivity).viewModel
                val count = parent?.adapter?.count ?: 0
                if (position in 0 until count) {
                    viewModel.selectedType = position
                    viewModel.subject.value = viewModel.typeNames[position]
                    viewModel.selectedTypeError.value = View.GONE
                } else {
                    viewModel.selectedType = -1
                }
            }
            else -> throw UnsupportedOperationException("a2_2 mode $f")
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
