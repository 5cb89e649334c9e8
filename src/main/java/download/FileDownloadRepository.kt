package download

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/** Downloads files that need a download token. */
class FileDownloadRepository {

    private val client = OkHttpClient()

    /** The body of [fileUrl], fetched with [token]; a failed status throws with the status code. */
    suspend fun download(fileUrl: String, token: String): ResponseBody = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(fileUrl).header("Authorization", "Bearer $token").build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw Throwable(response.code.toString())
        }
        response.body ?: throw Throwable("Genric")
    }
}
