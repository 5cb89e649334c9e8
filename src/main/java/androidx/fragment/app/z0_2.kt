package androidx.fragment.app

/** A pager adapter that builds each page's fragment with a(position) and keeps only the pages' state. */
abstract class z0_2(fragmentManager: FragmentManager, behavior: Int) :
    FragmentStatePagerAdapter(fragmentManager, behavior) {

    abstract fun a(position: Int): Fragment

    override fun getItem(position: Int): Fragment = a(position)
}
