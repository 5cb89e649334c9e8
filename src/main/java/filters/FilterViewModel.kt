package filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.people.model.PeopleResponse
import app.repository.BaseApiRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ContentQuery
import model.FilterItem

/**
 * The options of the server-backed site content filters (type 2): the people to pick an author
 * from, and the site's page categories. Each search emits a page of options on its flow.
 */
class FilterViewModel : ViewModel() {
    private val repository by lazy { BaseApiRepository() }

    /** Pages of Author options. */
    val authorResults = MutableSharedFlow<FilterPage>(extraBufferCapacity = 1)

    /** Pages of Page category options. */
    val categoryResults = MutableSharedFlow<FilterPage>(extraBufferCapacity = 1)

    /** People whose name matches [text], from [offset] (a negative offset starts at 0). */
    fun searchAuthors(offset: Int, text: String) {
        val skip = maxOf(offset, 0)
        viewModelScope.launch {
            val page = try {
                val params = hashMapOf<String, Any>("term" to text, "skip" to skip, "size" to PAGE_SIZE)
                val response = withContext(Dispatchers.IO) {
                    repository.restService().getPeopleTabList(params).execute()
                }
                val people = (response.body() as PeopleResponse?)?.result?.listOfItems
                if (!response.isSuccessful || people == null) {
                    FilterPage(emptyList(), skip, -1, repository.toErrorCause(response))
                } else {
                    val items = people.map { FilterItem((it.peopleId ?: it.id).orEmpty(), it.name, false, "Author", it.peopleId ?: it.id) }
                    FilterPage(items, skip, if (items.size < PAGE_SIZE) -1 else skip + items.size, null)
                }
            } catch (e: Exception) {
                FilterPage(emptyList(), skip, -1, repository.toCause(e))
            }
            authorResults.emit(page)
        }
    }

    /** The site's page categories matching the query's text, from its offset ([ContentQuery.limit]). */
    fun searchPageCategories(siteId: String, query: ContentQuery) {
        val skip = maxOf(query.limit, 0)
        viewModelScope.launch {
            val page = try {
                val response = repository.restService()
                    .getSitePageCategories(siteId, query.searchString, skip, PAGE_SIZE)
                val result = response.body()?.result
                if (!response.isSuccessful || result == null) {
                    FilterPage(emptyList(), skip, -1, repository.toErrorCause(response))
                } else {
                    val items = result.listOfItems.orEmpty().map {
                        FilterItem(it.id.orEmpty(), it.name, false, "Page category", it.id)
                    }
                    FilterPage(items, skip, if (result.nextPageToken == null) -1 else skip + items.size, null)
                }
            } catch (e: Exception) {
                FilterPage(emptyList(), skip, -1, repository.toCause(e))
            }
            categoryResults.emit(page)
        }
    }

    /** A page of options from [offset]; [nextOffset] is -1 on the last page. */
    class FilterPage(val items: List<FilterItem>, val offset: Int, val nextOffset: Int, val error: Throwable?)

    companion object {
        const val PAGE_SIZE = 20
    }
}
