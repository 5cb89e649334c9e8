package app.media

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import app.context.BaseApplication
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.FeedBaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.ReplyHolder
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testrun.MainThreadRetrofit

/** A picture kept by the back end shows in the app: a reply's attached photo on the type-1 post screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MainThreadRetrofit::class], instrumentedPackages = ["retrofit2"])
class BackEndImageJobTest {
    @get:Rule
    val backend = StandIn.Backend(appType = 1)

    @Test
    fun aPhotoAttachedToAReplyShowsOnThePostScreen() {
        // Earlier, a reply to the picnic post was sent with a photo (uploaded, then posted by its id).
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        val upload = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "stall.png", png.toRequestBody("image/png".toMediaType())).build()
        val fileId = OkHttpClient().newCall(Request.Builder().url(backend.server.baseUrl() + "v1/files/upload")
            .header("Authorization", "Bearer " + backend.token).post(upload).build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("result").getString("id") }
        StandIn.dataServer(backend.server, backend.token, "FeedDataServer", "postComment",
            """{"feedElementId":"fee-2","textBody":"<p>Our stall</p>","contentDocumentId":"$fileId"}""")

        val intent = Intent(BaseApplication.instance, FeedBaseActivity::class.java).putExtra("feedId", "fee-2")
        val screen = Robolectric.buildActivity(FeedBaseActivity::class.java, intent).setup().get().overlayFragment as ReplyFragment
        backend.until { screen.replies.any { it.body == "<p>Our stall</p>" } }
        screen.repliesList.measure(0, 0)
        screen.repliesList.layout(0, 0, 1080, 5000)
        val row = screen.repliesList.findViewHolderForAdapterPosition(screen.replies.indexOfFirst { it.body == "<p>Our stall</p>" }) as ReplyHolder
        val shown = { (row.singleImage.drawable as? BitmapDrawable)?.bitmap?.takeIf { it.width == 40 } }
        backend.until { shown() != null }
        assertEquals(listOf(40, 30), shown()?.let { listOf(it.width, it.height) })
    }
}
