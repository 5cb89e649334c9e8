/*
 * Lists notifications in a recycler view and routes campaign taps to sharing screens.
 * onViewCreated subscribes to a campaign subject and a shared publisher, builds the adapter over
 * viewModel.notificationList, and observes the view model's LiveData. Loads go through
 * loadNotifications, driven by the first view, onResume, refeshScreen and pull-to-refresh via
 * isFirstLoad and hasRefreshed. Sharing starts for a result, and onActivityResult shows a dialog.
 */
package com.oblalin.aurora.sfcore.notification.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.f
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DefaultItemAnimator

import app.ui.DialogHelper
import helpers.isNonEmpty
import app.notification.NotificationListAdapter as PeopleListAdapter
import lists.ListUtils

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.ShareCampaignActivity
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import com.oblalin.aurora.sfcore.notification.handlers.NavigationOnClick
import com.oblalin.aurora.sfcore.utils.BaseFragment

import app.model.NotificationItem

import notifications.list.NotificationListViewModel

import io.reactivex.disposables.CompositeDisposable

import app.controllers.StringRequestBodyConverter

import analytics2.AnalyticsLogger

import app.util.CommonUtils

import app.context.BaseApplication

import okio.v

import app.viewmodel4.LaunchpadSubjects as LocaleSharedPreferences

import app.viewmodel.RepositoryViewModelFactory

import databinding.FragmentCommonListingBinding

import app.notification.listeners.NotificationObserver
import app.notification.listeners.NotificationEventHandler
import app.core.PackageVisibilityChecker


class NotificationFragment : BaseFragment(), NavigationOnClick {



