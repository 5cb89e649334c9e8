/*
 * Shows a paged list of favourite people and keeps it in step with favourite changes. onCreateView
 * builds the view model and binding, and onViewCreated sets up the recycler view, runs the first
 * load through the companion's loadPeople and wires observers for list changes, pull-to-refresh,
 * scroll paging and FavouriteEvents on the shared PrimarySource subject. handleFavouriteClick
 * publishes a FavouriteEvent on that subject, then sends the request on the io scheduler and takes
 * results on the ui scheduler. Ids gathered in pendingPeopleIds are taken out of the list at the
 * next onResume.
 */
package com.oblalin.aurora.sfcore.favourites.people.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator
import app.content.adapter2.ContentAdapter
import analytics2.AnalyticsLogger
import callbacks.EmptyCallback
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.favourites.FavouriteListener
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular
import app.config2.AppPreferences
import consumer.ActionConsumer
import consumer.ErrorConsumer
import databinding.SfFragmentCommonListingPeopleBinding
import app.dispatch.DispatchTask
import feed.event.FavouriteEvent
import app.logging.PrimarySource
import app.viewmodel.RepositoryViewModelFactory
import handlers.FavouriteEventHandler
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.tasks.Utils
import app.ui.AppUtils
import io.reactivex.subjects.PublishSubject
import observer.PeopleListObserver
import pagination.ScrollListener
import people.PeopleLoadObserver
import people.PeopleViewModel

class FavouritePeopleFragment : BaseFragment(), FavouriteListener {

    /**
     * Set in onCreateView, so loadPeople, onResume and the handlers must not run before it, or the
     * lateinit access throws.
     */
    lateinit var viewModel: PeopleViewModel

    lateinit var binding: SfFragmentCommonListingPeopleBinding
    /**
     * Read and filled through unfavoritedIds, and emptied in onResume once each id has been
     * applied to the list.
     */
    val pendingPeopleIds = ArrayList<String>()
    /** The ids un-favourited while the list shows, as the favourite-change handlers call them. */
    val unfavoritedIds get() = pendingPeopleIds

    /**
     * Holds this fragment's own subscriptions, while request subscriptions go to the view model
     * through addToDisposable.
     */
    val disposables = CompositeDisposable();

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val factory = RepositoryViewModelFactory("favouritePeopleRepository", 0)
        viewModel = androidx.appcompat.app.f(this, factory).B(PeopleViewModel::class.java)
        binding = DataBindingUtil.inflate(inflater, R.layout.sf_fragment_common_listing_people, container, false, null)
        // Lets LiveData bound in the layout update the views with this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        binding.viewModel = viewModel

        // When the fragment has no context the adapter stays unset, and the later adapter calls
        // are skipped through the safe call.
        context?.let {
            binding.adapter = ContentAdapter(it, this)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // clear keeps the container usable, so a view created again can add new subscriptions to
        // it.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // After dispose, any later add is disposed at once instead of kept.
        disposables.dispose()

        super.onDestroy()
    }

    override fun onResume() {
        // For each pending id, the first person with a matching peopleId is removed and the list
        // is pushed again. For example, people [a, b, c] with pending [b] becomes [a, c], and
        // pending [a] on a one-person list [a] shows the empty message common_no_list_item.
        if (pendingPeopleIds.size > 0) {
            for (id in pendingPeopleIds) {
                if (viewModel.people.size > 0) {
                    for (peopleItem2 in viewModel.people) {
                        if (peopleItem2?.peopleId == id) {
                            viewModel.people.remove(peopleItem2)
                            viewModel.peopleLiveData.m(viewModel.people)
                            binding.adapter?.d();
                            if (viewModel.people.size < 1) {
                                viewModel.emptyVisibility.m(View.VISIBLE)
                                viewModel.emptyMessage.m(context?.getString(R.string.common_no_list_item))
                            }
                            // Stopping right after the remove ends the loop before the changed
                            // list is iterated further, and only the first match per id is
                            // removed.
                            break
                        }
                    }
                }
            }
            // Clearing stops the same ids from being applied on the next resume.
            pendingPeopleIds.clear()
        }
        super.onResume()

    }

    override fun handleFavouriteClick(peopleId: String, action: String, favourite: Boolean, type: String) {
        // A LinkedHashMap keeps peopleId ahead of action in the request.
        val requestParam = LinkedHashMap<String, String>()
        requestParam.put("peopleId", peopleId)
        requestParam.put("action", action)
        val favouriteEvent = FavouriteEvent()
        favouriteEvent.peopleId = peopleId
        favouriteEvent.isFavourite = favourite
        (PrimarySource.getInstance().target as PublishSubject<Any>).onNext(favouriteEvent)
        val repository = viewModel.repository
        val schedulerProvider = viewModel.schedulerProvider
        // The ErrorConsumer gets the view model, peopleId and the requested favourite state to
        // deal with a failed request. The FavouriteEvent above has already gone out before this
        // request starts, whatever its outcome.
        viewModel.addToDisposable(Observable.create(DispatchTask(10, repository, requestParam))
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(ActionConsumer(9, EmptyCallback.INSTANCE), ActionConsumer(10, ErrorConsumer(2, viewModel, peopleId, favourite))))
        // Logged when the click happens, not after the request succeeds.
        AnalyticsLogger.logPeopleFavorite(peopleId, favourite);
    }

