package awareness

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.simpplr.cb.envestnet.R

/** Views of layout awareness_decision: the answer's frame and the verdict icon. */
class DecisionFragmentBinding(val root: View, val container: LinearLayout, val imgDecision: ImageView) {
    /** The answer's frame and the root, under the names the question screen's runnable uses. */
    val answerContainer: LinearLayout get() = container
    val e: View get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DecisionFragmentBinding {
            val root = inflater.inflate(R.layout.awareness_decision, parent, attachToParent)
            return DecisionFragmentBinding(root, root.findViewById(R.id.container), root.findViewById(R.id.imgDecision))
        }
    }
}
