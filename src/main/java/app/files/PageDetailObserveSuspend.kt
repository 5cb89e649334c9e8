/*
 * Registers a mode 4 PageDetailObserver on isSentimentVisible, tied to the fragment's view
 * lifecycle.
 */
package app.files

import androidx.lifecycle.Observer
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment

class PageDetailObserveSuspend(private val fragment: PageDetailFragment) {

    fun invokeSuspend() {
        fragment.viewModel.isSentimentVisible.observe(fragment.viewLifecycleOwner, Observer<Boolean>(PageDetailObserver(fragment, 4)))
    }
}
