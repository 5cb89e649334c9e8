/*
 * Shows a paged or fixed list of people for an event in a pull-to-refresh RecyclerView. Paging
 * state, progress visibility and the backing list all live on a fragment-scoped
 * AttendingOrganizerViewModel. onViewCreated wires the observers and the adapter first and then
 * calls loadOrganizers. loadOrganizers either subscribes to one of two repository requests, with
 * results going to AlbumBodyHandler and AlbumErrorHandler, or builds NamedItems from a serialized
 * argument and publishes them directly. The navigation drawer is locked in onViewCreated and
 * onResume and unlocked in onDestroy.
 */
package com.oblalin.aurora.zeus.content_detail.event

import app.adapters.ListingAdapter
import app.album.AlbumBodyHandler
import app.album.AlbumErrorHandler
import app.album.AttendingOrganizerViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cache.NamedItem
import app.cache.OrganizerListResponse
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ListOfOrganizer
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.commons.views.CustomRecyclerView
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DrawerLocker
import databinding.AttendingOrganizerBinding
import app.recognition.handlers.ClickActionListener
import io.reactivex.Observable
import zeus.recognition.listeners.FragmentActionListener
import app.ui.observers.ObserverDispatcher
import org.json.JSONObject
import app.eventdetail.support.IndexedConsumer
import app.eventdetail.support.ViewModelObserver
import app.ui.MemberComparator
import app.viewmodel.RepositoryViewModelFactory

/**
 * Lists people for an event. Attendees, and organisers given no "list_of_organisers" argument
 * (the type-1 event screen's), are paged from the server; otherwise the list is built from that
 * serialized argument with no network call.
 */
