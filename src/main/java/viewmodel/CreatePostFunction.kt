package viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import network3.RequestData
import network3.ResponseHolder

/** Sends a post request of the composer; its answer's result is the post made (FeedItem2). */
class CreatePostFunction(private val viewModel: WritePostViewModel) : Function<RequestData, LiveData<ResponseHolder>> {

    override fun apply(input: RequestData): LiveData<ResponseHolder> {
        val headers = HashMap<String, Any?>()
        input.params?.forEach { (key, value) -> headers[key.toString()] = value }
        return viewModel.repository.createPost(input.body ?: "{}", headers)
    }
}
