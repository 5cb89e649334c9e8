package fragmentutils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Fragment transactions of the single-container screens. A null fragment does nothing. */
object FragmentUtils {

    /** Adds the fragment to the container under tag, on the back stack. */
    @JvmStatic
    fun addFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int, tag: String) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Reattaches a fragment detached before, with its state. */
    @JvmStatic
    fun attachFragment(activity: FragmentActivity, fragment: Fragment?) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().attach(fragment).commit()
    }

    /** Removes the fragment added under tag, if there is one. */
    @JvmStatic
    fun removeFragmentByTag(activity: FragmentActivity, tag: String) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(tag) ?: return
        activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /** Detaches the fragment's view; it stays added so it can be reattached. */
    @JvmStatic
    fun detachFragment(activity: FragmentActivity, fragment: Fragment?) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().detach(fragment).commit()
    }

    /** Puts the fragment in the container in place of what it held, under tag, off the back stack. */
    @JvmStatic
    fun replaceFragment(activity: FragmentActivity, fragment: Fragment?, containerId: Int, tag: String) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commit()
    }
}
