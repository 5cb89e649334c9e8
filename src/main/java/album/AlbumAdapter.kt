/*
 * Shows album photos and videos in a RecyclerView. Each bound row gets the item's video flag
 * pushed into its data binding, a thumbnail loaded through Picasso, and a click handler that
 * reports the item to the callback. The item list is replaced through updateAlbumList, which diffs
 * the old contents against the new ones before swapping them in. A single Picasso instance, built
 * on first use, is shared by all adapters through the companion object.
 */
package album

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r0_2

import fb.ImageCache
import app.context.BaseApplication
import app.databinding2.AlbumItemBinding
import app.databinding2.AlbumItemBindingImpl
import androidx.recyclerview.widget.DiffUtil
import app.util.ListUtils
import app.ui.AppUtils

import com.simpplr.cb.envestnet.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.c0_2
import com.squareup.picasso.f0_2
import com.squareup.picasso.k0_2
import com.squareup.picasso.k_2
import com.squareup.picasso.OkHttp3Downloader
import com.oblalin.aurora.sfcore.contentdetail.album.IAlbumAdapterCallback
import com.oblalin.aurora.sfcore.model.ContentDetails.ContentDetail.ContentDetailItem

import okio.v

class AlbumAdapter(
    val showMedia: Boolean, val filterId: String?, val context: Context,
    val callback: IAlbumAdapterCallback
) :
    r0_2() {
    // Picasso assembled from the application context, an OkHttp downloader, a cache, stats and a dispatcher
    val picasso: c0_2 = sharedPicasso ?: run {
        val appContext = BaseApplication.instance
            ?: throw IllegalArgumentException("Context must not be null.")
        val applicationContext = appContext.applicationContext
        val downloader = OkHttp3Downloader(AppUtils.getOkHttpClient())
        val cache = ImageCache(applicationContext)
        val executorService = f0_2()
        val requestTransformer = Picasso.RequestTransformer.IDENTITY
        val stats = k0_2(cache)
        val dispatcher = k_2(applicationContext, executorService, c0_2.m, downloader, cache, stats)
        c0_2(applicationContext, dispatcher, cache, null, requestTransformer, stats).also { sharedPicasso = it }
    }
    /**
     * Holds ContentDetailItem entries typed as Any. Binding casts each element, so any other type
     * fails with ClassCastException.
     */
    val albumMediaList = ArrayList<Any>()
    var showCaptions = false
    /**
     * Passed to the click callback, with null sent as an empty string.
     */
    var albumTitle: String? = null
    private var requestedMediaOpened = false
    override fun m(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {

        // Inflated without attaching to parent, because RecyclerView attaches rows itself. The
        // cast assumes the layout yields an AlbumItemBinding.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.sf_album_adapter_videos_photos,
            parent,
            false,
            null
        ) as AlbumItemBinding
        return AlbumViewHolder(binding, picasso)
    }

    override fun l(holder: RecyclerView.ViewHolder, position: Int) {
        val contentDetailItem: ContentDetailItem = albumMediaList[position] as ContentDetailItem
        (holder as AlbumViewHolder).binding.thumbnailImage.requestLayout()
        // store the video flag, mark it dirty, notify the change and rebind
        val videoFlag = contentDetailItem.isVideo
        val bindingImpl = holder.binding as AlbumItemBindingImpl
        bindingImpl.isVideo = videoFlag
        // The dirty bit is set under the binding's own lock, so it combines atomically with other
        // flag updates.
        synchronized(bindingImpl) {
            bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 1L
        }
        bindingImpl.notifyPropertyChanged(119)
        // Applies the binding now instead of on the next frame, so the row's video state is
        // updated before the thumbnail request starts.
        bindingImpl.executePendingBindings()

        val placeHolderDrawable: Drawable?
        AppUtils.tintResourceDrawable(R.drawable.album_detail_place_empty, context)
        placeHolderDrawable = ListUtils.getDrawable(context, R.drawable.album_detail_place_empty)
        // Prefers the 720x480 thumbnail, then the 240x180 one, and uses each only while the
        // network is available. For example, when offline, or when neither URL passes v.J, the
        // fixed fallback URL is used.
        val imageUrl = if (AppUtils.isNetworkAvailable() && v.J(contentDetailItem.imgTHUMB720BY480URL)) {
            AppUtils.toHttpsUrl(contentDetailItem.imgTHUMB720BY480URL)
        } else if (AppUtils.isNetworkAvailable() && v.J(contentDetailItem.imgTHUMB240BY180URL)) {
            AppUtils.toHttpsUrl(contentDetailItem.imgTHUMB240BY180URL)
        } else {
            "https://company.example"
        }

        // No Picasso request is made when the placeholder drawable cannot be obtained.
        if (placeHolderDrawable != null) {
            // request the thumbnail with the placeholder and load it into the image view
            val requestCreator = picasso.d(imageUrl)
            requestCreator.j(placeHolderDrawable)
            requestCreator.d = true
            requestCreator.a()
            requestCreator.f(holder.binding.thumbnailImage, null)
        }

        // When filterId names this item and is not the "nothing" marker, the first bind of that
        // row opens it as if clicked.
        if (!requestedMediaOpened && v.J(filterId) && filterId != "nothing" && filterId == contentDetailItem.id) {
            // The flag is adapter-wide, so the automatic open happens at most once per adapter,
            // even if the row is rebound.
            requestedMediaOpened = true
            notifyItemClicked(position, contentDetailItem.id)
        }

        holder.binding.itemContainer.setOnClickListener {
            // Looks up the position at click time, so the index reflects the list after any later
            // updateAlbumList.
            notifyItemClicked(albumMediaList.indexOf(contentDetailItem), contentDetailItem.id)
        }
    }

    fun notifyItemClicked(position: Int, id: String?) {
        var position = position
        val albumList: List<Any> = ArrayList()
        // Reads index 0 unconditionally, so the list must be non-empty. A public-album first entry
        // is dropped and the position shifted: clicking index 2 of [p, a, b] reports 1 within [a,
        // b].
        if ((albumMediaList[0] as ContentDetailItem).isViewForPublicAlbum) {
            position--
            (albumList as ArrayList<Any>).addAll((albumMediaList as ArrayList<Any>).subList(1, albumMediaList.size))
        } else {
            (albumList as ArrayList<Any>).addAll(albumMediaList as ArrayList<Any>)
        }
        var albumTitleNew = albumTitle
        if (albumTitleNew == null) {
            albumTitleNew = ""
        }
        callback.handleCallbackForAlbumItemClicked(position, showMedia, albumList, albumTitleNew, showCaptions, id)
    }

    override fun a(): Int {
        return albumMediaList.size
    }

    fun updateAlbumList(albumList: ArrayList<Any>) {
        // Computed before the list is cleared, because the callback compares the current
        // albumMediaList contents with the new ones.
        val diffUtilResult = DiffUtil.calculateDiff(
            AlbumDiffCallback(
                albumMediaList, albumList, 0
            )
        )
        albumMediaList.clear()
        albumMediaList.addAll(albumList)
        // Dispatched after the swap, so the adapter's count already matches the new list when
        // RecyclerView applies the changes.
        diffUtilResult.dispatchUpdatesTo(this)
    }

    companion object {
        // One instance, built from the application context, is reused by every adapter.
        private var sharedPicasso: c0_2? = null
    }
}
