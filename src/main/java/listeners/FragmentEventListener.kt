package listeners

import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment

/**
 * The observers of a person's recognition posts screen: [kind] 0 takes a page of posts (an empty
 * list clears the page), 1 a navigation event.
 */
class FragmentEventListener(
    val fragment: RecognitionPostFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val posts = value as? List<*> ?: return
                val adapter = fragment.pageAdapter ?: return
                val viewModel = fragment.viewModel
                // The first page (postIndex is advanced before it is posted) or a refresh
                // replaces the list; later pages are appended.
                if (posts.isEmpty() || fragment.isRefreshing || viewModel.postIndex <= 10) {
                    adapter.items.clear()
                }
                posts.filterNotNull().forEach { adapter.items.add(it) }
                adapter.loadingMore = viewModel.hasMorePosts()
                adapter.notifyDataSetChanged()
                fragment.isRefreshing = false
                fragment.binding?.swipeRefresh?.isRefreshing = false
            }
            else -> {
                val directions = value as? NavDirections ?: return
                Navigation.findNavController(fragment.requireView()).navigate(directions)
            }
        }
    }
}
