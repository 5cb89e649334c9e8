package time

import java.util.TimeZone

/** Time zone arithmetic for server timestamps, which are in UTC. */
object TimeUtils {

    /** Milliseconds to add to a UTC time to get the device's local time now. */
    @JvmStatic
    fun getTimezoneOffset(): Int = TimeZone.getDefault().getOffset(System.currentTimeMillis())
}
