package adapter

import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util2.DependencyProvider
import com.oblalin.aurora.zeus.album.callback.IImageAdapterCallback
import com.oblalin.aurora.zeus.model.feed.FeedAttachment

/**
 * The type-2 album attachment screen's pager: each page shows one picked item full size; a tap on
 * it goes to [callback] as a click on that image.
 */
class AlbumMediaPagerAdapter(val callback: IImageAdapterCallback) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Kept in the same order as the thumbnail strip's list. */
    val mediaList: ArrayList<FeedAttachment?> = ArrayList()

    private val glideManager by lazy { DependencyProvider.requestProvider.requestManager() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        return object : RecyclerView.ViewHolder(imageView) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mediaList[position] ?: return
        val imageView = holder.itemView as ImageView
        item.url?.let { glideManager.load(Uri.parse(it)).into(imageView) }
        imageView.setOnClickListener { callback.clickOnImage(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = mediaList.size

    override fun getItemId(position: Int): Long = mediaList[position]?.uniqueId?.hashCode()?.toLong() ?: position.toLong()
}
