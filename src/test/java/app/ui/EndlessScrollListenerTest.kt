/*
 * Builds the listener over a LinearLayoutManager whose item count and last visible position read
 * this test's fields, so scrollTo sets both and reports an idle scroll without laying anything
 * out. loads counts the onLoadMore calls.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EndlessScrollListenerTest {
    private var count = 0
    private var lastVisible = 0
    private var loads = 0

    private val listener = object : EndlessScrollListener(object : LinearLayoutManager(ApplicationProvider.getApplicationContext()) {
        override fun getItemCount() = count
        override fun findLastVisibleItemPosition() = lastVisible
    }) {
        override fun onLoadStarted() {}
        override fun onLoadMore() { loads++ }
    }
    private val list = RecyclerView(ApplicationProvider.getApplicationContext())

    private fun scrollTo(position: Int, items: Int = count) {
        count = items
        lastVisible = position
        listener.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE)
    }

    @Test
    fun asksForTheNextPageOnceNearTheEndAndAgainOnlyAfterItArrives() {
        scrollTo(10, items = 21)
        assertEquals(0, loads)
        // At 15 of 21 items a load starts; at 10 it did not. Row 19 with the count still 21 adds
        // none, since the page has not arrived; 41 items and row 35 give the second.
        scrollTo(15)
        assertEquals(1, loads)
        scrollTo(19)
        assertEquals(1, loads)
        scrollTo(35, items = 41)
        assertEquals(2, loads)
    }

    @Test
    fun afterAResetAShorterListStillLoadsMore() {
        scrollTo(38, items = 41)
        assertEquals(1, loads)
        listener.reset()
        scrollTo(8, items = 11)
        assertEquals(2, loads)
    }
}
