/*
 * Implements one function-style callback whose integer kind, fixed at construction, decides which
 * of many screen or view-model updates runs when a value arrives. Values enter through invoke, or
 * through accept when the object is used as an Rx Consumer. For each kind, invoke casts the
 * argument and the target to the types that kind expects, then either acts directly or hands off
 * to a helper for status results, network state, connectivity, errors, video lists or favourites.
 * Each helper branches on kind again. When reached through invoke, each helper's else branch
 * serves one kind, except onVideosLoaded's, which also takes every kind outside 0 to 27. If kind,
 * target and argument types do not match, a ClassCastException is thrown.
 */
package app.callbacks

import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import aw.CountsResultEvent
import app.videosearch.VideoSearchScrollListener
import app.display.DisplayUtils
import app.ui.DialogHelper
import app.ui.ViewUtils
import bw.CountsViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.awareness_check.AnswersItem
import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileLanguage
import com.oblalin.aurora.sfcore.model.ContentDetails.File.FileLanguagesDetails
import com.oblalin.aurora.sfcore.model.ContentDetailsModel
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.search.SearchActivity
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.oblalin.aurora.sfcore.videosearch.view.GlobalSearchVideoFragment
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.base.NewsletterPollingActivity
import com.oblalin.aurora.zeus.content_detail.event.EventLocationFragment
import com.oblalin.aurora.zeus.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.zeus.loginflow.ZeusLoginActivity
import com.oblalin.aurora.zeus.model.ContentModel
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.files.view.SearchFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.zeus.show_all.fragment.DynamicPeopleTilesShowAllFragment as ZeusDynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity as ZeusKalturaVideoActivity
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import feed.event.SiteAccessEvent
import events.AlertEvent
import f8.EventPayload
import network.NetworkStateEvent
import fx.ScreenState
import app.calendar.model.EventDetailDateModel
import kotlin.jvm.internal.Lambda
import mn.GlobalVideoScrollListener
import app.graphics.DrawableUtils
import app.feed6.SiteListViewModel as ResultViewModel
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import app.callbacks2.SyncServerOperations
import app.context.BaseApplication
import app.devicetoken.AppDialogs
import app.devicetoken.KeyboardUtils
import app.analytics.FavoriteStore
import app.callbacks2.AlertManager
import ts.StatusEvent2
import app.dispatch4.ActionRunnable
import app.dispatch5.DispatchTask
import app.videodetail.VideoDetailBaseViewModel
import app.events3.KeyboardEvent
import app.events3.LocationEvent
import app.events3.TextBoolHolder
import app.events3.TextToggleTarget

/**
 * Single-argument callback shared by many screens; [kind] selects the behaviour
 * and [target] is the object the callback acts on.
 */
class SwitchCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Lambda<Any>(1), (Any?) -> Any, io.reactivex.functions.Consumer<Any?> {

    /** As an Rx subscription's callback: the same as invoke. */
    override fun accept(t: Any?) {
        // The Boolean or Unit that invoke returns is dropped here, because Consumer.accept returns
        // nothing.
        invoke(t)
    }

    /**
     * Reached through invoke for kinds 23 and 26. Kind 23 expects a CountsViewModel target and
     * acts only on a CountsResultEvent. The else branch, kind 26, expects a ScreenState target.
     * Events of any other type are ignored without error.
     */
    fun onStatusResult(event: ContentModel) {
        when (kind) {
            23 -> {
                if (event is CountsResultEvent) {
                    // The comparison ignores case, so "ERROR" or "Error" also skips the update.
                    if (!event.status.equals("error", ignoreCase = true)) {
                        val viewModel = target as CountsViewModel
                        viewModel.activityCount = event.result.counts.activity
                        viewModel.actionableCount = event.result.counts.actionable
                        // The total is recomputed from the two fields just written. For example,
                        // actionable 3 and activity 5 post 8 to totalCount observers.
                        viewModel.totalCount.value = viewModel.actionableCount + viewModel.activityCount
                    }
                }
            }
            else -> {
                // Only the exact lowercase string "success" sets the flag, and nothing here sets
                // it back to false.
                if (event is StatusEvent2 && event.status == "success") {
                    (target as ScreenState).requestSucceeded = true
                }
            }
        }
    }

