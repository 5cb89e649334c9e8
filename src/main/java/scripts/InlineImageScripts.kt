package scripts

import app.view.InlineImageHelper
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage

/** Scripts of the type-1 event body. */
object InlineImageScripts {
    /** Swaps the matching <img> source for the cached base64 data. */
    @JvmStatic
    fun buildScript(inlineImage: InlineImage, imageData: String): String? =
        InlineImageHelper.buildImageScript(inlineImage, imageData)
}
