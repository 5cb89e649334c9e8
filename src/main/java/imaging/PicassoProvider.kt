package imaging

import app.awards.UiUtils
import app.context.BaseApplication
import com.squareup.picasso.c0_2
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.y_2

/** The one image client shared by the lists, built on first use with the signed-in HTTP client. */
object PicassoProvider {
    @Volatile
    private var picasso: c0_2? = null

    @JvmStatic
    fun getPicasso(): c0_2 = picasso ?: synchronized(this) {
        picasso ?: y_2(BaseApplication.instance).b(OkHttp3Downloader(UiUtils.buildHttpClient())).a().also { picasso = it }
    }
}
