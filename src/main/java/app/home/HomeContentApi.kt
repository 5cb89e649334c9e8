package app.home

import com.oblalin.aurora.commons.database.core.tables.ContentEntity

/** Where the home's built content lists are kept: each list replaces the stored rows of its type. */
interface HomeContentApi {
    suspend fun saveContentList(list: ArrayList<ContentEntity>?, type: String)
}
