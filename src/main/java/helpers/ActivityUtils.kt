package helpers

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Fragment and message helpers of the screens that step through fragments in one container. */
object ActivityUtils {

    /** Adds [fragment] to [containerViewId] under [tag], on the back stack; a null one does nothing. */
    @JvmStatic
    fun addFragmentToContainer(activity: AppCompatActivity, fragment: Fragment?, containerViewId: Int, tag: String) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction()
            .add(containerViewId, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /** Shows again a fragment that was added before and hidden. */
    @JvmStatic
    fun addCommonFragment(activity: AppCompatActivity, fragment: Fragment?) {
        fragment ?: return
        activity.supportFragmentManager.beginTransaction().show(fragment).commit()
    }

    @JvmStatic
    fun hideFragment(activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().hide(fragment).commit()
    }

    @JvmStatic
    fun removeFragment(activity: AppCompatActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
    }

    /** Pops the back stack down to and including the entry [tag], when that fragment is there. */
    @JvmStatic
    fun popFragmentByTag(activity: AppCompatActivity, tag: String) {
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag(tag) != null) {
            manager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    @JvmStatic
    fun showToastMessage(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
