/*
 * Holds the feed repository, a scheduler provider and a Boolean status that ReplyResultCallback
 * sets to true when the reply flow finishes.
 */
package reply

import androidx.lifecycle.h0_2
import ui.error.BaseViewModel
import com.oblalin.aurora.sfcore.helper.BaseSchedulerProvider
import repository.FeedRepository
import retrofit2.a_2

class ReplyViewModel(val repository: FeedRepository, scheduler: a_2) : BaseViewModel(repository) {
    val scheduler: BaseSchedulerProvider = scheduler
    val status = h0_2<Boolean>()
}