    /** A pull-to-refresh reload of the favourite people. */
    fun loadFavoritePeople(isRefresh: Boolean = false) = loadPeople(this, false, isRefresh)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setItemAnimator(DefaultItemAnimator())
        // Clearing the pool drops any views recycled from an earlier layout.
        binding.recyclerView.getRecycledViewPool().clear()

        // showProgressBar=true empties the current list and shows the progress indicator before
        // fetching from offset "0".
        loadPeople(this, true)


        // Observe change
        viewModel.peopleLiveData.observe(viewLifecycleOwner, PeopleListObserver(this, 2))
        // Pull to refresh
        binding.refreshLayout.setOnRefreshListener {
            // Passing showProgressBar as well also clears the list before the reload.
            loadPeople(this, true, true)
        }
        // Scroll event for pagination
        binding.recyclerView.addOnScrollListener(ScrollListener(this, 1))

        // This subscription to the shared source is kept in disposables and released in onDestroyView.
        disposables.add((PrimarySource.getInstance().target as PublishSubject<Any>).subscribe(ActionConsumer(8, FavouriteEventHandler(this, 12))))
        // The !! throws if the logger instance is null.
        AnalyticsLogger.instance!!.runDelayed(activity, "event_favorite_people", null)
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // The isAdded check keeps viewModel from being read before onCreateView has set it.
        if (isAdded && isVisibleToUser) {
            viewModel.isRemoveFromList = false
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        private val DEFAULT_VALUE = 0

        /**
         * Only one load runs at a time, guarded by isLoading, which this method sets to true.
         */
        internal fun loadPeople(fragment: FavouritePeopleFragment, showProgressBar: Boolean = false, pullToRefresh: Boolean = false) {
            // A detached fragment has no context, so the load is skipped silently.
            val context = fragment.context ?: return
            if (fragment.viewModel.isLoading) {
                // A refresh gesture during a running load just stops the spinner and keeps refresh
                // enabled.
                if (pullToRefresh) {
                    fragment.binding.refreshLayout.setEnabled(true)
                    fragment.binding.refreshLayout.setRefreshing(false)
                }
                return
            }
            // requireView throws if the fragment has no view, so this needs onViewCreated to have
            // run.
            fragment.requireView().findViewById<CustomTextView_Regular>(R.id.noresultstextviewText).setVisibility(View.GONE)
            fragment.requireView().findViewById<RelativeLayout>(R.id.rLayoutNodataAvailable).setVisibility(View.GONE)
            // The page size comes from AppPreferences and is sent as the "size" string, for
            // example 20 becomes "20".
            val strListingCount = AppPreferences.getListingCount().toString()
            var list = fragment.viewModel.peopleLiveData
            var peopleItem2s = fragment.viewModel.people
            if (showProgressBar) {
                fragment.viewModel.progressVisibility.m(View.VISIBLE)
                peopleItem2s.clear()
                list.m(peopleItem2s)
            }
            list.m(peopleItem2s)
            fragment.viewModel.emptyVisibility.m(View.GONE)
            fragment.viewModel.isLoading = true
            val requestParam = Utils.createWeakMapOfPairs("term", "", "filter", "people")

            var queryNextPageToken = fragment.viewModel.nextPageOffset

            // The stored offset is only sent when paging forward.
            // A fresh load, a refresh or a zero offset restarts at "0". For example, offset 20
            // sends "20", while pull-to-refresh sends "0".
            val nextPageLimit = if (!pullToRefresh && !showProgressBar && queryNextPageToken > 0) {
                queryNextPageToken.toString()
            } else "0"
            requestParam.put("nextPageToken", nextPageLimit)
            requestParam.put("size", strListingCount)
            val request = AppUtils.mapToJson(requestParam)
            val repository = fragment.viewModel.repository
            val schedulerProvider = fragment.viewModel.schedulerProvider
            // Success and error both go to PeopleLoadObserver with the same pullToRefresh flag,
            // told apart only by its last argument, 0 or 1.
            fragment.viewModel.addToDisposable(Observable.create(DispatchTask(11, repository, request))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ActionConsumer(11, PeopleLoadObserver(fragment.viewModel, context, pullToRefresh, 0)), ActionConsumer(12, PeopleLoadObserver(fragment.viewModel, context, pullToRefresh, 1))))
        }
    }
}
