/*
 * Gives the home screens shared helpers for local storage and tokens. Polling data, recent
 * searches and people data are written to the database got from AppDatabase.getInstance with the
 * application instance. getTokenFlow chooses between the access token and a graph token, and
 * restApiService exposes the inherited restService so PageListingFlow can make requests through a
 * repository.
 */
package app.home

import android.text.TextUtils
import app.base.BaseRestActivity
import app.context.BaseApplication
import com.oblalin.aurora.commons.database.core.AppDatabase
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.commons.database.core.tables.Recent_search
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.util.ArrayList

open class LocalDataRepository : BaseRestActivity() {


    /** The injected service, as the page-listing flow reads it. */
    val restApiService: com.oblalin.aurora.network.IRestApiService
        get() = restService

    /**
     * These are process-wide mutable references, so whatever one caller assigns is seen by every
     * reader.
     */
    companion object {
        var instance: LocalDataRepository? = null
        var fallbackInstance : LocalDataRepository? = null
    }

    suspend fun saveNewsletterPollingData(pollingData: NewsletterPollingData?) {
        // Only NullPointerException is caught and printed here, and any other exception from the
        // database call reaches the caller.
        try {
            val db = AppDatabase.getInstance(BaseApplication.instance).dbQueriesDao()
            db.insertNewsletterPollingData(pollingData)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }


    /**
     * If tokenType differs from GraphToken, the access token is emitted. Otherwise the graph token
     * is fetched, and a retry passes null in place of the token. Any exception is logged, and the
     * flow then emits null.
     */
    fun <T : Any?> getTokenFlow(token:String, tokenType : String?,shouldRetry:Boolean): Flow<T?> = flow<T?> {
        val tokenValue = if(shouldRetry) null else token
        // TextUtils.equals treats two nulls as equal, so a null tokenType matches a null
        // GraphToken. A null tokenType alongside a non-null GraphToken returns the access token.
        val appsToken = if (!TextUtils.equals(tokenManager.GraphToken, tokenType)) tokenManager.accessToken
        else tokenManager.getGraphToken(tokenValue)

        emit(appsToken as T)


    }.catch { exception ->
        OceanLog.e("SafeFlow exception : ${exception.stackTraceToString()}")
        emit(null)
    }

    suspend fun savePeopleData(contentList: ArrayList<Any>?, previousLetter: String?) {
        // A null list skips the database call. Unlike the other savers, this one catches nothing,
        // so any DAO exception reaches the caller.
        if (null != contentList) {
            val db = AppDatabase.getInstance(BaseApplication.instance)
            db.celebrationDao().insertAndDeletePeopleData(
                contentList,
                previousLetter
            )
        }
    }

    suspend fun saveRecentSearch(recent_search: Recent_search?) {
        // Just as with polling data, only NullPointerException is swallowed.
        try {
            val db = AppDatabase.getInstance(BaseApplication.instance).dbQueriesDao()
            db.insertRecentSearch(recent_search)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }



}
