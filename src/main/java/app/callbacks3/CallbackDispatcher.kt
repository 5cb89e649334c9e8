/*
 * Turns one integer selector into many unrelated single-argument callbacks, so a single class can
 * serve as a database hook, an event-bus subscriber, a network observer or a list predicate.
 * invoke casts p1 and the captured target to whatever types the selected kind expects, then either
 * does the work inline or hands off to one of six helper methods. Each helper switches on the same
 * kind again, so a helper only behaves correctly when reached through invoke with a kind that
 * routes to it; its else branch absorbs every other value. Both target and kind are fixed at
 * construction, so one instance always performs the same action. Kinds 10, 15 and 25 return a
 * Boolean match result, kind 0 returns null, and every other kind returns Unit.
 */
package app.callbacks3

import android.view.View

import androidx.appcompat.app.t0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SupportSQLiteDatabase

import app.listeners.MultiTypeListAdapter
import app.listeners.RecognitionItemAdapter
import analytics2.AnalyticsLogger
import events.AlertEvent
import f8.EventPayload
import network.NetworkStateEvent
import com.oblalin.aurora.commons.model.awareness_check.AnswersItem as QuestionAnswer
import app.calendar.model.EventDetailDateModel
import app.snap.StartSnapHelper as RecyclerDecoration
import checks.ResultChecks
import app.ui2.SpacingItemDecoration
import feed.event.FavouriteEvent
import feed.event.NotificationEvent
import events.ReadUnreadEvent
import app.events3.KeyboardEvent
import feedback.FeedbackSubmitter
import app.util.ListUtils
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.Home_BaseActivity
import app.callbacks2.SyncServerOperations
import questionsearch.PeopleListItem
import app.recognition.ProfileAwardItemClickListener
import app.dispatch4.ActionRunnable
import app.ui.AppUtils
import app.ui.DialogHelper
import app.ui.ViewUtils

import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.commons.activity.CommonNetworkActivity as BaseCommonActivity
import com.oblalin.aurora.commons.model.question.QuestionDetailResponse
import com.oblalin.aurora.commons.model.question.QuestionItem
import com.oblalin.aurora.commons.model.recognition.profile.AwardsByGroup
import com.oblalin.aurora.recognition_hub.profile_awards.ui.RecognitionBaseActivity
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.base.NewsletterPollingActivity
import com.oblalin.aurora.sfcore.contentdetail.event.EventLocationFragment
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.favourites.files.view.FavoriteFileFragment
import com.oblalin.aurora.sfcore.favourites.people.view.FavouritePeopleFragment
import com.oblalin.aurora.sfcore.favourites.video.view.VideoFavouriteFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.confulence.GlobalSearchConfluenceFilesFragment
import com.oblalin.aurora.sfcore.globalsearchfiles.top.GlobalSearchTopFragment
import com.oblalin.aurora.sfcore.loginflow.LoginActivity
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.notification.fragment.NotificationFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.RecurringAwardLayoutManager
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.a0_2