    /**
     * A non-empty id opens that campaign's share screen for a result under shareRequestCode;
     * otherwise the campaign list opens with no result expected.
     */
    override fun navigateToShareSocialCamapaign(campaignId: String) {
        if(campaignId.isNonEmpty()){
            val intent = Intent(activity, ShareCampaignActivity::class.java)
            intent.putExtra("campaignId", campaignId)
            startActivityForResult(intent, shareRequestCode)
        }else{
            val intent = Intent(activity, SocialCampaignListingActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity.
     */
    override fun getContentTypeApi(hashMap: Map<String, Any>) {
        if (activity is BaseActivity){
            viewModel.getContentTypeApi(hashMap)
        }
    }

    /**
     * The row is marked read locally before the request is sent; subscribe has no handlers, so the
     * outcome and any error go unseen. positon must be a valid index into notificationList, and
     * rows that are not NotificationItem stay unchanged.
     */
    override fun makeActivityNotificatiosAsRead(notificationId: String?, positon: Int) {


        val list = viewModel.notificationList

        when(val item = list.get(positon)){
            is NotificationItem ->{
                item.setRead(true)
            }
        }
        viewModel.repository.markNotificationAsRead(mutableMapOf("notificationId" to notificationId)).subscribe()


    }

    lateinit var binding: FragmentCommonListingBinding
    lateinit var viewModel: NotificationListViewModel

    /**
     * If isFirstLoad is true and preventUpdatingLastSeen is false, it calls the view model with
     * clearCount = true, passes keepDataSet as showError, ignores the other flags and clears
     * isFirstLoad. Otherwise all four flags pass through. Nothing runs without an attached
     * context.
     */
    fun loadNotifications(preventShowingProgress: Boolean = false,
                          preventUpdatingLastSeen: Boolean = false,
                          preventShowingPreviousNotifications: Boolean = false,
                          keepDataSet: Boolean = false){

        context?.let {
            if(!preventUpdatingLastSeen && viewModel.isFirstLoad){
                viewModel.loadNotifications(it, LocaleSharedPreferences(it).savedLocale, clearCount = true, showError = keepDataSet)
                viewModel.isFirstLoad = false
            }
            else{
                viewModel.loadNotifications(it, LocaleSharedPreferences(it).savedLocale, preventShowingProgress, preventUpdatingLastSeen, preventShowingPreviousNotifications, keepDataSet)
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.sf_fragment_common_listing, container, false
        )
        binding.lifecycleOwner = this
        viewModel = f(viewModelStore, RepositoryViewModelFactory("notificationRepository", 0)).B(NotificationListViewModel::class.java)
        binding.viewModel = viewModel

        binding.title = getString(R.string.app_name)
        return binding.root
    }

    /**
     * Scrolls to the top on every call but reloads only on the first, since nothing in this class
     * resets hasRefreshed.
     */
    override fun refeshScreen() {
        binding.recyclerView.scrollToPosition(0)
        if(!hasRefreshed){
            loadNotifications(preventUpdatingLastSeen = true)
            hasRefreshed = true
        }
    }

    /**
     * Ignores its argument; the next onResume with no request running reloads, keeping the data
     * set and holding back the last-seen update.
     */
    override fun setPullToRefresh(dontRefreshNotificationPage: Boolean){
            viewModel.isFirstLoad = true
    }

    // Set while a further page loads; the list observer clears it.
    var isLoadingMore = false

    var hasRefreshed = false



    /**
     * clear disposes the onViewCreated subscriptions but keeps the container usable, so a
     * recreated view can add to it again.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            if(activity is Home_BaseActivity){
                updateActivityUi(false)
            }
        }
    }
    /**
     * When viewModel.isRequesting is false and a first load is pending, this reloads once and
     * clears isFirstLoad, so later resumes skip the reload.
     */
    override fun onResume() {

        if (!viewModel.isRequesting) {
            if (viewModel.isFirstLoad) {
                loadNotifications(preventUpdatingLastSeen = true, keepDataSet = true)
                viewModel.isFirstLoad = false
            }
        }

        super.onResume()
    }

    val disposables = CompositeDisposable()

    lateinit var notificationAdapter: PeopleListAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        // Each string emitted by the cast subject is passed on as a campaign id.
        disposables.add((StringRequestBodyConverter.getInstance().factory as io.reactivex.subjects.PublishSubject<String>).subscribe { campaignUrl -> navigateToShareSocialCamapaign(campaignUrl) })
        // A notification on the live-update socket (HandleSocketMessage) reloads the open list.
        if (PackageVisibilityChecker.instance == null) {
            // The second null test inside the lock keeps two threads from each creating an
            // instance.
            synchronized(PackageVisibilityChecker::class.java) {
                if (PackageVisibilityChecker.instance == null) PackageVisibilityChecker.instance = PackageVisibilityChecker(0)
            }
        }
        disposables.add(PackageVisibilityChecker.instance!!.publisher.subscribe(NotificationEventHandler(this, 0)))

        AnalyticsLogger.instance
        val eventBundle = Bundle()
        CommonUtils.putUserAndScreen(eventBundle, "user_id", "listingType", "notificationlisting")
        BaseApplication.instance.firebaseAnalytics.logEvent(v.M("EVENT_NOTIFICATIONLISTING"), eventBundle)

        dialogHelper = DialogHelper()

        binding.recyclerView.itemAnimator = DefaultItemAnimator()

        ListUtils.setUpRecyclerView(binding.recyclerView)


        // The adapter shares viewModel.notificationList, the list makeActivityNotificatiosAsRead
        // edits by position.
        context?.run{
            notificationAdapter = PeopleListAdapter( viewModel.notificationList, this, this@NotificationFragment)
        }

        binding.recyclerView.adapter = notificationAdapter
        // With isFirstLoad true, this takes the clearCount branch, and
        // preventShowingPreviousNotifications is not passed on.
        loadNotifications(preventShowingPreviousNotifications = true)
        // Each NotificationObserver gets this fragment and an index from 0 to 3, one per LiveData;
        // messages get an empty observer.
        viewModel.notificationsLiveData.observe(viewLifecycleOwner, NotificationObserver(this, 0))
        viewModel.loadingLiveData.observe(viewLifecycleOwner, NotificationObserver(this, 1))

        viewModel.isEmptyLiveData.observe(viewLifecycleOwner, NotificationObserver(this, 2))
        viewModel.messageLiveData.observe(viewLifecycleOwner) { }
        viewModel.errorLiveData.observe(viewLifecycleOwner, NotificationObserver(this, 3))

        // context!! throws if a refresh fires while detached.
        binding.swipeRefreshLayout.setOnRefreshListener{
            viewModel.refresh(this.context!!)

        }

    }




    /**
     * The dialog shows only for RESULT_OK under shareRequestCode with non-null data. Its last
     * argument is true when none of the three share extras is true; for example, all missing gives
     * true and "shared_to_twitter" alone gives false. Exceptions are printed and dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == shareRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    if (data != null) {
                        if (!data.getBooleanExtra("shared_to_facebook", false)
                            && !data.getBooleanExtra("shared_to_twitter", false)
                            && !data.getBooleanExtra("shared_to_linkedin", false)) {
                            dialogHelper?.showSharedDialog(R.string.social_camapign_shared_message, activity, true)
                        } else {
                            dialogHelper?.showSharedDialog(R.string.social_camapign_shared_message, activity, false)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * Null until onViewCreated, so the safe calls in onActivityResult show nothing before then.
     */
    var dialogHelper: DialogHelper? = null

    companion object{
        const val NO_REQUEST = 0
    }

    val shareRequestCode = 2231


}
