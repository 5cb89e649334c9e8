package app.listeners

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.callbacks.ActivityListAdapter
import app.media.StandIn
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hub's activity tab (type 1): a row per recognition given; its cheer (FeedbackObserverFunction 17) reaches the back end. */
@RunWith(RobolectricTestRunner::class)
class HubActivityListJobTest {
    /**
     * The rule is built with logIn = true, and every test reaches the server, token and polling
     * helpers through it.
     */
    @get:Rule
    val backend = StandIn.Backend(logIn = true)

    @Test
    fun cheerARecognitionFromTheList() {
        StandIn.online()
        val host = backend.open(FragmentActivity::class.java, Intent())
        val tab = DraleLorActivityFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // the next line reads them.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.binding.recyclerView
        // The adapter can still be null before the first load, hence the safe call; the expected
        // count of 1 is the single recognition the back end holds.
        backend.until { list.adapter?.itemCount == 1 }
        // Measuring with zero specs and laying out to 1080 by 4000 makes the RecyclerView create
        // its child views; without this, getChildAt(0) has no row to return.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val row = list.getChildAt(0)
        assertTrue(StandIn.texts(row).toString(), StandIn.texts(row).contains("Thanks for the night shift!"))
        // Ben had cheered it; now the signed-in user does too.
        fun cheers() = backend.get("recognition/recognition/rec-1").let { (if (it.has("result")) it.getJSONObject("result") else it).getJSONObject("cheers") }
        // The cheer goes out asynchronously, so the next line polls the back end until the count
        // goes from 1 to 2 rather than checking right away.
        row.findViewById<View>(R.id.cheerLayout).performClick()
        backend.until { cheers().getInt("count") == 2 }
        assertEquals(true, cheers().getBoolean("cheered"))
        // Cheering changes the row in place; the list still holds one item.
        assertEquals(1, (list.adapter as ActivityListAdapter).itemCount)
    }

    @Test
    fun aRowShownInTheViewOfARecurringAwardsRowHasNoDateLineNorItsCard() {
        StandIn.online()
        // rec-1 is made recurring before the tab loads, and a second recognition is added, so the
        // wait below is for two rows.
        backend.post("recognitions/rec-1", """{"recurring":{"startDate":"2024-03-01T00:00:00.000Z","frequency":"MONTHLY"}}""", "PATCH")
        backend.post("recognition/create", """{"awardId":"awa-1","recipientIds":["usr-4"],"message":"Great demo"}""")
        val host = backend.open(FragmentActivity::class.java, Intent())
        val tab = DraleLorActivityFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.binding.recyclerView
        backend.until { list.adapter?.itemCount == 2 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // With a 4000-pixel layout height, both rows are laid out, so their holders can be
        // collected from the children.
        val rows = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        val recurring = rows.single { StandIn.texts(it.itemView).contains("Thanks for the night shift!") }
        assertEquals(View.VISIBLE, recurring.itemView.findViewById<View>(R.id.txtRecognitionDate).visibility)
        // Its view, scrolled off, is taken again for the other row.
        list.adapter!!.bindViewHolder(recurring, rows.single { it !== recurring }.bindingAdapterPosition)
        // Binding the other row into the recurring row's holder must reset the date line
        // explicitly; otherwise the VISIBLE state from the recurring bind would carry over.
        assertEquals(View.GONE, recurring.itemView.findViewById<View>(R.id.txtRecognitionDate).visibility)
        // A null background shows that the card look set for the recurring row was cleared on
        // rebind.
        assertEquals(null, recurring.itemView.findViewById<View>(R.id.recognitionCardLayout).background)
    }

    /** A recipient the back end sends with an empty photo address shows in the row, on the placeholder picture. */
    @Test
    fun aRecipientWithoutAPhotoShowsInTheList() {
        StandIn.online()
        // The recipient list of rec-1 is replaced by one recipient whose img is empty, before the
        // tab opens.
        StandIn.dataServer(backend.server, backend.token, "RecognitionDataServer", "update",
            """{"id":"rec-1","recipients":[{"id":"usr-4","peopleId":"usr-4","name":"Dev Patel","img":""}]}""")
        val host = backend.open(FragmentActivity::class.java, Intent())
        val tab = DraleLorActivityFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val list = tab.binding.recyclerView
        // The wait reads itemCount only once data has arrived, which lets the layout below produce
        // the row.
        backend.until { list.adapter?.itemCount == 1 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        // Its ring and its picture.
        assertEquals(2, list.getChildAt(0).findViewById<android.widget.FrameLayout>(R.id.peopleContainer).childCount)
    }
}
