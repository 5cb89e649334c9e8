package app.view

import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.InlineImage

/** Scripts that the content detail web views run. */
object InlineImageHelper {
    /** Swaps the source of the body's <img> whose id is the image's file id for the cached base64 data. */
    @JvmStatic
    fun buildImageScript(inlineImage: InlineImage, imageData: String): String? {
        val fileId = inlineImage.fileId ?: return null
        return " var imgs = document.getElementsByTagName('img');\n for (var i = 0; i < imgs.length; i++) {\n if(imgs[i].id == '" +
            fileId + "'){ imgs[i].src='data:image/" + inlineImage.type + ";base64," + imageData + "';}}\n"
    }
}
