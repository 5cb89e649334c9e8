/*
 * Before each test, this starts a back end on a free port, signs in as app type 1 and marks con-2
 * must-read through the data server. The test then hosts the fragment in a bare FragmentActivity
 * and waits until its view model's items are set. It lays the list out by hand so its rows exist,
 * then checks that exactly one row is listed, what its title is, and that its date has the form
 * three letters, space, three letters, space, two digits, comma, four digits.
 */
package com.oblalin.aurora.sfcore.mustread.view

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.media.StandIn
import com.simpplr.cb.envestnet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/** The must-read list (type 1): lists the contents marked must-read, and only those. */
@RunWith(RobolectricTestRunner::class)
class MustReadFragmentTest {
    /**
     * Replaced in start and stopped in stop, so each test runs against its own server and its own
     * marking of con-2.
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        val token = StandIn.signIn(server, appType = 1)
        // Content is marked must-read through the same data server the app reads, so the list's
        // count of 1 rests on this one update.
        StandIn.dataServer(server, token, "ContentDataServer", "update", """{"id":"con-2","isMustRead":true}""")
    }

    @After
    fun stop() = server.stop()

    @Test
    fun listsTheMustReadContents() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = MustReadFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Items start null, and non-null means the load answered; without this wait the adapter
        // would still be empty.
        StandIn.idleUntil { fragment.viewModel.items.value != null }
        val list = fragment.binding.recyclerView
        // Measuring and laying the list out by hand creates its row views, so getChildAt(0) below
        // has a child to read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("On-call handbook", list.getChildAt(0).findViewById<TextView>(R.id.textViewContentTitle).text.toString())
        val date = list.getChildAt(0).findViewById<TextView>(R.id.textViewDate).text.toString()
        assertTrue(date, date.matches(Regex("\\w{3} \\w{3} \\d{2}, \\d{4}")))
    }
}
