/*
 * Handles a fetch result by rebuilding the response body text line by line and writing it to the
 * NextPageTokenPopular shared preferences, closing the body afterwards.
 */
package app.collector

import app.config2.AppPreferences
import app.context.BaseApplication
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import okhttp3.ResponseBody

/**
 * Saves an AppInstalledEvent's response text under "garlanix_html"; a null body or an ErrorResult
 * leaves the stored value unchanged.
 */
private suspend fun handleGarlanixHtml(result: ApiResult, viewModel: DataRepository) {
    // Any ApiResult that is neither of these types also falls through with no effect.
    when (result) {
        is AppInstalledEvent -> {
            val responseBody = result.data as ResponseBody?
            if (responseBody == null) {
                return
            }
            val inputStream: InputStream = responseBody.byteStream()
            try {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // The first line seeds the text without a leading newline; an empty body stores an
            // empty string instead of null.
            var s = bufferedReader.readLine()
            if (s == null) {
                s = ""
            }
            // Lines are rejoined with a single \n, so \r\n endings and a trailing newline are not
            // preserved.
            while (true) {
                val readLine = bufferedReader.readLine()
                if (readLine == null) {
                    break
                } else s = s + '\n' + readLine
            }
            AppPreferences.getInstance()
            // Mode 0 is MODE_PRIVATE; apply writes asynchronously.
            val editor = BaseApplication.instance.getSharedPreferences("NextPageTokenPopular", 0).edit()
            editor.putString("garlanix_html", s)
            editor.apply()
            } finally {
                // Closing in finally releases the body even if reading or the preferences write
                // throws.
                responseBody.close()
            }
        }
        is ErrorResult -> {
        }
    }
}
