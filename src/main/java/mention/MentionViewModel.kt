package mention

import androidx.lifecycle.ViewModel
import androidx.lifecycle.h0_2
import com.google.gson.JsonObject
import mentionmodel.MentionItem
import repositoryimpl.ReplyRepositoryImpl
import results.ApiResult
import results.AppInstalledEvent
import retrofit2.Call

/**
 * People and topics to mention in a reply: those picked lately (filled by RecentItemSaveTask) and
 * those whose name matches what is typed after "@" or "#".
 */
class MentionViewModel : ViewModel() {

    @JvmField
    val repository = ReplyRepositoryImpl()

    val recentPeople = h0_2<List<MentionItem>>()

    val recentTopics = h0_2<List<MentionItem>>()

    /** The running people search, cancelled when a mention is picked. */
    var mentionRequest: Call<*>? = null

    /** The running topic search. */
    var topicRequest: Call<*>? = null

    fun searchPeople(term: String?): h0_2<ApiResult> {
        val call = repository.apiService.searchMentionPeople(term, PAGE_SIZE)
        mentionRequest = call
        return mapped(repository.send(call), "people")
    }

    fun searchTopics(term: String?): h0_2<ApiResult> {
        val call = repository.apiService.searchMentionTopics(term, PAGE_SIZE)
        topicRequest = call
        return mapped(repository.send(call), "topics")
    }

    fun cancel(request: Call<*>?) {
        request?.cancel()
    }

    /** The page's items as mention items of [listType]; other results pass through. */
    private fun mapped(source: h0_2<ApiResult>, listType: String): h0_2<ApiResult> {
        val result = h0_2<ApiResult>()
        source.observeForever { value ->
            result.m(if (value is AppInstalledEvent) AppInstalledEvent(toItems(value.data as JsonObject?, listType), null) else value)
        }
        return result
    }

    private fun toItems(page: JsonObject?, listType: String): List<MentionItem> {
        val items = ArrayList<MentionItem>()
        val list = page?.getAsJsonArray("listOfItems") ?: return items
        for (element in list) {
            val o = element.asJsonObject
            fun s(name: String): String? = o.get(name)?.takeIf { !it.isJsonNull }?.asString
            val item = MentionItem()
            item.id = s("id")
            item.name = s("name")
            item.img = s("img")
            item.url = s("url")
            item.peopleId = s("peopleId") ?: s("id")
            item.sfUserId = s("sfUserId") ?: s("id")
            item.listType = listType
            item.isPrivate = o.get("isPrivate")?.takeIf { !it.isJsonNull }?.asBoolean ?: false
            items.add(item)
        }
        return items
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