import java.util.Locale

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class CallbackDispatcher(val target: Any?, val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * The result depends on the kind. A pairing of kind, target and argument that does not match
     * the casts in the chosen branch throws ClassCastException. Any kind above 28, or a negative
     * one, lands in the final else branch and behaves exactly like 28 up to refreshNominations,
     * which then picks its own else branch.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 applies the captured Locale to the database passed in. It returns null,
                // not Unit.
                val db = p1
                (db as SupportSQLiteDatabase).setLocale(target as Locale)
                return null
            }
            1 -> {
                // Kinds 1, 2 and 17 all forward the Throwable to onFailure, which decides by kind
                // again: 1 cancels a Job, 2 cancels a CompletableJob, and 17 falls through to the
                // FeedbackSubmitter branch.
                val it = p1 as Throwable
                onFailure(it)
                return Unit
            }
            2 -> {
                val it = p1 as Throwable
                onFailure(it)
                return Unit
            }
            3 -> {
                val it = p1
                // Kinds 3 and 18 cast to a non-null Boolean, so a null argument throws here. Kind
                // 20 further down keeps nulls.
                onNetworkChanged(it as Boolean)
                return Unit
            }
            4 -> {
                val it = p1
                // Kinds 4, 6, 24 and 27 all go through postToUi, which hands the event to the UI
                // thread of the activity chosen by kind.
                postToUi(it as NetworkStateEvent)
                return Unit
            }
            5 -> {
                val onSuccess = p1 as Int?
                if (onSuccess != null) {
                    val activity = target as RecognitionBaseActivity
                    val defaultValue = RecognitionBaseActivity.DEFAULT_VALUE
                    val selectedIndex = activity.viewModel.selectedIndex.value
                    if (selectedIndex != null) {
                        val currentIndex = selectedIndex
                    }
                }
                return Unit
            }
            6 -> {
                val it = p1
                postToUi(it as NetworkStateEvent)
                return Unit
            }
            7 -> {
                val it = p1 as EventPayload
                // When the payload is a deeplink, the activity is notified with a null argument.
                // In every other case, any polling scheduled on the home activity's handler is
                // stopped.
                if (it.isDeeplink) {
                    (target as NewsletterPollingActivity).newDeeplinkFlowRecieved(null)
                } else {
                        val handler = Home_BaseActivity.homeActivity?.pollingHandler
                        // A null token makes removeCallbacksAndMessages drop every pending
                        // callback and message on the handler. The shared isPolling flag is reset
                        // only when a home activity exists, so with no home activity the flag
                        // keeps its current value.
                        if (handler != null && SyncServerOperations.isPolling) {
                            handler.removeCallbacksAndMessages(null)
                            SyncServerOperations.isPolling = false
                        }
                }
                return Unit
            }
            8 -> {
                // Kinds 8 and 9 go to onVisibilityState. Kind 8 drives EventLocationFragment, and
                // 9 reaches that method's else branch for AttachedFilesFragment.
                val it = p1 as AlertEvent
                onVisibilityState(it)
                return Unit
            }
            9 -> {
                val it = p1 as AlertEvent
                onVisibilityState(it)
                return Unit
            }
            10 -> {
                val response = p1
                // Predicate that is true when the answer belongs to the captured question. A null
                // answer gives null on the left side, so it matches only a target whose id is also
                // null.
                return ((response as QuestionAnswer?)?.questionId ?: null) == (target as QuestionsItem).id
            }
            11 -> {
                // Kinds 11, 12 and 13 share onFavoriteChanged: 11 handles files, 12 handles
                // people, and 13 reaches the video branch through else.
                val it = p1 as FavouriteEvent
                onFavoriteChanged(it)
                return Unit
            }
            12 -> {
                val it = p1 as FavouriteEvent
                onFavoriteChanged(it)
                return Unit
            }
            13 -> {
                val it = p1 as FavouriteEvent
                onFavoriteChanged(it)
                return Unit
            }
            14 -> {
                // asArrayList only casts, so confluenceFiles and filteredFiles end up pointing at
                // the same list object as the incoming result.
                val files = p1 as ArrayList<*>
                val fragment = target as GlobalSearchConfluenceFilesFragment
                fragment.confluenceFiles = asArrayList(files)
                fragment.filteredFiles = asArrayList(files)
                fragment.currentQuery = fragment.viewModel.searchQuery
                // Setting hasMore to false, and copying it into the adapter, marks this result as
                // the complete set for the current query.
                fragment.hasMore = false
                val adapter = fragment.adapter
                adapter.hasMore = fragment.hasMore
                // Pull-to-refresh is re-enabled and its spinner stopped before deciding which
                // layout is shown, so both the empty outcome and the non-empty one leave the
                // refresh control idle.
                val swipeRefreshLayout = fragment.swipeRefresh
                swipeRefreshLayout.isEnabled = true
                fragment.swipeRefresh.isRefreshing = false
                // A non-empty result shows the list and rebinds the whole adapter. An empty result
                // shows the generic empty message and hides the progress bar, the error view and
                // the list.
                if (fragment.filteredFiles.size > 0) {
                    fragment.mBinding.emptyLayout.visibility = View.GONE
                    fragment.mBinding.recyclerView.visibility = View.VISIBLE
                    fragment.adapter.items = fragment.filteredFiles
                    fragment.adapter.notifyDataSetChanged()
                } else {
                    val emptyText = fragment.mBinding.emptyText
                    val string = fragment.resources.getString(R.string.common_no_list_item)
                    emptyText.text = string
                    fragment.mBinding.progressBar.visibility = View.GONE
                    fragment.mBinding.emptyLayout.visibility = View.VISIBLE
                    fragment.mBinding.errorLayout.visibility = View.GONE
                    fragment.mBinding.recyclerView.visibility = View.GONE
                }
                return Unit
            }
            15 -> {
                // Same shape as kind 10: a null item or a null nested item gives null, which
                // matches only a null questionId.
                val it = p1 as PeopleListItem?
                return (it?.item?.id ?: null) == (target as QuestionDetailResponse).questionId
            }
            16 -> {
                // Kind 16 is handled inline with the same effect as onFailure's branch for 16. The
                // dialog appears only while the fragment has a context, meaning it is attached.
                val error = p1 as Throwable
                val context = (target as GlobalSearchTopFragment).context
                if (context != null) {
                    DialogHelper.getInstance().showNetworkErrorDialog(context, error)
                }
                return Unit
            }
            17 -> {
                val it = p1
                onFailure(it as Throwable)
                return Unit
            }
            18 -> {
                val it = p1
                onNetworkChanged(it as Boolean)
                return Unit
            }
            19 -> {
                // Marks as unread the first adapter item whose contentId equals the event id, then
                // stops searching. Nothing is refreshed when there is no adapter or no match, and
                // one match causes one full rebind.
                val event = p1 as ReadUnreadEvent
                val binding = (target as MustReadFragment).binding
                val adapter = binding.adapter
                if (adapter != null) {
                    val contentIdToUpdate = event.id
                    val items = adapter.items
                    var shouldUpdate = false
                    if (items.size > 0) {
                        for (item in items) {
                            if (item != null && item.contentId == contentIdToUpdate) {
                                item.setHasRead(false)
                                shouldUpdate = true
                                break
                            }
                        }
                    }
                    if (shouldUpdate) {
                        adapter.notifyDataSetChanged()
                    }
                }
                return Unit
            }
            20 -> {
                val it = p1
                // Unlike kinds 3 and 18, this cast keeps null, which onNetworkChanged then treats
                // as offline for the save button.
                onNetworkChanged(it as Boolean?)
                return Unit
            }
            21 -> {
                val it = p1 as KeyboardEvent
                val fragment = target as PeopleTabFragment
                // All three conditions must hold. A detached fragment, a missing searchEditText or
                // an event that does not ask for hiding leaves the keyboard alone.
                if (fragment.isAdded && fragment.searchEditText != null && it.shouldHideKeyboard) {
                    AppUtils.hideKeyboard(fragment.filterSearchEditText)
                }
                return Unit
            }
            22 -> {
                val dateModel = p1 as EventDetailDateModel
                val content = target as ProfilePublishedContent
                // The !! throws if the fragment's binding is already gone. The ActionRunnable with
                // selector 6 carries both the fragment and the date model, and View.post defers it
                // to a later turn of the UI thread's message queue.
                val binding = content.binding!!
                val scrollView = binding.recyclerView
                scrollView.post(ActionRunnable(6, content, dateModel))
                return Unit
            }
            23 -> {
                val notificationEvent = p1 as NotificationEvent
                val message = notificationEvent.action
                // The action is compared case-insensitively with the exact literal, and a null
                // action is ignored. The list reloads only while the fragment is visible.
                if (message != null && message.equals("updateNotifcationList", ignoreCase = true)) {
                    val fragment = target as NotificationFragment
                    if (fragment.isVisible) {
                        // Only the second argument is passed; the others keep their defaults
                        fragment.loadNotifications(preventUpdatingLastSeen = true)
                    }
                }
                return Unit
            }
            24 -> {
                val it = p1
                postToUi(it as NetworkStateEvent)
                return Unit
            }
            25 -> {
                // Non-null cast, so a null argument throws instead of returning false. The two
                // items match when their questionId values are equal.
                val updatedResponse = p1 as QuestionItem
                return updatedResponse.questionId == (target as QuestionItem).questionId
            }
            26 -> {
                val profileAwards = p1 as AwardsByGroup?
                val fragment = target as ProfileRecognitionAwardFragment
                // Nothing is rendered unless the fragment is currently RESUMED. Awards that arrive
                // while it is paused or stopped are dropped by this callback.
                if ((fragment.lifecycle as LifecycleRegistry).currentState == Lifecycle.State.RESUMED) {
                    // The skeleton and first-to-recognize views are hidden and the content shown
                    // first. The three sections below each fill one counter, and a counter stays 0
                    // when its list is null or empty.
                    val binding = fragment.binding!!
                    ViewUtils.hideView(binding.skeletonLayoutRecognition)
                    ViewUtils.hideView(binding.clFirstToRecognize)
                    ViewUtils.showView(binding.contentParentLayout)
                    var recurringCount = 0
                    if (ListUtils.hasItems(profileAwards?.recurringAwards)) {
                        val recurringAwards = profileAwards?.recurringAwards
                        if (recurringAwards != null) {
                            // The adapter and its layout manager are created only once, on the
                            // first non-empty result. If the context is null at that moment the
                            // adapter stays null, and the later ?. calls do nothing.
                            if (fragment.adapter == null) {
                                val context = fragment.context
                                if (context != null) {
                                    fragment.adapter = MultiTypeListAdapter(
                                        context, ProfileAwardItemClickListener(
                                            fragment, 2
                                        )
                                    )
                                    // The layout manager receives the list from that first call
                                    // only. Later results reach the adapter through replaceAwards
                                    // but do not rebuild the layout manager.
                                    binding.recurringRecyclerView.layoutManager =
                                        RecurringAwardLayoutManager(
                                            recurringAwards
                                        )
                                    binding.recurringRecyclerView.onFlingListener = null
                                    RecyclerDecoration(0).attachToRecyclerView(
                                        binding.recurringRecyclerView
                                    )
                                    binding.recurringRecyclerView.adapter = fragment.adapter
                                }
                            }
                            // At most four recurring awards are shown
                            if (recurringAwards.size <= 4) {
                                fragment.adapter?.replaceAwards(recurringAwards)
                            } else {
                                // subList returns a view of the original list, so the first four
                                // are copied into a new ArrayList. For example, 6 recurring awards
                                // lead to 4 being handed to the adapter.
                                fragment.adapter?.replaceAwards(
                                    ArrayList(
                                        recurringAwards.subList(
                                            0, 4
                                        )
                                    )
                                )
                            }
                        }
                        // The count uses the full list size, so with 6 recurring awards
                        // recurringCount is 6 even though only 4 are displayed.
                        recurringCount =
                            profileAwards?.recurringAwards?.size ?: 0
                    }
                    var companyCount = 0
                    if (ListUtils.hasItems(profileAwards?.dorlaZa)) {
                        val dorlaZaItems = profileAwards?.dorlaZa
                        // A single item gets a one-column staggered grid and two or more get two
                        // columns. The manager is built on every call but installed only when the
                        // adapter is first created, so the column count set by the first result
                        // stays in place.
                        val layoutManager = if (dorlaZaItems != null && dorlaZaItems.size == 1) {
                            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        } else
                        {
                            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        }
                        if (dorlaZaItems != null) {
                            if (fragment.awardsAdapter == null) {
                                val context = fragment.context
                                if (context != null) {
                                    fragment.awardsAdapter = RecognitionItemAdapter(
                                        context, ProfileAwardItemClickListener(
                                            fragment, 0
                                        ), 1
                                    )
                                    binding.companyRecyclerView.layoutManager =
                                        layoutManager
                                    binding.companyRecyclerView.adapter =
                                        fragment.awardsAdapter
                                }
                            }
                            // When no adapter could be created because the context was null, this
                            // safe call skips the update.
                            fragment.awardsAdapter?.setDorlaZa(
                                dorlaZaItems, false
                            )
                        }
                        companyCount = profileAwards?.dorlaZa?.size ?: 0
                    }
                    var awardCount = 0
                    if (ListUtils.hasItems(profileAwards?.awards)) {
                        val awardsItems = profileAwards?.awards
                        // awardCount is taken before the adapter check, so it counts the awards
                        // even if no adapter could be created.
                        awardCount = awardsItems?.size ?: 0
                        val layoutManager = if (awardsItems != null && awardsItems.size == 1) {
                            StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL)
                        }
                        else {
                            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                        }
                        if (awardsItems != null) {
                            if (fragment.recurringAdapter == null) {
                                val context = fragment.context
                                if (context != null) {
                                    fragment.recurringAdapter = RecognitionItemAdapter(
                                        context, ProfileAwardItemClickListener(
                                            fragment, 1
                                        ), 0
                                    )
                                    // The spacing decoration is added inside the one-time creation
                                    // branch, so repeated results do not stack extra decorations
                                    // on the awards list.
                                    val margin = fragment.resources.getDimension(R.dimen.dp_5)
                                    binding.awardsRecyclerView.addItemDecoration(
                                        SpacingItemDecoration(
                                            margin.toInt(), 0
                                        )
                                    )
                                    binding.awardsRecyclerView.layoutManager = layoutManager
                                    binding.awardsRecyclerView.adapter =
                                        fragment.recurringAdapter
                                }
                            }
                            fragment.recurringAdapter?.setAwards(awardsItems, false)
                        }
                    }
                    // The group is bound even when profileAwards is null.
                    binding.setGroup(profileAwards)
                    // With all three counts at 0, the result of a0_2.S() is compared with the
                    // viewed profile's peopleId. A match hides the content and its bottom border,
                    // while a mismatch shows the first-to-recognize prompt instead.
                    if (recurringCount == 0 && awardCount == 0 && companyCount == 0) {
                        if (a0_2.S() == fragment.viewModel.peopleId) {
                            ViewUtils.hideView(binding.contentParentLayout)
                            ViewUtils.hideView(binding.bottomBorderGroup)
                        }
                        else {
                                ViewUtils.showView(binding.clFirstToRecognize)
                                ViewUtils.hideView(binding.contentParentLayout)
                        }
                    }
                    // The title is the total in parentheses with a leading space, for example "
                    // (7)" when getTotalCount returns 7.
                    val title = " (" + ProfileRecognitionAwardFragment.getTotalCount(profileAwards) + ")"
                    binding.titleText.text = title
                }
                return Unit
            }
            27 -> {
                val it = p1
                postToUi(it as NetworkStateEvent)
                return Unit
            }
            28 -> {
                val throwable = p1
                // Kind 28 and every unmatched kind pass p1 to ResultChecks.throwableIfNotNull
                // before refreshing. Kind 28 refreshes CollegueNominationActivity and the rest
                // refresh NominationDetailsActivity.
                ResultChecks.throwableIfNotNull(throwable)
                refreshNominations()
                return Unit
            }
            else -> {
                val throwable = p1
                ResultChecks.throwableIfNotNull(throwable)
                refreshNominations()
                return Unit
            }
        }
    }

    /**
     * Unchecked cast that returns the same list object without inspecting its elements. A wrong
     * element type surfaces only later, where an element is read as T.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> asArrayList(value: ArrayList<*>): ArrayList<T> = value as ArrayList<T>

    /**
     * Each branch follows the same pattern. An event that switches a favorite off only records the
     * id in the fragment's pending set and rebinds. Any other event updates the first item with
     * that id, removes the id from the set again, and rebinds only if an item matched.
     */
    fun onFavoriteChanged(event: FavouriteEvent) {
        when (kind) {
            11 -> {
                // For files, analytics is logged before the isAdded check, so it is recorded even
                // for a detached fragment.
                AnalyticsLogger.logFileFavorite(event.id, event.isFavorite)
                val fragment = target as FavoriteFileFragment
                if (fragment.isAdded) {
                    val unfavoritedFileIds = fragment.unfavoritedFileIds
                    // For example, wasFavorite true with isFavorite false records the id.
                    // wasFavorite false with isFavorite true, or any other combination, goes to
                    // the item search.
                    if (event.wasFavorite && !event.isFavorite) {
                        unfavoritedFileIds.add(event.id)
                        fragment.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val filesResponse = fragment.viewModel
                        val files = filesResponse.items
                        var shouldUpdate = false
                        if (files.size > 0) {
                            // Only FileListItem2 entries are examined, and other item types in the
                            // list are skipped.
                            for (file in files.filterIsInstance<app.files.FileListItem2>()) {
                                if (file != null && file.id == event.id) {
                                    file.setIsFavorited(event.isFavorite)
                                    shouldUpdate = true
                                    break
                                }
                            }
                        }
                        if (shouldUpdate) {
                            // Removing the id here undoes an earlier unfavorite once the item is
                            // favorited again, provided the item is still in the loaded list.
                            if (unfavoritedFileIds.size > 0 && unfavoritedFileIds.contains(event.id)) {
                                unfavoritedFileIds.remove(event.id)
                            }
                            fragment.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            12 -> {
                val fragment12 = target as FavouritePeopleFragment
                if (fragment12.isAdded) {
                    val unfavoritedPeopleIds = fragment12.pendingPeopleIds
                    if (event.wasFavorite && !event.isFavorite) {
                        unfavoritedPeopleIds.add(event.id)
                        fragment12.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val peopleResponse = fragment12.viewModel
                        val people = peopleResponse.people
                        var shouldUpdate12 = false
                        if (people.size > 0) {
                            for (person in people) {
                                if (person != null && person.peopleId == event.id) {
                                    person.setIsFavorited(event.isFavorite)
                                    shouldUpdate12 = true
                                    break
                                }
                            }
                        }
                        if (shouldUpdate12) {
                            if (unfavoritedPeopleIds.size > 0 && unfavoritedPeopleIds.contains(event.id)) {
                                unfavoritedPeopleIds.remove(event.id)
                            }
                            fragment12.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
                // For people, analytics is logged after the update and regardless of isAdded.
                val idStr12: String = event.id
                val isFavorite12: Boolean = event.isFavorite
                AnalyticsLogger.logPeopleFavorite(idStr12, isFavorite12)
            }
            else -> {
                // Handles kind 13 and any other kind that reaches this method. No analytics call
                // is made for videos.
                val fragment13 = target as VideoFavouriteFragment
                if (fragment13.isAdded) {
                    val unfavoritedVideoIds = fragment13.unfavoritedVideoIds
                    if (event.wasFavorite && !event.isFavorite) {
                        unfavoritedVideoIds.add(event.id)
                        fragment13.binding.adapter?.notifyDataSetChanged()
                    } else {
                        val videoResponse = fragment13.viewModel
                        val videos = videoResponse.items
                        var shouldUpdate13 = false
                        if (videos.size > 0) {
                            for (video in videos) {
                                if (video != null && video.id == event.id) {
                                    video.setFavorited(event.isFavorite)
                                    shouldUpdate13 = true
                                    break
                                }
                            }
                        }
                        if (shouldUpdate13) {
                            if (unfavoritedVideoIds.size > 0 && unfavoritedVideoIds.contains(event.id)) {
                                unfavoritedVideoIds.remove(event.id)
                            }
                            fragment13.binding.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * The conditions are tested in order: connected, then lost, then disconnected. The first true
     * one wins, and an event with none of them set changes nothing.
     */
    fun onVisibilityState(event: AlertEvent) {
        when (kind) {
            8 -> {
                val fragment8 = target as EventLocationFragment
                fragment8.isAdded
                if (event.isConnected) {
                    (fragment8.findCachedViewById(R.id.snackbarTextViewLocation) as CustomTextView_Regular)
                        .setVisibility(8)
                } else if (event.isLost) {
                    fragment8.showErrorState()
                } else if (event.isDisconnected) {
                    fragment8.showErrorState()
                }
            }
            else -> {
                val fragment = target as AttachedFilesFragment
                fragment.isAdded
                if (event.isConnected) {
                    fragment.hideErrorState()
                } else if (event.isLost) {
                    fragment.showErrorState()
                } else if (event.isDisconnected) {
                    fragment.showErrorState()
                }
            }
        }
    }

    /**
     * Moves the event onto the UI thread of the activity chosen by kind. Each kind builds a
     * runnable carrying the event and the activity, with its own selector value, and runOnUiThread
     * runs it at once when the caller is already on the UI thread.
     */
    fun postToUi(event: NetworkStateEvent) {
        when (kind) {
            4 -> {
                val activity = target as BaseCommonActivity
                activity.runOnUiThread(t0_2(18, event, activity))
            }
            6 -> {
                val activity6 = target as LanleTecActivity
                activity6.runOnUiThread(t0_2(20, event, activity6))
            }
            24 -> {
                val activity24 = target as CreateQuestionActivity
                activity24.runOnUiThread(ActionRunnable(7, event, activity24))
            }
            else -> {
                val activity27 = target as LeftPeopleDrawerActivity
                activity27.runOnUiThread(ActionRunnable(9, event, activity27))
            }
        }
    }

    /**
     * For kinds 3 and 18, an online event calls showOnlineMode only while the activity's flag is
     * false, and any other value, null included, counts as offline and clears the flag. This
     * method never sets the flag to true, so repeated online events keep calling showOnlineMode
     * unless the activity sets the flag itself.
     */
    fun onNetworkChanged(isOnline: Boolean?) {
        when (kind) {
            3 -> {
                if (isOnline == true) {
                    val activity = target as OnboradingActivity
                    if (!activity.isNetworkAvailable) {
                        activity.showOnlineMode()
                    }
                } else {
                    val activity = target as OnboradingActivity
                    activity.showOfflineMode()
                    activity.isNetworkAvailable = false
                }
            }
            18 -> {
                if (isOnline == true) {
                    val activity = target as LoginActivity
                    if (!activity.isAlreadyConnected) {
                        activity.showOnlineMode()
                    }
                } else {
                    val activity = target as LoginActivity
                    activity.showOfflineMode()
                    activity.isAlreadyConnected = false
                }
            }
            else -> {
                val fragment = target as FileDetailEditDetailFragment
                val saveButton = fragment.binding.saveButton
                // A null state leaves the save button disabled, the same as offline.
                saveButton.isEnabled = isOnline ?: false
            }
        }
    }

    /**
     * The error is used only by kind 16. Kinds 1 and 2 cancel the captured job with no cause, and
     * the else branch ignores the error.
     */
    fun onFailure(error: Throwable) {
        when (kind) {
            1 -> {
                (target as Job).cancel(null)
            }
            2 -> {
                (target as CompletableJob).cancel(null)
            }
            16 -> {
                val context = (target as GlobalSearchTopFragment).context
                if (context != null) {
                    DialogHelper.getInstance().showNetworkErrorDialog(context, error)
                }
            }
            else -> {
                val feedbackSubmitter = target as FeedbackSubmitter
                val submittingLiveData = feedbackSubmitter.submitFailedLiveData
                // The failure signal is pushed through submitFailedLiveData, and then the pending
                // submit subscription is disposed.
                submittingLiveData.m(true)
                feedbackSubmitter.feedbackSubmitDisposable.dispose()
            }
        }
    }

    /**
     * Both branches post to the nomination activity's UI thread an ActionRunnable with a null
     * payload, using selector 10 for kind 28 and 12 for every other kind.
     */
    fun refreshNominations() {
        when (kind) {
            28 -> {
                val activityNominate = target as CollegueNominationActivity
                activityNominate.runOnUiThread(ActionRunnable(10, null, activityNominate))
            }
            else -> {
                val activityNominateDetail = target as NominationDetailsActivity
                activityNominateDetail.runOnUiThread(ActionRunnable(12, null, activityNominateDetail))
            }
        }
    }
}
