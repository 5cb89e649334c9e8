package app.fragments

import androidx.fragment.app.FragmentManager

object ListUtils {
    /** Drops a back stack restored with the activity, so the screen starts from its first fragment. */
    @JvmStatic
    fun resetFragments(fragmentManager: FragmentManager) {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }
}
