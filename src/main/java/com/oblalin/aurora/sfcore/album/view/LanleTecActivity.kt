package com.oblalin.aurora.sfcore.album.view

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.f
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.album.AlbumRepository
import app.album.PageRepository
import app.album.RepositorySource
import app.albummodel.AlbumItem
import app.albummodel.LikeEvent
import app.albummodel.LikedState
import app.callbacks3.CallbackDispatcher
import app.dispatch.DispatchTask
import app.lanletec.LikeToggleCallback
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.databinding2.PreviewBinding
import app.lanletec.LanleTecViewModel
import app.listeners.ClickDispatcher
import app.viewmodel.RepositoryViewModelFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.oblalin.aurora.recognition_hub.base.BaseActivity
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ContentDetailEntry
import com.simpplr.cb.envestnet.R
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import databinding.ActivityAlbumViewerBinding
import network.NetworkState
import network.NetworkStateEvent

/**
 * Full-screen viewer of a list of images and videos, opened at "position" (or at the medium "mediaid").
 * The list comes as JSON in "myjsons": urls, or media objects with a url, a video flag and a caption;
 * without it, the album "contentId"'s media.
 */
open class LanleTecActivity : BaseActivity() {

    /** One page of the viewer; an album's medium has its id and like state. */
    class MediaPage(val url: String, val isVideo: Boolean, val caption: String?, val id: String? = null, liked: Boolean = false, likes: Int = 0) {
        val like = AlbumItem().apply { likedState = LikedState().apply { isLike = liked; likeCount = likes } }
    }

    lateinit var binding: ActivityAlbumViewerBinding
    lateinit var viewModel: LanleTecViewModel

    val pages = ArrayList<MediaPage>()
    private lateinit var picasso: Picasso
    private var connectivityCallback: ConnectivityManager.NetworkCallback? = null

    /** Layouts of the viewer and of one page; the type-2 viewer uses its own. */
    protected open val viewerLayout: Int = R.layout.sf_activity_fullscreen_view
    protected open val pageLayout: Int = R.layout.sf_layout_fullscreen_image

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAlbumViewerBinding.inflate(layoutInflater, viewerLayout)
        setContentView(binding.root)
        textViewOfflineText = binding.textViewOfflineText
        picasso = Picasso.Builder(this).downloader(OkHttp3Downloader(app.ui.AppUtils.createHttpClient())).build()
        viewModel = f(this, RepositoryViewModelFactory("lanleTecRepository", 0)).B(LanleTecViewModel::class.java)

