package androidx.fragment.app

/**
 * The app's fragment transaction on one manager, in the short names its callers use:
 * d adds (with the op code), e replaces, n hides, q shows, c names the back-stack entry,
 * g commits, h commits even after the state is saved.
 */
class a_2(manager: FragmentManager) {
    private val transaction: FragmentTransaction = manager.beginTransaction()

    fun d(containerViewId: Int, fragment: Fragment, tag: String?, opcmd: Int) {
        transaction.doAddOp(containerViewId, fragment, tag, opcmd)
    }

    fun e(containerViewId: Int, fragment: Fragment?, tag: String?) {
        transaction.replace(containerViewId, fragment!!, tag)
    }

    fun n(fragment: Fragment) {
        transaction.hide(fragment)
    }

    fun q(fragment: Fragment) {
        transaction.show(fragment)
    }

    fun c(name: String?) {
        transaction.addToBackStack(name)
    }

    fun g(): Int = transaction.commit()

    fun h(): Int = transaction.commitAllowingStateLoss()
}
