/*
 * Steers accessibility to the top fragment: on each back-stack change, the last fragment in the
 * manager's list that has a view stays important, and every other fragment's view is hidden along
 * with its descendants.
 */
package app.ui

import android.view.View
import androidx.fragment.app.FragmentManager

class AccessibilityBackStackListener(
    private val supportFragmentManager: FragmentManager,
    private val kind: Int
) : FragmentManager.OnBackStackChangedListener {

    override fun onBackStackChanged() {
        // If no fragment has a view, last throws and the catch below only prints it, so no view's
        // importance changes.
        try {
            // Find the topmost fragment that has a view
            val visibleFragment = supportFragmentManager.fragments
                .last { fragment -> fragment.view != null }

            // Loop through all fragments to adjust the accessibility importance
            visibleFragment.let { currentFragment ->
                for (fragment in supportFragmentManager.fragments) {
                    fragment.view?.setImportantForAccessibility(
                        if (fragment == currentFragment)
                            View.IMPORTANT_FOR_ACCESSIBILITY_YES
                        else
                            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
