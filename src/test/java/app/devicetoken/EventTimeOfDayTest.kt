package app.devicetoken

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An event row's time of day, from the server's date. */
@RunWith(RobolectricTestRunner::class)
class EventTimeOfDayTest {
    @Test
    fun aDateTheServerSentInAnotherFormShowsNoTime() {
        assertEquals("", MyUtility.formatTimeOfDay("05/03/2024"))
    }
}
