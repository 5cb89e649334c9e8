/*
 * Shows a user's expertise topics in a list and sends requests that add or remove that user's
 * endorsement of a topic. onCreateView inflates the layout and reads it back through a weak
 * reference. It wires the toolbar, list and pull-to-refresh, builds the view model, and starts
 * observing its result stream. updateEndorsement fills the view model's request holder and pushes
 * it into that stream, and networkObserver receives the response. viewModel is set only in
 * onCreateView and is force-unwrapped in updateEndorsement, so that method must not run before the
 * view exists.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.f
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ListingAdapter
import appcontext.AppHelpers
import app.config2.AppPreferences
import app.dralelor.RefreshActionHandler
import livedata.LiveDataTransformations
import app.dispatch3.TaskDispatcher
import app.profile.ProfileStatusViewModel
import references.ReferenceUtils
import app.ui.AppUtils
import response.ExpertiseTopic
import app.util.ViewClickListener
import app.viewmodel.RepositoryViewModelFactory
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.NetworkResponseObserver
import com.oblalin.aurora.sfcore.network.NetworkResponse
import com.oblalin.aurora.sfcore.utils.BaseFragment
import com.oblalin.aurora.sfcore.views.pullrefreshlayout.PullRefreshLayout
import java.util.ArrayList
import java.util.WeakHashMap

/**
 * userEndorsementData is later cast to ArrayList, so a List of any other runtime class, such as a
 * read-only list, throws ClassCastException when the view is created; element types are not
 * checked by that cast.
 */
class ProfileExpertiseFragment constructor(val sfUserId: String, val userEndorsementData: List<*>) : BaseFragment() {

    /**
     * Views are looked up again through this reference, while recyclerView and refreshLayout keep
     * ordinary strong references once found.
     */
    var rootView: java.lang.ref.WeakReference<View>? = null
    var recyclerView: RecyclerView? = null
    var refreshLayout: PullRefreshLayout? = null

    //View Model
    var networkObserver: NetworkResponseObserver? = null
    var viewModel: ProfileStatusViewModel? = null

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View?{
            val view = inflater.inflate(R.layout.sf_profile_publish_content, null)
            rootView = java.lang.ref.WeakReference(view)

            //Setup Tool bar
            val toolBar = (ReferenceUtils.get(rootView) as View).findViewById<View>(R.id.toolbar) as Toolbar
            toolBar.setBackgroundColor(AppPreferences.getBrandColor())
            val textViewHeader = (ReferenceUtils.get(rootView) as View).findViewById<View>(R.id.textviewHeader) as TextView
            textViewHeader.text = this.getString(R.string.profile_expertise)
            val rlBackButton = (ReferenceUtils.get(rootView) as View).findViewById<View>(R.id.backbutton_action) as RelativeLayout
            rlBackButton.setOnClickListener(ViewClickListener(this, 19))

            //Setup RecyclerView
            recyclerView = (ReferenceUtils.get(rootView) as View).findViewById<View>(R.id.recycler_view) as RecyclerView
            val mLayoutManager = LinearLayoutManager(context)
            recyclerView?.layoutManager = mLayoutManager
            // The adapter gets the very list passed to the constructor, not a copy made here.
            recyclerView?.adapter = ListingAdapter(this, context, userEndorsementData as ArrayList<ExpertiseTopic?>)

            //Grab the refresh layout.
            refreshLayout = rootView?.get()?.findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout
            refreshLayout?.setOnRefreshListener(RefreshActionHandler(this, 28))

            // The view model is obtained against this fragment's own viewModelStore rather than
            // the activity's.
            val endorsementLikeUnlikeViewModelFactory = RepositoryViewModelFactory("endorsementlikeUnlikeViewModel", 0)
            //ViewModel-Request Response
            viewModel = f(this.viewModelStore, endorsementLikeUnlikeViewModelFactory).B(ProfileStatusViewModel::class.java)

            //Observation on network request
            this.networkObserver = NetworkResponseObserver(5)
            // viewModel was assigned on the line above, so the unwrap only fails if that lookup
            // returned null.
            val statusViewModel = viewModel!!
            // Each request pushed into resultLiveData starts a new load through TaskDispatcher, and its
            // result reaches networkObserver. Observing with viewLifecycleOwner drops the observer
            // when the view is destroyed.
            LiveDataTransformations.switchMap(statusViewModel.resultLiveData, TaskDispatcher(statusViewModel, 16))
                .observe(viewLifecycleOwner, this.networkObserver as Observer<in NetworkResponse<*>>)

            // The local view still holds the inflated layout at this point, so the weak reference
            // cannot have been cleared yet.
            return rootView!!.get()
   }

    override fun onResume() {
        // The profile may stand in the drawer screens or in the detail screen, which has no snackbar.
        (activity as? NavigationDrawerActivity)?.updateSnackbar()
        super.onResume()
    }

    /**
     * Example: isLiked = true, topicID = "t1", neither manager flag set: params become
     * {action=addEndorsement} and body becomes {sfUserId, topicId=t1}.
     */
    fun updateEndorsement(topicID: String, isLiked : Boolean) {
        val action = if(isLiked) "addEndorsement" else "removeEndorsement"

        val statusViewModel = viewModel!!
        val params = WeakHashMap<String, String>()
        val body = WeakHashMap<String, String>()
        body["sfUserId"] = this.sfUserId
        params["action"] = action
        // Expertise managed by managers is addressed by its expertise id, otherwise by topic id
        if (!"true".equals(AppHelpers.appContext.getSharedPreferences("NextPageTokenPopular", 0)
                .getString("expertiseControlledByManager", null), true)
            && !"true".equals(AppHelpers.appContext.getSharedPreferences("NextPageTokenPopular", 0)
                .getString("expertiseCreateControlledByManager", null), true)) {
            // Reached only when neither flag reads "true", ignoring case; a missing key reads as
            // null and counts as not true.
            body["topicId"] = topicID
        } else {
            // If either flag is "true", for example "TRUE", the same id is sent as expertiseId
            // instead of topicId.
            body["expertiseId"] = topicID
        }
        // The view model hands out one holder, and this method overwrites its body and params on
        // every call, so the last call's values are what the holder carries.
        val holder = statusViewModel.requestHolder
        holder.body = AppUtils.mapToJsonString(body)
        holder.params = params
        statusViewModel.resultLiveData.m(holder)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
