/*
 * Routes several Android and RxJava callbacks through one class. Each TaskDispatcher pairs a
 * target object with an integer kind, and most interface methods switch on kind to cast target to
 * the expected activity, fragment, view model, session or call before acting on it. Activity
 * results finish question, award and nomination screens or settle the passcode outcome, tab setup
 * labels tabs, scroll changes hide snackbar text, subscribe starts Retrofit calls that report to
 * an emitter, and the two apply methods merge site responses or run a RequestData through a
 * repository's fetchData. Whoever builds an instance must pair kind and target correctly, because
 * a mismatch throws ClassCastException at the cast.
 */
package app.dispatch3

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.arch.core.util.Function
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.h0_2
import app.base.BaseRepository
import app.base.ResponseCallback
import app.core.FactoryRegistry
import app.core2.ErrorLogger
import deeplink.CampaignDataRequest
import deeplink.CampaignInfoRequest
import deeplink.ConnectAppRequest
import deeplink.LinkedInTokenRequest
import deeplink.SaveAppTokenRequest
import deeplink.TwitterTokenLoader
import app.events3.VisibilityFlag
import app.feed6.SiteEmptyState
import app.feed6.SiteListViewModel
import app.feed6.SiteResultState
import app.kaltura.ApiCallbackDispatcher
import app.kaltura.SessionAwareRepository
import app.media.EmitterCallback
import app.people.tab.PeopleTabFilterLoader
import app.people.tab.PeopleTabListLoader
import app.polls.PollViewModel
import app.requests.RequestViewModel
import app.session.SessionState
import app.teltavan.SiteResult
import app.sites.SiteSearchResultHolder
import app.sitesearch.SiteSearch
import app.viewmodel.AlertViewModel
import app.viewmodel2.RepositoryViewModel
import app.viewmodel4.FavouriteViewModel
import app.viewmodel4.FollowViewModel
import obtevo.EndorseLikeUnlikeLoader
import obtevo.UserAllContentsLoader
import obtevo.UserInfoLoader
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.views.PullRefreshLayout
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination.DelegateNominatedAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function4
import io.reactivex.subjects.PublishSubject
import java.util.HashMap
import java.util.Objects
import network3.PeopleFetchType
import network3.ProfileFetchType
import network3.RequestData
import retrofit2.Call

/**
 * One instance serves only the interface method whose kind values match its target; the other
 * methods would cast target to an unrelated type and throw. The else branch of each method is the
 * catch-all, so any kind not listed there lands on that branch's type: NetworkActivity for
 * results, HomeShowAllActivity for tabs, EventLocationFragment for scrolling,
 * SessionAwareRepository for subscribe and the loadFifth loader for the one-argument apply.
 */
class TaskDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    ActivityResultCallback<Any>,
    TabLayoutMediator.TabConfigurationStrategy,
    ObservableOnSubscribe<Any>,
    Function4<Any, Any, Any, Any, Any>,
    Function<Any, Any>,
    NestedScrollView.OnScrollChangeListener {

    /**
     * Kinds 0, 1, 4 and 5 handle question and award screens. Every other kind is treated as the
     * passcode result of a NetworkActivity.
     */
    override fun onActivityResult(result: Any) {
        when (kind) {
            0 -> {
                val activity = target as QuestionDetailActivity
                val ar = result as ActivityResult
                // Only result code 300 carrying a true isFromDeleteQuestion extra and a non-null
                // questionItem parcel leads to finishing. Any other result leaves the activity
                // open.
                if (ar.resultCode == 300) {
                    val data = ar.data
                    if (data != null && data.getBooleanExtra("isFromDeleteQuestion", false)) {
                        val questionDetailRes = data.getParcelableExtra<QuestionDetailResponse>("questionItem")
                        if (questionDetailRes != null) {
                            // If questionDetail or its duplicateOf is null, the right side is
                            // null, so the match holds only if the returned questionId is also
                            // null.
                            val isSameQuestion = questionDetailRes.questionId ==
                                    activity.viewModel.questionDetail
                                        ?.duplicateOf
                                        ?.questionId
                            if (isSameQuestion) {
                                // The deleted item is passed on only when it is the question this
                                // one duplicates. For example, a returned questionId equal to
                                // duplicateOf's id finishes with true and the item; any other id
                                // finishes with false and null.
                                activity.finishWithDeletedQuestion(true, questionDetailRes)
                            } else {
                                activity.finishWithDeletedQuestion(false, null)
                            }
                        }
                    }
                }
            }
            // Kinds 1, 4 and 5 delegate the whole result to a static handler on the target
            // fragment's class.
            1 -> DraleLorActivityFragment.onAwardDetailResult(
                target as DraleLorActivityFragment,
                result as ActivityResult
            )
            4 -> ManageAwardListShowAllFragment.handleActivityResult(
                target as ManageAwardListShowAllFragment,
                result as ActivityResult
            )
            5 -> NominationColleagueShowAllFragment.handleActivityResult(
                target as NominationColleagueShowAllFragment,
                result as ActivityResult
            )
            else -> {
                val activity = target as NetworkActivity
                val ar = result as ActivityResult
                val passcode = activity.passCodeFragment
                // The dialog is dismissed only while the passcode fragment is attached.
                if (passcode.isAdded) {
                    passcode.dismiss()
                }
                ErrorLogger.log("Login", "Passcode_logs Passcode onActivityResult  result code ${ar.resultCode}")
                // -1 is Activity.RESULT_OK. On success both session flags are cleared before the
                // home screen is considered.
                if (ar.resultCode == -1) {
                    SessionState.additionalSecurityEnabled = false
                    SessionState.pendingFlag = false
                    e_2.r()
                    e_2.h1(0L)
                    Objects.toString(activity.getIntent().getExtras())
                    ErrorLogger.log("Login", "Passcode_logs before home intent RESULT_OK")
                    // Home is opened only when enabledFlag is set and the launching intent lacks a
                    // true from_GCM extra. Otherwise this activity is neither replaced nor
                    // finished here.
                    if (SessionState.enabledFlag && !activity.getIntent().getBooleanExtra("from_GCM", false)) {
                        activity.startActivity(
                            Intent(activity, Home_BaseActivity::class.java).apply {
                                putExtra("homeFirstLaunch", "yes")
                                putExtra("comingFromPassCode", true)
                            }
                        )
                        // Finishing after startActivity removes the passcode screen from the back
                        // stack, so Back from home does not return to it.
                        activity.finish()
                    }
                } else {
                    // On cancel or failure pendingFlag is set, the activity closes, and a
                    // VisibilityFlag with visible true is broadcast.
                    SessionState.pendingFlag = true
                    ErrorLogger.log("Login", "Passcode_logs unable to authenticate or cancelled ")
                    activity.finish()
                    val lockScreenFlag = VisibilityFlag()
                    lockScreenFlag.visible = true
                    // Double-checked locking creates the FactoryRegistry singleton at most once,
                    // even if two threads reach this at the same time.
                    if (FactoryRegistry.instance == null) {
                        synchronized(FactoryRegistry::class.java) {
                            if (FactoryRegistry.instance == null) {
                                FactoryRegistry.instance = FactoryRegistry()
                            }
                        }
                    }
                    // The registry's map is used as a PublishSubject, so only observers already
                    // subscribed receive the lock-screen flag.
                    @Suppress("UNCHECKED_CAST")
                    (FactoryRegistry.instance!!.map as PublishSubject<Any>).onNext(lockScreenFlag)
                }
            }
        }
    }

    /**
     * TabLayoutMediator calls this once per tab position. Kinds 2 and 3 ask the fragment for its
     * title, and any other kind uses the fixed two-tab layout of HomeShowAllActivity.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> {
                val fragment = target as DraleLorFragment
                tab.text = fragment.getTabTitle(position)
            }
            3 -> {
                val fragment = target as DelegateNominatedAwardFragment
                tab.text = fragment.getTabTitle(position)
            }
            else -> {
                val activity = target as HomeShowAllActivity
                // Position 0 gets the celebrations label; every other position, not just 1, gets
                // the new-hires label.
                if (position == 0) {
                    tab.text = activity.getString(R.string.people_celebrations)
                } else {
                    tab.text = activity.getString(R.string.people_new_hires)
                }
            }
        }
    }

    // Hides the snackbar text whenever the content is scrolled.
    override fun onScrollChange(
        scrollView: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Kind 28 is the event detail screen, and every other kind is the event location screen,
        // which has no pull-to-refresh step.
        when (kind) {
            28 -> {
                val fragment = target as EventDetailFragment
                // The refresh layout is looked up anew on each scroll event. When it exists it is
                // re-enabled and any running refresh spinner is stopped, so every scroll ends a
                // pending refresh.
                if (fragment.requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout? != null) {
                    (fragment.requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setEnabled(true)
                    (fragment.requireView().findViewById<View>(R.id.activity_main_swipe_refresh_layout) as PullRefreshLayout).setRefreshing(false)
                }
                // Both branches set the view to GONE. The scroll offset only decides whether
                // e_2.r() is called first, which happens when scrollY is 0 or negative.
                if (scrollY > 0) {
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
                } else {
                    e_2.r()
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextView) as CustomTextView_Regular).visibility = View.GONE
                }
            }
            else -> {
                val fragment = target as EventLocationFragment
                if (scrollY > 0) {
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextViewLocation) as com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular).visibility = View.GONE
                } else {
                    e_2.r()
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextViewLocation) as com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each branch enqueues one asynchronous Retrofit call whose callback object receives the
     * emitter, so the Observable's events come from that callback rather than from this method.
     */
    override fun subscribe(source: ObservableEmitter<Any>) {
        when (kind) {
            6 -> {
                val sessionState = target as SessionState
                val restApi = sessionState.restApi
                // A null restApi gives a null call, so nothing is enqueued and this source gets no
                // event from here.
                val call = restApi?.getVideoFileLanguages() as retrofit2.Call<Any>?
                call?.enqueue(ResponseCallback(source, sessionState, 1))
            }
            9 -> {
                // For kind 9 the target is itself the Retrofit Call. A Call can be executed or
                // enqueued only once, so subscribing a second time to the same call fails.
                val call = target as Call<Any>
                call.enqueue(EmitterCallback(source, 3))
            }
            else -> {
                // This branch covers every kind other than 6 and 9 and fetches an upload key
                // through the repository's restApi.
                val repository = target as SessionAwareRepository
                val uploadKeyRequest = HashMap<String, Long>()
                // The "_" parameter holds the current time in milliseconds, so each request
                // carries a different value.
                uploadKeyRequest["_"] = System.currentTimeMillis()
                val restApi = repository.restApi
                val call = restApi?.getUploadKey(uploadKeyRequest)
                (call as Call<Any?>?)?.enqueue(ApiCallbackDispatcher(0, repository, source))
            }
        }
    }

    /**
     * Combines four site responses, as an RxJava zip would pass them, into one result. This method
     * does not read kind, so target must be a SiteListViewModel whenever it is called.
     */
    override fun apply(featuredSiteResponse: Any, mySiteResponse: Any, popularSiteResponse: Any, siteCategoryResponse: Any): Any {
        val viewModel = target as SiteListViewModel
        // The offline-site load with false runs on every combination, before any response is
        // examined.
        viewModel.loadOfflineSites(false)
        val siteSearchResultHolder = SiteSearchResultHolder()
        // The holder is the default result, even when some responses are neither state type and
        // nothing is set on it.
        var result: Any = siteSearchResultHolder

        // Each response that is a SiteResultState fills its own slot, so a mix of results and
        // empties still yields a partly filled holder. For example, featured and popular results
        // with two empties set only those two lists.
        if (featuredSiteResponse is SiteResultState) {
            siteSearchResultHolder.setFeaturedSites(featuredSiteResponse.data as SiteSearch)
        }
        if (mySiteResponse is SiteResultState) {
            siteSearchResultHolder.setMySites(mySiteResponse.data as SiteSearch)
        }
        if (popularSiteResponse is SiteResultState) {
            siteSearchResultHolder.setPopularSites(popularSiteResponse.data as SiteSearch)
        }
        if (siteCategoryResponse is SiteResultState) {
            siteSearchResultHolder.setSiteCategories(siteCategoryResponse.data as SiteResult)
        }
        // Only when all four responses are SiteEmptyState is the holder replaced, by the featured
        // response's data. If even one response has data, the holder is returned.
        if (featuredSiteResponse is SiteEmptyState && mySiteResponse is SiteEmptyState &&
            popularSiteResponse is SiteEmptyState && siteCategoryResponse is SiteEmptyState
        ) {
            result = featuredSiteResponse.data
        }
        return result
    }

    /**
     * Serves kind 24 from a single lazily created CampaignInfoRequest shared across calls.
     */
    private fun loadThird(requestData: Any): h0_2<*> {
        val input = requestData as RequestData
        // Double-checked locking builds the instance once; the !! below relies on this block
        // having run.
        if (CampaignInfoRequest.instance == null) {
            synchronized(CampaignInfoRequest::class.java) {
                if (CampaignInfoRequest.instance == null) {
                    CampaignInfoRequest.instance = CampaignInfoRequest()
                }
            }
        }
        val repo = CampaignInfoRequest.instance!!
        return repo.fetchData(input.body, input.params, input.requestBody) as h0_2<*>
    }

    /**
     * Serves kind 25 the same way with a shared CampaignDataRequest.
     */
    private fun loadFourth(requestData: Any): h0_2<*> {
        val input = requestData as RequestData
        if (CampaignDataRequest.instance == null) {
            synchronized(CampaignDataRequest::class.java) {
                if (CampaignDataRequest.instance == null) {
                    CampaignDataRequest.instance = CampaignDataRequest()
                }
            }
        }
        val repo = CampaignDataRequest.instance!!
        return repo.fetchData(input.body, input.params, input.requestBody) as h0_2<*>
    }

    /**
     * Serves every kind not matched in apply, using a single shared instance of its loader.
     */
    private fun loadFifth(requestData: Any): h0_2<*> {
        val input = requestData as RequestData
        if (TwitterTokenLoader.instance == null) {
            synchronized(TwitterTokenLoader::class.java) {
                if (TwitterTokenLoader.instance == null) {
                    TwitterTokenLoader.instance = TwitterTokenLoader()
                }
            }
        }
        val repo = TwitterTokenLoader.instance!!
        return repo.fetchData(input.body, input.params, input.requestBody) as h0_2<*>
    }

    /**
     * Serves kind 22 the same way with a shared LinkedInTokenRequest.
     */
    private fun loadFirst(requestData: Any): h0_2<*> {
        val input = requestData as RequestData
        if (LinkedInTokenRequest.instance == null) {
            synchronized(LinkedInTokenRequest::class.java) {
                if (LinkedInTokenRequest.instance == null) {
                    LinkedInTokenRequest.instance = LinkedInTokenRequest()
                }
            }
        }
        val repo = LinkedInTokenRequest.instance!!
        return repo.fetchData(input.body, input.params, input.requestBody) as h0_2<*>
    }

    /**
     * Serves kind 23 the same way with a shared SaveAppTokenRequest.
     */
    private fun loadSecond(requestData: Any): h0_2<*> {
        val input = requestData as RequestData
        if (SaveAppTokenRequest.instance == null) {
            synchronized(SaveAppTokenRequest::class.java) {
                if (SaveAppTokenRequest.instance == null) {
                    SaveAppTokenRequest.instance = SaveAppTokenRequest()
                }
            }
        }
        val repo = SaveAppTokenRequest.instance!!
        return repo.fetchData(input.body, input.params, input.requestBody) as h0_2<*>
    }

    // Runs the request on the repository that serves it, chosen by kind and request type.
    // Several loaders initialise their shared instance but serve the request from a new one.
    override fun apply(requestData: Any): Any {
        // Every branch passes the same three RequestData fields to fetchData. Branches differ only
        // in which repository receives them: one owned by the target view model, a shared
        // singleton, or a freshly built loader.
        return when (kind) {
            22 -> loadFirst(requestData)
            23 -> loadSecond(requestData)
            24 -> loadThird(requestData)
            25 -> loadFourth(requestData)
            // Kinds 11, 12, 15 and 20 use the repository already held by the target view model, so
            // state kept by that repository carries over between requests.
            11 -> {
                val viewModel = target as AlertViewModel
                val input = requestData as RequestData
                viewModel.baseRepository.fetchData(input.body, input.params, input.requestBody)
            }
            12 -> {
                val viewModel = target as PollViewModel
                val input = requestData as RequestData
                viewModel.repository.fetchData(input.body, input.params, input.requestBody)
            }
            13 -> {
                val input = requestData as RequestData
                lateinit var baseRepository: BaseRepository
                // Kind 13 picks the loader by requestType: PEOPLE_FETCH uses the list loader and
                // PEOPLE_FILTER_FETCH uses the filter loader.
                when (input.requestType) {
                    PeopleFetchType.PEOPLE_FETCH -> {
                        if (PeopleTabListLoader.instance == null) PeopleTabListLoader.instance = PeopleTabListLoader()
                        baseRepository = PeopleTabListLoader()
                    }
                    PeopleFetchType.PEOPLE_FILTER_FETCH -> {
                        if (PeopleTabFilterLoader.instance == null) PeopleTabFilterLoader.instance = PeopleTabFilterLoader()
                        baseRepository = PeopleTabFilterLoader()
                    }
                }
                baseRepository.fetchData(input.body, input.params, input.requestBody)
            }
            // Kind 14 only assigns the list loader for PEOPLE_FETCH.
            14 -> {
                val input = requestData as RequestData
                lateinit var baseRepository: PeopleTabListLoader
                if (input.requestType == PeopleFetchType.PEOPLE_FETCH) {
                    if (PeopleTabListLoader.instance == null) PeopleTabListLoader.instance = PeopleTabListLoader()
                    baseRepository = PeopleTabListLoader()
                }
                baseRepository.fetchData(input.body, input.params, input.requestBody)
            }
            15 -> {
                val viewModel = target as RepositoryViewModel
                val input = requestData as RequestData
                viewModel.baseRepository.fetchData(input.body, input.params, input.requestBody)
            }
            // The shared instance field is filled if empty, but fetchData runs on a new loader, so
            // per-loader state lasts only for this one request.
            16 -> {
                val input = requestData as RequestData
                if (EndorseLikeUnlikeLoader.instance == null) EndorseLikeUnlikeLoader.instance = EndorseLikeUnlikeLoader()
                val repo = EndorseLikeUnlikeLoader()
                repo.fetchData(input.body, input.params, input.requestBody)
            }
            17 -> {
                val input = requestData as RequestData
                if (UserAllContentsLoader.instance == null) UserAllContentsLoader.instance = UserAllContentsLoader()
                val repo = UserAllContentsLoader()
                repo.fetchData(input.body, input.params, input.requestBody)
            }
            // Kind 18 maps PROFILE_FAVORITE and PROFILE_FOLLOW to their view models and sends
            // every other type, PROFILE_FETCH included, to UserInfoLoader. For example,
            // PROFILE_FOLLOW builds a new FollowViewModel to run the request.
            18 -> {
                val input = requestData as RequestData
                val repo: BaseRepository = when (input.requestType) {
                    ProfileFetchType.PROFILE_FAVORITE -> {
                        if (FavouriteViewModel.instance == null) FavouriteViewModel.instance = FavouriteViewModel()
                        FavouriteViewModel()
                    }
                    ProfileFetchType.PROFILE_FOLLOW -> {
                        if (FollowViewModel.instance == null) FollowViewModel.instance = FollowViewModel()
                        FollowViewModel()
                    }
                    else -> {
                        if (UserInfoLoader.instance == null) UserInfoLoader.instance = UserInfoLoader()
                        UserInfoLoader()
                    }
                }
                repo.fetchData(input.body, input.params, input.requestBody)
            }
            // Kind 19 maps types like kind 18, but names PROFILE_FETCH on its own branch; it and
            // the else branch both build a UserInfoLoader.
            19 -> {
                val input = requestData as RequestData
                val repo: BaseRepository = when (input.requestType) {
                    ProfileFetchType.PROFILE_FETCH -> {
                        if (UserInfoLoader.instance == null) UserInfoLoader.instance = UserInfoLoader()
                        UserInfoLoader()
                    }
                    ProfileFetchType.PROFILE_FAVORITE -> {
                        if (FavouriteViewModel.instance == null) FavouriteViewModel.instance = FavouriteViewModel()
                        FavouriteViewModel()
                    }
                    ProfileFetchType.PROFILE_FOLLOW -> {
                        if (FollowViewModel.instance == null) FollowViewModel.instance = FollowViewModel()
                        FollowViewModel()
                    }
                    else -> {
                        if (UserInfoLoader.instance == null) UserInfoLoader.instance = UserInfoLoader()
                        UserInfoLoader()
                    }
                }
                repo.fetchData(input.body, input.params, input.requestBody)
            }
            20 -> {
                val requestViewModel = target as RequestViewModel
                val input = requestData as RequestData
                requestViewModel.baseRepository.fetchData(input.body, input.params, input.requestBody)
            }
            // Unlike kinds 13 to 19, kind 21 runs the request on the shared ConnectAppRequest
            // instance itself, created once under its class lock.
            21 -> {
                val input = requestData as RequestData
                if (ConnectAppRequest.instance == null) {
                    synchronized(ConnectAppRequest::class.java) {
                        if (ConnectAppRequest.instance == null) {
                            ConnectAppRequest.instance = ConnectAppRequest()
                        }
                    }
                }
                val repo = ConnectAppRequest.instance!!
                repo.fetchData(input.body, input.params, input.requestBody)
            }
            else -> loadFifth(requestData)
        }
    }
}
