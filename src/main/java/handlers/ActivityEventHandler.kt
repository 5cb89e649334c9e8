package handlers

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import newsletter.NewsletterSync

/** Live events that a type-1 activity acts on; mode 7 reports the newsletter reads kept meanwhile. */
class ActivityEventHandler(private val activity: AppCompatActivity, private val mode: Int) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (mode) {
            7 -> activity.lifecycleScope.launch(Dispatchers.IO) { NewsletterSync.sync() }
            else -> throw UnsupportedOperationException("ActivityEventHandler mode $mode")
        }
    }
}
