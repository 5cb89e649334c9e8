/*
 * formatRelativeDate reads the server's date form. Today and yesterday read as their strings, and
 * older dates as " on Mar 05, 2024" with a leading space; a date in another form, or null, gives
 * an empty string.
 */
package app.ui

import androidx.test.core.app.ApplicationProvider
import com.simpplr.cb.envestnet.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RelativeDateTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val server = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US)
    /**
     * The L keeps the product a Long: as an Int it would overflow past 24 days, since 25 ×
     * 86,400,000 exceeds 2,147,483,647.
     */
    private fun daysAgo(days: Int) = server.format(Date(System.currentTimeMillis() - days * 86_400_000L))

    @Test
    fun aDateReadsTodayYesterdayOrTheDayItWas() {
        assertEquals(context.getString(R.string.common_today), AppUtils.formatRelativeDate(context, daysAgo(0)))
        assertEquals(context.getString(R.string.common_yesterday), AppUtils.formatRelativeDate(context, daysAgo(1)))
        assertEquals(" on Mar 05, 2024", AppUtils.formatRelativeDate(context, "2024-03-05T09:30:00.000"))
    }

    @Test
    fun aDateTheServerSentInAnotherFormShowsNothing() {
        assertEquals("", AppUtils.formatRelativeDate(context, "05/03/2024"))
        assertEquals("", AppUtils.formatRelativeDate(context, null))
    }
}
