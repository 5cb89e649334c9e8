/*
 * Turns a poll choice into a JSON request body and publishes it through submittedLiveData.
 */
package app.polls

import androidx.lifecycle.MutableLiveData

import ui.error.BaseViewModel

import com.google.gson.GsonBuilder
import com.oblalin.aurora.sfcore.model.FeedPollViewModel

import app.base.BaseRepository
import app.base.BaseRepository as Repository

import network3.RequestData

class PollViewModel(baseRepository: BaseRepository) : BaseViewModel(baseRepository) {
  val repository: Repository = baseRepository
  val submittedLiveData = MutableLiveData<Any>()
  /** Link previews fetched for the poll's posts. */
  val liveData = MutableLiveData<Any?>()
  private val pollPayload = RequestData()
  fun submitPollChoice(feedElementId: String, selectedChoiceID: String) {
    // serializeNulls keeps the null first field in the JSON. The same pollPayload is overwritten
    // on each call and posted through value, which must run on the main thread.
    pollPayload.body = GsonBuilder().serializeNulls().create().toJson(
        FeedPollViewModel(null, feedElementId, selectedChoiceID))
    submittedLiveData.value = pollPayload
  }
}
