package awareness

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.a_2
import androidx.fragment.app.Fragment

/**
 * Shows the verdict on a wrong awareness-check answer: once laid out, the frame takes the
 * incorrect-answer background and the cross icon shows (a_2 kind 17).
 */
class DecisionFragment : Fragment() {
    lateinit var binding: DecisionFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DecisionFragmentBinding.inflate(inflater, container, false)
        binding.root.post(a_2(this, 17))
        return binding.root
    }
}