class AttendingOrganizerFragment : BaseFragment() {


    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * Read from the "isAttending" argument in onViewCreated, so it stays false until then; it
     * chooses between the attendee request and the organiser paths in loadOrganizers.
     */
    var isAttending: Boolean = false
    lateinit var binding: AttendingOrganizerBinding
    lateinit var viewModel: AttendingOrganizerViewModel
    /**
     * Built over viewModel.organizers, the same list reference that the local branch of
     * loadOrganizers clears and refills in place.
     */
    lateinit var organizerAdapter: ListingAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.organizers_list_fragment, container, false)
        binding.lifecycleOwner = this
        // Scoping the provider to this fragment keeps one view model, and its nextPageToken, for
        // as long as the fragment lives, so the paging state survives view recreation.
        viewModel = ViewModelProvider(this, RepositoryViewModelFactory("organizesrRepository", 2)).get(AttendingOrganizerViewModel::class.java)
        binding.viewModel = viewModel
        return binding.root
    }

    /**
     * Releases the drawer lock taken in onViewCreated and onResume; once detached, activity is
     * null and the safe call skips the unlock.
     */
    override fun onDestroy() {
        val activity = activity as DrawerLocker?
        activity?.unlockDrawer()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isAttending = arguments?.getBoolean("isAttending")?:false
        view.findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(e_2.g())
        view.findViewById<CustomTextView_Semibold>(R.id.textviewHeader).text = arguments?.getString("title")
        view.findViewById<RelativeLayout>(R.id.backbutton_action).setOnClickListener(ClickActionListener(this, 13))
        val linearLayoutManager = LinearLayoutManager(context)
        view.findViewById<CustomRecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicate observers.
        viewModel.organizersLiveData.observe(viewLifecycleOwner, ObserverDispatcher(26, ViewModelObserver(this, 0)))
        viewModel.messageLiveData.observe(viewLifecycleOwner, ObserverDispatcher(27, ViewModelObserver(this, 1)))

        // The adapter must be attached before loadOrganizers runs, because the local branch
        // publishes synchronously within that call.
        organizerAdapter = ListingAdapter(this, context, viewModel.organizers)
        view.findViewById<CustomRecyclerView>(R.id.recycler_view).adapter = organizerAdapter

        loadOrganizers(true, false)

        view.findViewById<PullRefreshLayout>(R.id.activity_main_swipe_refresh_layout_organizers).setOnRefreshListener(FragmentActionListener(this, 0))
        (getActivity() as DrawerLocker?)?.lockDrawer()
    }

    fun loadOrganizers(showProgress: Boolean, isLoadMore: Boolean) {
        // The request path runs when showing attendees or when no "list_of_organisers" argument
        // exists. Example: isAttending false with the argument present takes the local else
        // branch.
        if (isAttending || arguments?.containsKey("list_of_organisers") != true) {
            // With no context or no arguments nothing happens at all, and isLoading is not set.
            context?.let { context ->
                arguments?.let { arguments ->
                    val attending = isAttending
                    val contentId: String = arguments.getString("contentId", "")
                    val siteId: String = arguments.getString("siteid", "")
                    // Paging state and progress live on the view model; the request is built here.
                    val mapData: MutableMap<String, Any> = LinkedHashMap()
                    viewModel.isLoading = true
                    // Only the organiser request carries eventId in its body; the attendee request
                    // receives contentId as a separate argument.
                    if (!attending) {
                        mapData["eventId"] = contentId
                    }
                    // A true isLoadMore restarts the token at 0; otherwise the token currently
                    // held by the view model is sent.
                    if (isLoadMore) {
                        viewModel.nextPageToken = 0
                    }
                    // A negative token hides nothing but suppresses the spinner while the request
                    // is still sent. Example: token -1 with showProgress true sends nextPageToken
                    // -1 and shows no progress.
                    if (showProgress && viewModel.nextPageToken > -1) {
                        viewModel.progressVisibility.value = View.VISIBLE
                    }
                    mapData["nextPageToken"] = viewModel.nextPageToken
                    mapData["size"] = 16
                    val repository = viewModel.repository
                    val schedulerProvider = viewModel.schedulerProvider
                    if (attending) {
                        val attendingList: Observable<OrganizerListResponse> =
                            repository.restInterface.getAttendingList(contentId, mapData)
                        // Work runs on the io scheduler and the handlers run on the ui scheduler.
                        // The subscription is held by the view model's disposables rather than the
                        // fragment's.
                        viewModel.addToDisposable(
                            attendingList.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                                .subscribe(
                                    IndexedConsumer(20, AlbumBodyHandler(viewModel, context, isLoadMore, 0)),
                                    IndexedConsumer(21, AlbumErrorHandler(viewModel, 0))
                                )
                        )
                    } else {
                        val eventOrganisorData: Observable<OrganizerListResponse> =
                            repository.restInterface.getEventOrganisorData(mapData, JSONObject(mapData).toString())
                        viewModel.addToDisposable(
                            eventOrganisorData.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui())
                                .subscribe(
                                    IndexedConsumer(22, AlbumBodyHandler(viewModel, context, isLoadMore, 1)),
                                    IndexedConsumer(23, AlbumErrorHandler(viewModel, 1))
                                )
                        )
                    }
                }
            }
        } else {
            // This is an unchecked cast and throws if the argument is not that serialized list.
            val listOfOrganisorNames = arguments?.getSerializable("list_of_organisers") as ArrayList<ListOfOrganizer>
            val listOfOrganizersList = java.util.ArrayList<NamedItem>()

            for(user in listOfOrganisorNames){
                val namedItem = NamedItem()
                namedItem.name = user.name
                namedItem.active = user.isActive
                namedItem.department = user.department
                namedItem.canFollow = user.canFollow
                // Splits on single spaces. "Ana Maria Lopez" gives firstName "Ana" and lastName
                // "Lopez", dropping the middle word. "Ana" or "" yields one element, so firstName
                // is the whole name and lastName is left unset.
                val nameArray = user.name.split(" ")

                if(nameArray.size == 1)
                {
                    namedItem.firstName = user.name
                } else
                {
                    namedItem.firstName = nameArray[0]
                    namedItem.lastName = nameArray.last()
                }

                namedItem.id = user.id
                namedItem.isFavorited = user.isFavorited
                namedItem.isFollowing = user.isFollowing
                namedItem.img = user.img
                namedItem.peopleId = user.peopleId
                namedItem.title = user.title

                listOfOrganizersList.add(namedItem)
            }
            // No request is made on this path, so progress is hidden at once.
            viewModel.progressVisibility.value = View.GONE
            viewModel.organizers.clear()
            // The contents are replaced with a sorted copy rather than a new list, so the
            // adapter's reference stays valid.
            viewModel.organizers.addAll(listOfOrganizersList.sortedWith(MemberComparator(3)))
            viewModel.organizersLiveData.value = viewModel.organizers
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        // Unlike the nullable cast in onDestroy, this cast throws if the host is not a
        // DrawerLocker (the drawer screens, the detail screen).
        val activity = activity as DrawerLocker
        // Re-locks on every resume, covering returns from screens that may have unlocked the
        // drawer.
        activity.lockDrawer()
        super.onResume()
    }


}
