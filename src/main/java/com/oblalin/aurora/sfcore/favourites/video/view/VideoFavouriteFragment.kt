/*
 * Hosts the favourite videos list and links the view model's LiveData to the loader, the empty
 * panel, the refresh spinner and the error display. Paging runs through the static loadVideos. A
 * tap on a row's favourite mark comes back through handleFavouriteClick, which updates the item,
 * the faded-id list and the server, then redraws. The faded-id list is shared state: the adapter
 * reads it when binding, and each first-page load clears it.
 */
package com.oblalin.aurora.sfcore.favourites.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.CallbackDispatcher
import app.config2.AppPreferences
import app.devicetoken.NetworkUtils
import app.logging.PrimarySource
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.simpplr.cb.envestnet.R
import databinding.SfFragmentCommonListingVideoBinding
import feed.event.FavouriteEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * The favourite videos tab of the type-1 favourites screen: the user's favourite videos, a page at
 * a time (the next page loads when the last row shows), with pull-to-refresh. A video
 * un-favourited elsewhere stays listed, faded, until the list is loaded again.
 */
class VideoFavouriteFragment : BaseFragment(), com.oblalin.aurora.sfcore.favourites.FavouriteListener {

    lateinit var viewModel: VideoFavouriteViewModel
    lateinit var binding: SfFragmentCommonListingVideoBinding
    /**
     * Ids un-favourited while this list is shown, with no duplicates; the adapter fades the
     * matching rows.
     */
    val unfavoritedVideoIds = ArrayList<String>()
    /**
     * Subscriptions tied to the view, cleared in onDestroyView so events stop reaching the
     * released binding.
     */
    private val disposables = CompositeDisposable()

    /** A video's favourite mark was tapped: the change is sent and the row follows it. */
    override fun handleFavouriteClick(recordId: String, action: String, isFavorite: Boolean, type: String) {
        // Only the first item with this id is updated; null entries never match because recordId
        // is non-null.
        viewModel.items.firstOrNull { it?.id == recordId }?.setFavorited(isFavorite)
        // Re-favouriting takes the id out, and un-favouriting adds it only once, so repeated taps
        // don't stack duplicates.
        if (isFavorite) unfavoritedVideoIds.remove(recordId) else if (!unfavoritedVideoIds.contains(recordId)) unfavoritedVideoIds.add(recordId)
        val params = java.util.WeakHashMap<String, Any>()
        params["action"] = if (isFavorite) "favorite" else "unfavorite"
        params["contentId"] = recordId
        app.callbacks2.SyncServerOperations.getInstance().updateFavorite(params, isFavorite, recordId, app.content.ContentType.FILE)
        // A full redraw is needed because the favourite state shows in each row's alpha and tag.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view model is scoped to the fragment, so its items outlive a rebuilt view; the check
        // near the end of onViewCreated relies on this.
        viewModel = ViewModelProvider(this)[VideoFavouriteViewModel::class.java]
        binding = SfFragmentCommonListingVideoBinding(null, inflater.inflate(R.layout.sf_fragment_common_listing_video, container, false))
        binding.adapter = VideoFavouriteAdapter(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = binding.adapter

        viewModel.videoList.observe(viewLifecycleOwner) { binding.adapter?.notifyDataSetChanged() }
        viewModel.progressVisibility.observe(viewLifecycleOwner) { binding.loader.visibility = it }
        viewModel.emptyVisibility.observe(viewLifecycleOwner) { binding.rLayoutNodataAvailable.visibility = it }
        viewModel.refreshing.observe(viewLifecycleOwner) { binding.swipeRefreshLayout.isRefreshing = it }
        // LiveData replays a held value as soon as it is observed, so an error left from an
        // earlier view would show again; this flag skips that one replay and lets later errors
        // through.
        var skipStoredError = viewModel.errorEvent.value != null
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            if (!skipStoredError) context?.let { viewModel.showNetworkFailError(it, error) }
            skipStoredError = false
        }

        // A pull-to-refresh starts again from page 1 without the progress bar, since the spinner
        // already shows.
        binding.swipeRefreshLayout.setOnRefreshListener { loadVideos(this, false, true, 1) }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as LinearLayoutManager
                // Loads only when scrolling down, when the last row is visible and when nextPage
                // is above 1, so a nextPage of 0 after the final page stops paging; repeated
                // scroll events during a load stop at the isLoading check in loadVideos.
                if (dy > 0 && viewModel.nextPage > 1 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
                    loadVideos(this@VideoFavouriteFragment, false, false, viewModel.nextPage)
                }
            }
        })
        // Favourites changed on other screens (CallbackDispatcher kind 13).
        val dispatcher = CallbackDispatcher(this, 13)
        // Only FavouriteEvent items from the shared subject reach the dispatcher, and the
        // subscription is disposed with the view.
        disposables.add((PrimarySource.getInstance().target as PublishSubject<Any>)
            .ofType(FavouriteEvent::class.java)
            .subscribe { dispatcher.invoke(it) })

        // An empty list gets a first load with the progress bar; after a view rebuild the kept
        // items are simply redrawn.
        if (viewModel.items.isEmpty()) loadVideos(this, true, false, 1) else binding.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    companion object {
        /**
         * Loads [page] of the favourite videos (1 starts over, forgetting the faded ones). Nothing
         * starts while a page loads or without network; a pull-to-refresh spinner is stopped then.
         */
        @JvmStatic
        fun loadVideos(fragment: VideoFavouriteFragment, showProgressBar: Boolean, pullToRefresh: Boolean, page: Int) {
            val viewModel = fragment.viewModel
            if (viewModel.isLoading || !NetworkUtils.isNetworkAvailable()) {
                if (pullToRefresh) fragment.binding.swipeRefreshLayout.isRefreshing = false
                return
            }
            if (showProgressBar) viewModel.progressVisibility.value = View.VISIBLE
            // Starting over forgets the faded ids, since the reloaded list holds only current
            // favourites.
            if (page <= 1) fragment.unfavoritedVideoIds.clear()
            // The page size comes from the listing count in app preferences.
            viewModel.loadVideos(page, AppPreferences.getListingCount())
        }
    }
}
