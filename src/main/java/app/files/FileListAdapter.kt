/*
 * Binds a list of attached files into RecyclerView rows, each showing a title, a formatted size, a
 * source tag with an optional icon, and a preview that is either a loaded thumbnail or a file-type
 * label. onCreateViewHolder inflates the row layout and builds a FileRowViewHolder, and building
 * that holder also replaces this adapter's context with the row's context. onBindViewHolder then
 * sets both the content and the visibility of each row view for the item, since rows are recycled
 * and would otherwise keep an earlier item's state. A click on a row goes to a
 * FeedbackObserverFunction built from the item, this adapter and the holder.
 */
package app.files

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.awards.UiUtils
import app.context.BaseApplication
import app.core2.ErrorLogger
import app.ui.AppUtils
import app.devicetoken.MyUtility
import app.image.ImageRequest
import network3.ImageLoader
import listeners.FeedbackObserverFunction
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.AttachedFile
import com.oblalin.aurora.zeus.views.AdvancedWebView
import okio.v

class FileListAdapter (
        val hideBottomLine: Boolean,
        val webView: AdvancedWebView?,
        val items: List<AttachedFile?>?,
        var context : Context?,
        var siteId: String ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // The built instance is not kept.
        Picasso.Builder(BaseApplication.appContext)
                .downloader(OkHttp3Downloader(AppUtils.getHttpClient()))
                .build().shutdown()
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so RecyclerView never binds a position and the items!!
        // in onBindViewHolder is not reached.
        return items?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rowView: FileRowViewHolder = holder as FileRowViewHolder
        val item = items!![position]?:return
        // Only position 2 loses its bottom line, and only when hideBottomLine is true; with the
        // flag set, positions 0 and 1 still show it. The else branch restores the line on recycled
        // rows.
        if (position == 2 && this.hideBottomLine) {
            rowView.bottomLine.visibility = View.GONE
        } else {
            rowView.bottomLine.visibility = View.VISIBLE
        }

        val itemContext=item.context
        // With a null or empty context, the tag and icon are hidden.
        if (itemContext!=null && itemContext.isNotEmpty()){
            // Google Drive is detected through AppUtils, while box and sharepoint are matched
            // ignoring case, so "SharePoint" also matches. Only the sharepoint case shows the
            // icon. Any other context hides both the tag and the icon.
            val isGoogleDrive= AppUtils.isGoogleDrive(itemContext)
            val tagText= rowView.tagText
            if (isGoogleDrive){
                tagText.text = BaseApplication.appContext.resources.getString(R.string.file_gdrive)
                tagText.visibility = View.VISIBLE
                ViewUtils.hideView(rowView.iconImage)
            }else if (itemContext.equals("box", ignoreCase = true)){
                tagText.text = v.l0(BaseApplication.appContext.resources.getString(R.string.globalsearch_box))
                tagText.visibility = View.VISIBLE
                ViewUtils.hideView(rowView.iconImage)
            }else if (itemContext.equals("sharepoint", ignoreCase = true)){
                tagText.text = v.l0(BaseApplication.appContext.resources.getString(R.string.globalsearch_sharepoint))
                ViewUtils.showView(tagText)
                ViewUtils.showView(rowView.iconImage)
                rowView.iconImage.setBackgroundResource(R.drawable.sharepoint)
            }else{
                ViewUtils.hideView(rowView.iconImage)
                ViewUtils.hideView(rowView.tagText)
            }
        } else {
            ViewUtils.hideView(rowView.iconImage)
            ViewUtils.hideView(rowView.tagText)
        }

        val isNetworkAvailable=AppUtils.isNetworkAvailable()
        val filePreviewImage = rowView.filePreviewImage
        val extensionText = rowView.extensionText
        val previewImage = rowView.previewImage
            // The preview is chosen in this order: a native_video item with a non-empty
            // thumbnailImg while the network is up, then any non-empty 240x180 thumbnail URL
            // whatever the network state, then a text label from the type, then the plain file
            // image. item.context may be null here, and Kotlin's String?.equals then returns
            // false.
            if (isNetworkAvailable && (item.context.equals("native_video",ignoreCase = true) && item.thumbnailImg != null && item.thumbnailImg!!.isNotEmpty())){

                previewImage.visibility = View.VISIBLE
                filePreviewImage.visibility = View.GONE
                extensionText.visibility = View.GONE
                val TEAMS_ATTACHMENT_IMAGE_URL=item.thumbnailImg!!
                ImageLoader(ImageRequest(TEAMS_ATTACHMENT_IMAGE_URL,previewImage,2).apply {
                    transform = MyUtility.createMaterialShape(this@FileListAdapter.context)
                    placeholderRes = R.drawable.file_small
                }).loadInto()
            } else if (item.imgTHUMB240BY180URL!=null && item.imgTHUMB240BY180URL!!.isNotEmpty() ){
                previewImage.visibility = View.VISIBLE
                filePreviewImage.visibility = View.GONE
                extensionText.visibility = View.GONE
                val imgTHUMB240BY180URL=item.imgTHUMB240BY180URL!!
                ImageLoader(ImageRequest(imgTHUMB240BY180URL,previewImage,2).apply {
                    transform = MyUtility.createMaterialShape(this@FileListAdapter.context)
                    placeholderRes = R.drawable.file_small
                }).loadInto()
            } else if (item.type != null && item.type!!.isNotEmpty()) {
                previewImage.visibility = View.GONE
                filePreviewImage.visibility = View.VISIBLE
                extensionText.visibility = View.VISIBLE
                extensionText.text = v.N(item.type.toString())
            } else {
                previewImage.visibility = View.GONE
                filePreviewImage.visibility = View.VISIBLE
                extensionText.visibility = View.GONE
            }

        // An empty title is hidden rather than shown as a blank line.
        if (item.title == null || item.title!!.isEmpty()) {
            rowView.titleText.visibility = View.GONE
        } else {
            rowView.titleText.text = item.title
            rowView.titleText.visibility = View.VISIBLE
        }
        try {
            // A size of 0 hides the size text. Any exception raised while formatting is logged,
            // and the size text is hidden instead of failing the bind.
            if (item.size != 0) {
                rowView.sizeText.text = UiUtils.prefixIfPresent(MyUtility.formatFileSize(item.size.toLong()))
                rowView.sizeText.visibility = View.VISIBLE
            } else {
                rowView.sizeText.visibility = View.GONE
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            e.printStackTrace()
            rowView.sizeText.visibility = View.GONE
        }

        // A new listener is made on each bind, so a recycled row reports the item it currently
        // shows.
        val listener = FeedbackObserverFunction(21, item, this@FileListAdapter, rowView)
        rowView.rootView.setOnClickListener(listener)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself. The parent is
     * still passed so the row's layout params are resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.content_files_adapter_row, parent, false)
        return FileRowViewHolder(this, v)
    }
}