    /**
     * Reached for kinds 7, 12, 24 and 27, with the else branch serving kind 27. Each kind pairs an
     * activity type with a runnable selector, and the event is passed to the runnable unchanged.
     */
    fun onNetworkState(event: NetworkStateEvent) {
        when (kind) {
            7 -> {
                val activity: Activity = target as KalturaVideoActivity
                // runOnUiThread runs the runnable at once when already on the main thread and
                // otherwise posts it there, so the event may come from any thread.
                activity.runOnUiThread(ActionRunnable(18, event, activity))
            }
            12 -> {
                val activity: Activity = target as LanleTecActivity
                activity.runOnUiThread(ActionRunnable(20, event, activity))
            }
            24 -> {
                val activity: Activity = target as LeftPeopleDrawerActivity
                activity.runOnUiThread(ActionRunnable(28, event, activity))
            }
            else -> {
                val activity: Activity = target as ZeusKalturaVideoActivity
                activity.runOnUiThread(DispatchTask(0, event, activity))
            }
        }
    }

    /**
     * Reached for kinds 10, 11 and 18, with the else branch serving kind 18.
     */
    fun onNetworkAvailability(isNetworkAvailable: Boolean?) {
        when (kind) {
            10 -> {
                // Kind 10 ignores the value, null included, and only hides these four views of the
                // survey layout.
                val fragment = target as SurveyCompleteFragment
                ViewUtils.hideView(fragment.binding.layRecyclerView)
                ViewUtils.hideView(fragment.binding.divBtnDone)
                ViewUtils.hideView(fragment.binding.divBig)
                ViewUtils.hideView(fragment.binding.divBottom)
            }
            11 -> {
                // A null value throws here, because the !! assertion runs before any cast.
                if (isNetworkAvailable!!) {
                    val activity = target as VerifyEmailActivity
                    // The flag stops repeated online notifications from showing the online mode
                    // twice. It is not set to true in this method.
                    if (!activity.isOnlineModeShown) {
                        activity.showOnlineMode()
                    }
                } else {
                    val activity = target as VerifyEmailActivity
                    activity.showOfflineMode()
                    // Clearing the flag after going offline lets the next online notification show
                    // the online mode again.
                    activity.isOnlineModeShown = false
                }
            }
            else -> {
                if (isNetworkAvailable!!) {
                    val activity = target as ZeusLoginActivity
                    if (!activity.isOnlineModeShown) {
                        activity.showOnlineMode()
                    }
                } else {
                    val activity = target as ZeusLoginActivity
                    activity.showOfflineMode()
                    activity.isOnlineModeShown = false
                }
            }
        }
    }

    /**
     * Kind 4 reports through DialogHelper and kind 5 clears the result. Every other kind (25)
     * reports through AppDialogs.
     */
    fun onError(error: Throwable) {
        when (kind) {
            4 -> {
                val context = (target as DynamicPeopleTilesShowAllFragment).context
                // A detached fragment has no context, so the error is dropped instead of shown.
                if (context != null) {
                    DialogHelper.getInstance().showError(context, error)
                }
            }
            // Setting the value to null delivers null to every observer of sitesLiveData.
            5 -> (target as ResultViewModel).sitesLiveData.value = null
            else -> {
                val context = (target as ZeusDynamicPeopleTilesShowAllFragment).context
                if (context != null) {
                    AppDialogs.getInstance().showConnectionErrorDialog(context, error)
                }
            }
        }
    }

