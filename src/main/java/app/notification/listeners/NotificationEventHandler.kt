/*
 * Refreshes the notification fragment's screen when an event calls for it, and kind fixes which
 * event type is expected. Kind 0 takes a TextHolder and refreshes on the main dispatcher, while
 * any other kind takes a TextValue and refreshes on the calling thread.
 */
package app.notification.listeners

import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import app.events3.TextHolder
import app.events3.TextValue
import app.ui.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// kind selects which event type this handler reacts to
class NotificationEventHandler(
    val fragment: NotificationFragment,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val event = it as TextHolder
                try {
                    // The try covers only launching the coroutine; the empty-text check and the
                    // refresh run later on the main thread.
                    GlobalScope.launch {
                        withContext(Dispatchers.Main) {
                            if (AppUtils.isNonEmpty(event.text)) fragment.refeshScreen()
                        }
                    }
                } catch (e: Exception) {
                    e.message
                }
            }

            else -> {
                val event = it as TextValue
                // A null text does not compare equal to true, so it never triggers a refresh.
                if (event.text?.contains("updateNotifcationList") == true) {
                    fragment.refeshScreen()
                }
            }
        }
    }
}
