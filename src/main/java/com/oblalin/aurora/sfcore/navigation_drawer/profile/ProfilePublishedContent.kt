/*
 * Lists the content published by one profile, with pull-to-refresh and load-more when the list is
 * scrolled. onCreate reads the profile id, next page token, initial list and an own-profile flag
 * from the arguments. onViewCreated builds two fragment-scoped view models, styles the toolbar and
 * progress bar, and observes the content view model's result stream. It also installs the refresh
 * and scroll listeners and the adapter. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.f
import androidx.lifecycle.Observer
import app.calendar.model.EventStandardViewModel
import app.callbacks3.CallbackDispatcher
import app.config2.AppPreferences
import content.ui.ContentAdapter
import databinding.SfProfilePublishContentBinding
import app.favourites.listeners.FileListObserver
import livedata.LiveDataTransformations
import app.dispatch3.TaskDispatcher
import app.paging2.LoadMoreListener
import app.profile.ProfileContentViewModel
import session.SessionObserver
import app.util.ViewClickListener
import app.viewmodel.RepositoryViewModelFactory
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.network.NetworkResponse
import com.oblalin.aurora.sfcore.utils.BaseFragment
import java.util.ArrayList

class ProfilePublishedContent() : BaseFragment() {
    var binding: SfProfilePublishContentBinding? = null
    var profileId: String? = null
    /**
     * Bundle.getInt returns 0 for a missing key, so this is 0 rather than null whenever arguments
     * exist without a token.
     */
    var nextPageToken: Int? = null
    var publishedContentList: ArrayList<*>? = null
    /**
     * Bundle.getBoolean returns false for a missing key, so this stays null only when the fragment
     * has no arguments at all.
     */
    var isSelfProfile: Boolean? = null
    var adapter: ContentAdapter? = null
    var pendingLoad = false
    var shouldRefresh = true
    var profileViewModel: EventStandardViewModel? = null
    var contentViewModel: ProfileContentViewModel? = null
    var contentObserver: FileListObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            profileId = it.getString("profile_id")
            nextPageToken = it.getInt("next_page_token")
            // The safe cast leaves the list null if "data" is missing or is not an ArrayList.
            publishedContentList = it.getSerializable("data") as? ArrayList<*>
            isSelfProfile = it.getBoolean("is_self_profile")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            SfProfilePublishContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This view model comes without a factory, while the content view model below is built
        // through the repository factory; both are scoped to this fragment.
        profileViewModel = f(this).B(EventStandardViewModel::class.java)
        val contentViewModelFactory = RepositoryViewModelFactory("publisedContentRepository", 0)
        contentViewModel = f(this, contentViewModelFactory).B(
            ProfileContentViewModel::class.java)

        binding!!.toolbar.setBackgroundColor(AppPreferences.getBrandColor())
        binding!!.headerText.text = getString(R.string.profile_published_content)
        binding!!.backButton.setOnClickListener(ViewClickListener(this, 21))
        val colorStateList =
            ColorStateList.valueOf(AppPreferences.getBrandColor())
        binding!!.progressBar.setProgressTintList(colorStateList)
        binding!!.progressBar.setBackgroundTintList(colorStateList)
        binding!!.progressBar.setIndeterminateTintList(colorStateList)
        binding!!.progressBar.setIndeterminate(true)

        contentObserver = FileListObserver(this, 8)
        contentViewModel?.apply {
            // Each input to resultLiveData triggers a load through TaskDispatcher, and the response
            // goes to contentObserver. The observation is tied to the view's lifecycle.
            LiveDataTransformations.switchMap(resultLiveData, TaskDispatcher(this, 17))
                .observe(viewLifecycleOwner, contentObserver as Observer<in NetworkResponse<*>>)
        }

        binding!!.swipeRefresh.setOnRefreshListener(
            com.bumptech.glide.load.model.c_2(
                this,
                0
            )
        )
        val loadMoreItemsListener =
            LoadMoreListener(
                this,
                binding!!.recyclerView.layoutManager
            )

        binding!!.recyclerView.addOnScrollListener(loadMoreItemsListener)

        // With no arguments, isSelfProfile is null, so no adapter is created and the list stays
        // empty.
        adapter = if (isSelfProfile == null) null else ContentAdapter(
            profileViewModel,
            publishedContentList,
            activity, isSelfProfile!!
        )

        binding!!.recyclerView.adapter = adapter

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, as
        // with the content stream above.
        profileViewModel!!.mPostEngager
            .observe(viewLifecycleOwner, SessionObserver(3, CallbackDispatcher(this, 22)))

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; any binding!! access
        // after this point throws.
        binding = null
    }
}