    /**
     * Reached for kind 8 and, through invoke's last branch, for any kind outside 0 to 27. The else
     * branch expects a VideoSearchFragment target.
     */
    fun onVideosLoaded(list: List<*>) {
        when (kind) {
            8 -> {
                // The scroll listener is attached only when results exist. The refresh spinner is
                // stopped in both cases, including an empty list.
                if (list.isNotEmpty()) {
                    val fragment = target as GlobalSearchVideoFragment
                    fragment.binding.recyclerView.addOnScrollListener(GlobalVideoScrollListener(fragment, 0))
                }
                (target as GlobalSearchVideoFragment).binding.swipeRefreshLayout.isRefreshing = false
            }
            else -> {
                if (list.isNotEmpty()) {
                    val fragment = target as VideoSearchFragment
                    fragment.binding.recyclerView.addOnScrollListener(VideoSearchScrollListener(fragment, 0))
                }
                (target as VideoSearchFragment).binding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Reached for kinds 16, 17 and 21, whose targets are FavoriteFileFragment,
     * FavouritePeopleFragment and, in the else branch, SearchFileFragment. A local unfavourite
     * only records the id in unfavoritedIds and redraws. Any other change finds the list item with
     * that id, sets its flag and, if found, removes the id from unfavoritedIds before redrawing.
     * Example: a local unfavourite of "f1" adds "f1"; a later event marking "f1" favourited finds
     * the item, sets it to true and removes "f1".
     */
    fun onFavoriteChanged(event: TextBoolHolder) {
        when (kind) {
            16 -> {
                // The shared store is updated before the fragment check, so it stays current even
                // when the fragment is detached.
                FavoriteStore.getInstance().updateFileFavorite(event.id, event.isFavorited)
                val fragment = target as FavoriteFileFragment
                // A detached fragment skips all list and adapter work.
                if (fragment.isAdded) {
                    val ids = fragment.unfavoritedIds
                    if (event.isLocalChange && !event.isFavorited) {
                        ids.add(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val id = event.id
                        val isFavorited = event.isFavorited
                        var found = false
                        if (fragment.viewModel.items.size > 0) {
                            // Only FileListItem2 entries are searched. Items of other types are
                            // skipped, and the loop stops at the first id match.
                            for (item in fragment.viewModel.items.filterIsInstance<app.files.FileListItem2>()) {
                                if (item != null && item.id == id) {
                                    item.setIsFavorited(isFavorited)
                                    found = true
                                    break
                                }
                            }
                        }
                        // When no item matches, nothing is redrawn and unfavoritedIds keeps the
                        // id.
                        if (found) {
                            if (ids.size > 0 && ids.contains(event.id)) {
                                ids.remove(event.id)
                            }
                            fragment.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            17 -> {
                val fragment = target as FavouritePeopleFragment
                if (fragment.isAdded) {
                    val ids = fragment.unfavoritedIds
                    if (event.isLocalChange && !event.isFavorited) {
                        ids.add(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val id = event.id
                        val isFavorited = event.isFavorited
                        var found = false
                        if (fragment.viewModel.items.size > 0) {
                            for (item in fragment.viewModel.items) {
                                if (item != null && item.peopleId == id) {
                                    item.setIsFavorited(isFavorited)
                                    found = true
                                    break
                                }
                            }
                        }
                        if (found) {
                            if (ids.size > 0 && ids.contains(event.id)) {
                                ids.remove(event.id)
                            }
                            fragment.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
                // For people, the store is updated after the list work, and again whether or not
                // the fragment is added.
                FavoriteStore.getInstance().updatePeopleFavorite(event.id, event.isFavorited)
            }
            else -> {
                // Kind 21 follows kind 16's order: the store first, then the list.
                FavoriteStore.getInstance().updateFileFavorite(event.id, event.isFavorited)
                val fragment = target as SearchFileFragment
                if (fragment.isAdded) {
                    val ids = fragment.unfavoritedIds
                    if (event.isLocalChange && !event.isFavorited) {
                        ids.add(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val id = event.id
                        val isFavorited = event.isFavorited
                        var found = false
                        if (fragment.viewModel.items.size > 0) {
                            for (item in fragment.viewModel.items) {
                                // Items here are matched on id, while the people branch matches on
                                // peopleId.
                                if (item != null && item.id == id) {
                                    item.setIsFavorited(isFavorited)
                                    found = true
                                    break
                                }
                            }
                        }
                        if (found) {
                            if (ids.size > 0 && ids.contains(event.id)) {
                                ids.remove(event.id)
                            }
                            fragment.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns a Boolean for the matching kinds 0, 2 and 14 and Unit for every other kind. A target
     * or argument of the wrong type for the kind throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                // Matches a person by peopleId. A null argument compares the target's id with
                // null.
                p1 as PeopleItem?
                return (target as PeopleItem).peopleId == p1?.peopleId
            }
            1 -> {
                p1 as DelegateItem?
                val fragment = target as DraleLorDetailsFragment

                // The cast assumes the view lifecycle is a LifecycleRegistry. The fragment's view
                // must exist, or viewLifecycleOwner throws.
                if ((fragment.viewLifecycleOwner.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                    fragment.binding.setProgressVisibility(4)
                } else {
                    fragment.binding.setProgressVisibility(4)
                }
                return Unit
            }
            2 -> {
                // The comparison is null-safe on both sides, so two null items, or two items with
                // null ids, count as a match.
                p1 as DelegateItem?
                return p1?.id == (target as DelegateItem?)?.id
            }
            3 -> {
                p1 as AlertEvent
                val activity = target as SearchActivity
                // A destroyed activity is left unchanged. Expiry takes precedence over the shown
                // and hidden flags, and an alert with none of the three flags set changes nothing.
                if (!activity.isDestroyed) {
                    if (p1.isExpired) {
                        activity.hideAlert()
                        // Only expiry also clears the shared AlertManager state; the shown and
                        // hidden cases leave it as it is.
                        AlertManager.getInstance().clear()
                    } else {
                        if (p1.isShown) {
                            activity.showAlert()
                        } else if (p1.isHidden) {
                            activity.hideAlert()
                        }
                    }
                }
                return Unit
            }
            // Kinds 4, 5 and 25 all go to onError, which branches on kind again.
            4, 25 -> {
                onError(p1 as Throwable)
                return Unit
            }
            5 -> {
                onError(p1 as Throwable)
                return Unit
            }
            6 -> {
                p1 as SiteAccessEvent

                val fragment = target as SiteRequestFragment
                if (fragment.isAdded) {
                    // Only an event for the site this fragment shows restyles the request button:
                    // its text becomes the access-requested string, it is disabled and its text
                    // turns grey.
                    if (p1.siteId == fragment.siteid) {
                        // A new background drawable is built here and assigned to the button once
                        // its stroke, corners and shape are set.
                        val gd = DrawableUtils.createGradientDrawable(0)
                        (fragment.requireView().findViewById<View>(R.id.btnRequest) as CustomTextView_Semibold)
                            .text =
                            fragment.getString(R.string.site_private_access_requested)
                        (fragment.requireView().findViewById<View>(R.id.btnRequest) as CustomTextView_Semibold).isEnabled =
                            false
                        (fragment.requireView().findViewById<View>(R.id.btnRequest) as CustomTextView_Semibold)
                            .setTextColor(
                                BaseApplication.instance.resources
                                    .getColor(R.color.black_60)
                            )
                        // The stroke is 1dp converted to pixels, so its width in pixels depends on
                        // screen density.
                        gd.setStroke(
                            DisplayUtils.dpToPx(1f),
                            BaseApplication.instance.resources
                                .getColor(R.color.systemgrey5)
                        )
                        // cornerRadii holds x and y radii for the top-left, top-right,
                        // bottom-right and bottom-left corners, in that order. These values round
                        // only the right-hand corners, by 2 pixels, and keep the left corners
                        // square.
                        gd.cornerRadii =
                            floatArrayOf(
                                0f,
                                0f,
                                2f,
                                2f,
                                2f,
                                2f,
                                0f,
                                0f
                            )
                        gd.cornerRadii =
                            floatArrayOf(
                                0f,
                                0f,
                                2f,
                                2f,
                                2f,
                                2f,
                                0f,
                                0f
                            )
                        gd.shape = GradientDrawable.RECTANGLE
                        (fragment.requireView().findViewById<View>(R.id.btnRequest) as CustomTextView_Semibold)
                            .background = gd
                    }
                }

                return Unit
            }
            // onNetworkState picks the activity and runnable by kind. Kind 27 reaches the same
            // method through its own branch below.
            7, 12, 24 -> {
                onNetworkState(p1 as NetworkStateEvent)
                return Unit
            }
            8 -> {
                onVideosLoaded(p1 as List<*>)
                return Unit
            }
            9 -> {
                // Any ContentDetailsModel is accepted, but only a FileLanguagesDetails result
                // replaces the language list.
                p1 as ContentDetailsModel
                val viewModel = target as VideoDetailBaseViewModel
                if (p1 is FileLanguagesDetails) {
                    viewModel.fileDetails.result.languages = p1.result.listOfLanguages
                    // An "Other" entry is appended after the server languages, so a result with 3
                    // languages ends up with 4 entries.
                    viewModel.fileDetails.result.languages.add(FileLanguage("Other", "0"))

                }
                // The stored details are republished and loading ends even when the model carried
                // no languages.
                viewModel.fileLiveData.value = viewModel.fileDetails
                viewModel.isLoading = false
                return Unit
            }
            // Kinds 10, 11 and 18 each handle connectivity for a different screen in
            // onNetworkAvailability.
            10, 11, 18 -> {
                onNetworkAvailability(p1 as Boolean?)
                return Unit
            }
            13 -> {
                p1 as EventPayload
                // A deep-link payload starts the new flow with a null argument. Any other payload
                // stops home polling instead.
                if (p1.isDeeplink) {
                    (target as NewsletterPollingActivity).newDeeplinkFlowRecieved(null)
                } else {
                    // homeActivity is nullable, so when it is null nothing is cancelled.
                    val handler = Home_BaseActivity.homeActivity?.pollingHandler
                    if (handler != null && SyncServerOperations.isPolling) {
                        // Passing null removes every pending callback and message from this
                        // Handler. The flag is then cleared, so later payloads skip this step
                        // until polling is marked as running again.
                        handler.removeCallbacksAndMessages(null)
                        SyncServerOperations.isPolling = false
                    }
                }
                return Unit
            }
            14 -> {
                // An answer matches when its questionId equals the target question's id. A null
                // answer compares null with that id.
                p1 as AnswersItem?
                return p1?.questionId == (target as AwarenessQuestionItem).id
            }
            15 -> {
                p1 as LocationEvent
                val fragment = target as EventLocationFragment
                // Returns before requireView is reached, because requireView throws when the
                // fragment has no view.
                if (!fragment.isAdded || fragment.view == null) return Unit
                // The loaded, cancelled and failed states all hide the location snackbar text. The
                // checks run in that order, only the first true one acts, and an event with none
                // of them set leaves the text as it is.
                if (p1.isLoaded) {
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextViewLocation) as CustomTextView_Regular)
                        .visibility = View.GONE
                } else if (p1.isCancelled) {
                    com.google.gson.internal.e_2.r()
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextViewLocation) as CustomTextView_Regular)
                        .visibility = View.GONE
                } else if (p1.isFailed) {
                    com.google.gson.internal.e_2.r()
                    (fragment.requireView().findViewById<View>(R.id.snackbarTextViewLocation) as CustomTextView_Regular)
                        .visibility = View.GONE
                }
                return Unit
            }
            16 -> {
                // Kinds 16 and 17, like 21 below, share onFavoriteChanged, which picks the
                // fragment type by kind.
                p1 as TextBoolHolder
                onFavoriteChanged(p1)
                return Unit
            }
            17 -> {
                p1 as TextBoolHolder
                onFavoriteChanged(p1)
                return Unit
            }
            19 -> {
                p1 as TextToggleTarget
                val adapter = (target as MustReadFragment).binding.adapter
                // If there is no adapter yet, the read-state update is dropped.
                if (adapter != null) {
                    val contentID = p1.text
                    val hasRead = p1.flag
                    val items = adapter.items
                    var found = false
                    if (items.size > 0) {
                        for (item in items) {
                            // The first item whose contentId matches gets the new read flag. The
                            // adapter is redrawn only if such an item was found.
                            if (item != null && item.contentId == contentID) {
                                item.setHasRead(hasRead)
                                found = true
                                break
                            }
                        }
                    }
                    if (found) {
                        adapter.notifyDataSetChanged()
                    }
                }

                return Unit
            }
            20 -> {
                p1 as KeyboardEvent
                val fragment = target as PeopleTabFragment


                // The keyboard is hidden only when the fragment is added, its
                // searchEditTextPeopleTab exists and the event asks for it.
                if (fragment.isAdded) {
                    if (fragment.searchEditTextPeopleTab != null) {
                        if (p1.shouldHideKeyboard) {
                            KeyboardUtils.hideKeyboard(fragment.editTextFilterSearch)
                        }
                    }
                }
                return Unit
            }
            21 -> {
                onFavoriteChanged(p1 as TextBoolHolder)
                return Unit
            }
            22 -> {
                p1 as EventDetailDateModel
                val content = target as ProfilePublishedContent
                // Posting to contentList defers the runnable to that view's message queue. binding
                // must be non-null here, or !! throws.
                content.binding!!.contentList.post(ActionRunnable(27, content, p1))
                return Unit
            }
            // Kinds 23 and 26 share onStatusResult, which expects a different target type for
            // each.
            23, 26 -> {
                onStatusResult(p1 as ContentModel)
                return Unit
            }
            27 -> {
                onNetworkState(p1 as NetworkStateEvent)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 27 lands here and is handled as a video list with a
                // VideoSearchFragment target.
                onVideosLoaded(p1 as List<*>)
                return Unit
            }
        }
    }
}
