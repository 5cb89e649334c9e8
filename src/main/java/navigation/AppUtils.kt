package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Navigation between the fragments of one activity. */
object AppUtils {
    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment, tag: String) =
        activity.replaceFragment(fragment, tag)
}
