package app.people

import app.diagnostics.ResponseMapper
import app.people.model.PeopleListItem
import com.oblalin.aurora.commons.model.people.PeopleContentResult
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.network.IRestApiService
import com.oblalin.aurora.sfcore.network.IRestAwsEnvService
import filters.FilterModel

/**
 * The people searches of the type-1 recognition screens (choosing whom to recognise): people from
 * the recognition server for a term and the chosen department and location filters, and the
 * values of a filter for a typed term. Results go to the states of the view model it serves
 * ([owner]): a page of people to pagingState (and loadedLiveData; the screen's observer takes it
 * into peopleList), filter values to
 * searchResults with contentState, failures to errorState.
 */
class EnvRepository(
    val restService: IRestApiService,
    val awsService: IRestAwsEnvService
) : ResponseMapper() {

    /** The view model served; set when it is made. */
    var owner: PeopleViewModel? = null

    /** A page of people for searchTxt and the chosen filters; offset 0 starts the list again. */
    suspend fun getFilteredData(offset: Int?, searchTxt: String?, filters: ArrayList<FilterModel>) {
        val departments = filters.filter { it.type.contains("department", ignoreCase = true) && it.id.isNotEmpty() }.map { it.id }
        val locations = filters.filter { (it.type.contains("location", ignoreCase = true) || it.type.contains("city", ignoreCase = true)) && it.id.isNotEmpty() }.map { it.id }
        loadPeople(searchTxt.orEmpty(), offset ?: 0, ArrayList(departments).ifEmpty { null }, ArrayList(locations).ifEmpty { null })
    }

    /** People whose name matches searchText (the search box), without filters. */
    suspend fun fetchMentionData(searchText: String) {
        loadPeople(searchText, 0, null, null)
    }

    /** The values of filter (its type) matching searchTxt; offset 0 starts the list again. */
    suspend fun applyFilter(filter: FilterModel, searchTxt: String?, offset: Int?) {
        val viewModel = owner ?: return
        try {
            val response = restService.getPeopleTabFilterData(filter.type, searchTxt).execute()
            val page = response.body()?.result
            if (!response.isSuccessful || page == null) {
                viewModel.errorState.postValue(errorFromResponse(response))
                return
            }
            synchronized(viewModel.searchResults) {
                if ((offset ?: 0) <= 0) viewModel.searchResults.clear()
                page.listOfItems?.let { viewModel.searchResults.addAll(it) }
            }
            viewModel.currentOffset = page.nextPageToken
            viewModel.contentState.postValue(PeopleContentResult())
        } catch (e: Exception) {
            viewModel.errorState.postValue(mapError(e))
        }
    }

    private suspend fun loadPeople(term: String, offset: Int, departments: ArrayList<String>?, locations: ArrayList<String>?) {
        val viewModel = owner ?: return
        try {
            val response = awsService.getPeopleListFromRecognitionServer(term, PAGE_SIZE, departments, locations, null)
            val people = response.body()?.result
            if (!response.isSuccessful || people == null) {
                viewModel.errorState.postValue(errorFromResponse(response))
                return
            }
            val page = PeopleContentResult()
            page.listOfItems = ArrayList<PeopleItem>(people)
            viewModel.filterOutCurrentUser(page)
            viewModel.pageIndex = offset + 1
            viewModel.pagingState.postValue(page)
            viewModel.loadingState.postValue(true)
        } catch (e: Exception) {
            viewModel.errorState.postValue(mapError(e))
        }
    }

    companion object {
        const val PAGE_SIZE = 16
    }
}
