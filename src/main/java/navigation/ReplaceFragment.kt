package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.simpplr.cb.envestnet.R

/** Shows [fragment] in the activity's fragment container in place of the current one. */
fun FragmentActivity.replaceFragment(fragment: Fragment, tag: String) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.fragment_container, fragment, tag)
        .commitAllowingStateLoss()
}
