package newsletter

import android.os.Bundle
import app.bootstrap.AppBootstrap
import app.bootstrap.AppHelper
import app.http.NetworkLoggingInterceptor
import app.netlog.ApiRequestInterceptor
import com.google.gson.JsonObject
import com.oblalin.aurora.commons.database.core.tables.NewsletterPollingData
import com.oblalin.aurora.sfcore.model.base.BaseResponse
import kotlinx.coroutines.a0_2
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Newsletter reads of both app types: a newsletter opened from a link is kept as a row of the
 * common database until it has been reported to the back end.
 */
internal object NewsletterSync {

    private val tableLock = Mutex()

    interface Service {
        @GET("v1/newsletters/{id}")
        suspend fun getNewsletter(@Path("id") newsletterId: String): Response<BaseResponse<JsonObject>>

        @POST("v1/newsletters/{id}/read")
        suspend fun markRead(@Path("id") newsletterId: String, @Body body: Map<String, String?>): Response<ResponseBody>
    }

    /** The back end on the stored base URL, through the request interceptor of the app type. */
    fun service(): Service {
        val base = a0_2.u().let { if (it.endsWith("/")) it else "$it/" }
        val interceptor = if (AppHelper.appType == 2) NetworkLoggingInterceptor() else ApiRequestInterceptor()
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        return Retrofit.Builder().baseUrl(base).addConverterFactory(GsonConverterFactory.create())
            .client(client).build().create(Service::class.java)
    }

    /** Keeps the read of the linked newsletter (extras "newsletterId", "blockId"), as a new session. */
    suspend fun record(extras: Bundle) {
        val newsletterId = extras.getString("newsletterId") ?: return
        val dao = AppBootstrap.commonDatabase?.newsLetterDao() ?: return
        val createdAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        tableLock.withLock {
            dao.insertNewsletterPollingData(
                NewsletterPollingData(extras.getString("blockId"), newsletterId, UUID.randomUUID().toString(), createdAt)
            )
        }
    }

    /** Reports every kept read; the rows are dropped only when all of them went through. */
    suspend fun sync() {
        val dao = AppBootstrap.commonDatabase?.newsLetterDao() ?: return
        val rows = dao.getNewsletterDataRows()
        if (rows.isEmpty()) return
        val api = service()
        var allSent = true
        for (row in rows) {
            val id = row.newsletterid
            if (id.isNullOrEmpty()) continue
            val body = mapOf("blockId" to row.blockId, "sessionId" to row.sessionId, "createdAt" to row.createdAt)
            val sent = try {
                api.markRead(id, body).isSuccessful
            } catch (e: Exception) {
                false
            }
            if (!sent) allSent = false
        }
        if (allSent) tableLock.withLock {
            val sentSessions = rows.map { it.sessionId }.toSet()
            val later = dao.getNewsletterDataRows().filter { it.sessionId !in sentSessions }
            dao.deleteNewsletterPollingTable()
            later.forEach { dao.insertNewsletterPollingData(it) }
        }
    }
}
