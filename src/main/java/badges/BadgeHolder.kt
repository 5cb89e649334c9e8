package badges

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import app.search.providers.ContentRepository

/** Holds the loaded badge, or flags that loading it failed. */
class BadgeHolder(val repository: ContentRepository) : ViewModel() {

    val badge = h0_2<BadgeInfo>()

    val errorEvent = h0_2<Boolean>()
}
