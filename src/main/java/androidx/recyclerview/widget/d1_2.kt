package androidx.recyclerview.widget

/** A list scroll listener told of scroll-state changes through a. */
abstract class d1_2 : RecyclerView.OnScrollListener() {

    open fun a(recyclerView: RecyclerView, newState: Int) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        a(recyclerView, newState)
    }
}