        binding.backButton.setOnClickListener { finish() }
        binding.retryButton.setOnClickListener(retryListener())
        binding.captionText.setOnClickListener {
            expandCaption(this, binding.captionText, binding.viewPager.currentItem)
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showPageInfo(position)
        })
        viewModel.mediaItems.observe(this) { showPages(it as List<*>?) }
        binding.likeButton.setOnClickListener { toggleLike(binding.viewPager.currentItem) }
        viewModel.likedIcon.observe(this) { binding.likeButton.setImageResource(it as Int) }
        viewModel.likedLabel.observe(this) { binding.likeButton.tag = it }
        viewModel.likeCountState.observe(this) { binding.likeCountText.text = it.toString() }
        // A like the back end refused is undone (LikeToggleCallback): the page shows it again.
        viewModel.likeEvents.observe(this) { (it as? LikeEvent)?.let { event -> viewModel.updateLikeState(event.index) } }

        alreadyconnected = app.ui.AppUtils.isNetworkAvailable()
        watchConnectivity()
        val albumId = intent.getStringExtra("contentId")
        if (intent.getStringExtra("myjsons") == null && !albumId.isNullOrEmpty()) loadAlbum(albumId)
        else viewModel.mediaItems.value = readPages(intent.getStringExtra("myjsons"))
    }

    /** A push names only the album (contentId) and its medium (mediaid): the album's media are asked for. */
    private fun loadAlbum(albumId: String) {
        binding.loader.visibility = View.VISIBLE
        viewModel.addToDisposable(Observable.create(RepositorySource(PageRepository(), albumId, 1))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.mediaItems.value = readPages(Gson().toJson((it as ContentDetailEntry).result.listOfMediaFiles)) },
                { viewModel.mediaItems.value = null }))
    }

    override fun onDestroy() {
        connectivityCallback?.let {
            (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).unregisterNetworkCallback(it)
        }
        super.onDestroy()
    }

    /** The retry of a list that couldn't be read: the loader shown, the list asked again (type 2: ClickDispatcher 19). */
    protected open fun retryListener() = View.OnClickListener {
        binding.retryLayout.visibility = View.GONE
        binding.loader.visibility = View.VISIBLE
        viewModel.reload()
    }

    /** Loads the media again, as after coming back online; [force] also drops what is shown. */
    fun loadMedia(force: Boolean) {
        if (force) pages.clear()
        binding.loader.visibility = View.VISIBLE
        viewModel.reload()
    }

    fun loadData(force: Boolean) = loadMedia(force)


    /** Plays the video of page [position] in place of its still image. */
    fun playVideo(position: Int) {
        val page = pages.getOrNull(position) ?: return
        val holder = (binding.viewPager.getChildAt(0) as? RecyclerView)
            ?.findViewHolderForAdapterPosition(position) as? PageHolder ?: return
        val container = holder.binding.videoContainer
        container.removeAllViews()
        val video = VideoView(this)
        container.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
        holder.binding.image.visibility = View.GONE
        video.setVideoURI(Uri.parse(page.url))
        video.setOnErrorListener { _, _, _ ->
            holder.binding.layoutError.visibility = View.VISIBLE
            true
        }
        video.start()
    }

    private fun showPages(list: List<*>?) {
        binding.loader.visibility = View.GONE
        if (list == null) {
            binding.retryLayout.visibility = View.VISIBLE
            return
        }
        binding.retryLayout.visibility = View.GONE
        pages.clear()
        list.forEach { if (it is MediaPage) pages.add(it) }
        viewModel.likeItems = pages.map { it.like }
        viewModel.likeStates.clear()
        viewModel.likeStates.addAll(pages.map { it.like.likedState!! })
        viewModel.totalLikes = viewModel.likeStates.sumOf { it.likeCount }
        binding.viewPager.adapter = PageAdapter()
        val asked = pages.indexOfFirst { it.id != null && it.id == intent.getStringExtra("mediaid") }
        val start = (if (asked >= 0) asked else intent.getIntExtra("position", 0)).coerceIn(0, maxOf(pages.size - 1, 0))
        binding.viewPager.setCurrentItem(start, false)
        showPageInfo(start)
    }

    private fun showPageInfo(position: Int) {
        binding.counterText.text = if (pages.size > 1) "${position + 1}/${pages.size}" else ""
        val caption = pages.getOrNull(position)?.caption
        binding.captionText.text = caption
        binding.captionText.maxLines = 2
        binding.captionText.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An album's medium (its callers say "album") shows its like and count.
        val fromAlbum = "album" in listOf(intent.getStringExtra("comingfrom"), intent.getStringExtra("comingFrom"))
        binding.likeButton.visibility = if (fromAlbum && pages.getOrNull(position)?.id != null) View.VISIBLE else View.GONE
        binding.likeCountText.visibility = binding.likeButton.visibility
        if (binding.likeButton.visibility == View.VISIBLE) viewModel.updateLikeState(position)
    }

    /** Likes or unlikes the medium of page [position] at once, and asks the back end; a refusal undoes it (LikeToggleCallback). */
    private fun toggleLike(position: Int) {
        val state = viewModel.likeStates.getOrNull(position) ?: return
        val liked = !state.isLike
        state.isLike = liked
        state.likeCount += if (liked) 1 else -1
        viewModel.totalLikes += if (liked) 1 else -1
        viewModel.updateLikeState(position)
        val request = hashMapOf<String, Any>("mediaId" to pages[position].id!!, "action" to if (liked) "like" else "unlike")
        viewModel.addToDisposable(Observable.create(DispatchTask(20, AlbumRepository(), request))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, LikeToggleCallback(viewModel, liked, position, true, likeKind)))
    }

    /** LikeToggleCallback's kind for this viewer's type (0: type 1). */
    protected open val likeKind: Int = 0

    /** Reads the pages from the JSON list; null when the list can't be read. */
    private fun readPages(json: String?): List<MediaPage>? {
        if (json.isNullOrEmpty()) return null
        return try {
            JsonParser.parseString(json).asJsonArray.mapNotNull { toPage(it) }
        } catch (e: Exception) {
            null
        }
    }

    private fun toPage(element: JsonElement): MediaPage? {
        if (element.isJsonPrimitive) return MediaPage(element.asString, false, null)
        if (!element.isJsonObject) return null
        val o = element.asJsonObject
        fun text(vararg keys: String): String? =
            keys.firstNotNullOfOrNull { k -> o.get(k)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() } }
        val url = text("url", "fileUrl", "imageUrl", "img", "imgTHUMB720BY480URL", "thumbnailImg", "imgTHUMB240BY180URL", "thumbnailUrl") ?: return null
        val type = text("type", "fileType", "mediaType")
        val isVideo = o.get("isVideo")?.takeIf { it.isJsonPrimitive }?.asBoolean == true ||
            type?.contains("video", ignoreCase = true) == true
        return MediaPage(url, isVideo, text("caption", "description", "title"), text("id"),
            o.get("isLiked")?.takeIf { it.isJsonPrimitive }?.asBoolean == true, text("likeCount")?.toIntOrNull() ?: 0)
    }

    /** Hands a connectivity change to the viewer's network handling (offline banner, reload). */
    protected open fun onNetworkEvent(event: NetworkStateEvent) {
        CallbackDispatcher(this, 6).invoke(event)
    }

    /** Posts connectivity changes to the viewer the way the app's network events reach it. */
    private fun watchConnectivity() {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = post(NetworkState.NETWORK_STATE_CONNECTED)
            override fun onLost(network: Network) = post(NetworkState.NETWORK_STATE_NOT_CONNECTED)
            private fun post(state: NetworkState) {
                val event = NetworkStateEvent()
                event.state = state
                onNetworkEvent(event)
            }
        }
        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).registerDefaultNetworkCallback(callback)
        connectivityCallback = callback
    }

    class PageHolder(val binding: PreviewBinding) : RecyclerView.ViewHolder(binding.root)

    inner class PageAdapter : RecyclerView.Adapter<PageHolder>() {
        override fun getItemCount(): Int = pages.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
            PageHolder(PreviewBinding.inflate(LayoutInflater.from(parent.context), pageLayout, parent))

        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val page = pages[position]
            holder.binding.videoContainer.removeAllViews()
            holder.binding.videoContainer.visibility = View.GONE
            holder.binding.layoutError.visibility = View.GONE
            holder.binding.image.visibility = View.VISIBLE
            picasso.load(page.url).into(holder.binding.image)
            holder.binding.imgPlay.visibility = if (page.isVideo) View.VISIBLE else View.GONE
            holder.binding.imgPlay.setOnClickListener(ClickDispatcher(holder.binding.imgPlay, this@LanleTecActivity, position, playType))
        }
    }

    /** ClickDispatcher type that plays a page's video in this viewer. */
    protected open val playType: Int = 8

    companion object {
        /** Shows the whole caption of page [position], or folds it back to two lines. */
        @JvmStatic
        fun expandCaption(activity: LanleTecActivity, textView: TextView, position: Int) {
            if (position != activity.binding.viewPager.currentItem) return
            textView.maxLines = if (textView.maxLines == 2) Int.MAX_VALUE else 2
        }
    }
}
