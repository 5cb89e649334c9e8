/*
 * Bundles many unrelated deferred actions into one Runnable: the constructor pairs a target object
 * with an integer task id, and run() casts the target to the type that id expects and performs a
 * single action on it. Most branches adjust views (a fade, keyboard hiding, visibility, line
 * limits, tab mode), some push event objects onto shared PublishSubject streams, and two keep
 * looping over background work (a delay-driven worker and a WebSocket frame writer). No state is
 * kept between runs; everything read or changed belongs to the target or to singleton event
 * sources. Callers must pair each id with a target of the matching type, because a mismatched type
 * makes the cast throw.
 */
package app.dispatch3

import android.animation.ObjectAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import notification.FeedPushPayload as NotificationModel
import app.controllers.StringRequestBodyConverter
import app.core2.ErrorLogger
import app.devicetoken.DeviceUtils
import app.events3.ActiveFlag
import app.events3.TextValue
import app.sites.flow.AwarenessQuestionFragment
import app.ui.AppUtils
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.questions.questionList.QuestionListFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.splash.SplashActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.zeus.favourites.FavouriteBaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.Feed.TimelineViewHolder as RecentWinnersAdapter
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFragmentNew
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoAbout.RenreVoAboutFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.content.ObvaFenContentFragment
import compat.ListUtils
import eventbus.NotificationEvents
import eventbus.ProfileEvents
import feed.event.NotificationEvent
import holders.FeedItemHolder
import notification.FeedPushPayload as ActivityNotification
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import emptytarget.EmptyInjectTargetExt
import logging.Logger
import pooling.DelayedWorker
import sdk.pendo.io.actions.GuideTapOnManager
import sdk.pendo.io.actions.ToolTipVisualGuide
import sdk.pendo.io.views.custom.PendoFloatingVisualGuideView
import sdk.pendo.io.views.listener.FloatingListenerButton
import views.SwipeAdapter
import websocket.WebSocketConnection

/**
 * The target is typed Any? so one class can serve every branch; taskId alone decides which type it
 * is treated as, and the same instance can be run again.
 */
class SwitchRunnable(
    val target: Any?,
    val taskId: Int
) : Runnable {

    /**
     * Runs exactly one branch per call; an id from 0 to 28 selects a specific action, and any
     * other value, including a negative one, falls into the final else branch.
     */
    override fun run() {
        when(taskId){
            0 -> {
                val detailActivity = target as QuestionDetailActivity
                val toast = detailActivity.binding.qnaToast.qnaToastParent
                // Animates the toast's alpha from fully opaque to fully transparent; the listener
                // is added before start() so it is in place for the animation's lifecycle
                // callbacks.
                val fadeOut = ObjectAnimator.ofFloat(toast, "alpha", 1f, 0f)
                fadeOut.duration = 1500
                fadeOut.addListener(androidx.appcompat.widget.d_2(toast, 11))
                fadeOut.start()
            }

            1 -> {
                var queAdapter = target as QuestionListFragment
                // Pushes true into the view model's refresh event so its observers reload the
                // question list.
                queAdapter.detailViewModel.refreshEvent.j(true)
            }

            2 -> {
                val userSelectionFragment = target as UserSelectionFragment
                AppUtils.hideKeyboard(userSelectionFragment.mBinding.searchEditText)
            }

            3 -> {
                val binding = target as PeerAwardDetailActivity
                val e = binding.binding
                e.scrollView.fullScroll(130)
            }

            4 -> {
                val autoCompleteSearchFragment = target as AutoCompleteSearchFragment
                // A missing field or missing text becomes an empty string, so the length check
                // below never sees null.
                var searchKey = autoCompleteSearchFragment.searchEditText?.text?.toString()?.trim() ?: ""
                // Searching starts at two trimmed characters: "a " trims to "a" and is skipped,
                // while " ab" trims to "ab" and is searched.
                if (searchKey.length >= 2) {
                    val viewModel = autoCompleteSearchFragment.viewModel
                    viewModel.search(searchKey)
                }
                // The pull-to-refresh reset runs whether or not a search was started, but only
                // while the fragment is attached.
                if (autoCompleteSearchFragment.isAdded) {
                    autoCompleteSearchFragment.mPullRefreshLayout.isEnabled = true
                    autoCompleteSearchFragment.mPullRefreshLayout.isRefreshing = false
                }
            }

            5 -> {
                val notificationModel = target as NotificationModel
                val notificationEvent = NotificationEvent()
                notificationEvent.action = "updateNotifcationList"
                notificationModel.isActionable
                try{
                    (StringRequestBodyConverter.getInstance().factory as PublishSubject<Any>).onNext(notificationEvent)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                    Logger.logError(e1)
                }
            }

            6 -> {
                (target as SplashActivity).routeOnLaunch()
            }

            7 -> {
                val lanleTecActivity = target as LanleTecActivity
                lanleTecActivity.textViewOfflineText!!.setVisibility(View.GONE)
                // The offline notice is hidden before media loading is started again.
                lanleTecActivity.loadMedia(true)
            }

            8 -> {
                // This is the only cast to a nullable type, so a null target is accepted here and
                // handled by the check below.
                val swipeAdapter = target as SwipeAdapter?
                if (swipeAdapter != null && swipeAdapter.container != null) {
                    swipeAdapter.contentLayout!!.setVisibility(View.VISIBLE)
                    swipeAdapter.loadingView!!.setVisibility(View.GONE)
                }
            }

            9 -> {
                val awarenessQuestionFragment = target as AwarenessQuestionFragment
                val binding = awarenessQuestionFragment.binding
                // The drawable is loaded through the context of the binding's e view; the decision
                // image is then shown alongside the new background.
                binding.answerContainer.setBackground(ListUtils.getDrawable(binding.e.context, R.drawable.awareness_incorrect_ans_bg))
                ViewUtils.showView(awarenessQuestionFragment.binding.imgDecision)
            }

            10 -> {
                val eventDetailFragment = target as EventDetailFragment
                // Views are looked up only while the fragment is attached; the same pattern
                // repeats for the page detail fragment below.
                if (eventDetailFragment.isAdded) {
                    (eventDetailFragment.getCachedView(R.id.tv_sub_title) as TextView).setVisibility(View.GONE)
                }
            }

            11 -> {
                val pageDetailFragment = target as PageDetailFragment
                if (pageDetailFragment.isAdded) {
                    (pageDetailFragment.findCachedViewById(R.id.tv_sub_title) as TextView).setVisibility(View.GONE)
                }
            }

            12 -> {
                val baseContentFragment = target as BaseContentFragment
                val bannerLayout = baseContentFragment.bannerLayout
                // A fragment without a banner layout is left as it is.
                if (bannerLayout != null) ViewUtils.hideView(bannerLayout)
            }

            13 -> {
                val favouriteBaseFragment = target as FavouriteBaseFragment
                val tabLayout = favouriteBaseFragment.binding.tabLayout
                val tabCount = tabLayout.tabCount
                var max = 0
                var i2 = 0
                // Sums the tab widths and tracks the widest tab. Each pass reads child i3 of the
                // tab strip, which is taken to be the first child of the TabLayout.
                for (i3 in 0 until tabCount) {
                    val c3 = favouriteBaseFragment.binding
                    val viewGroup = c3.tabLayout.getChildAt(0) as ViewGroup
                    val childAt = viewGroup.getChildAt(i3)
                    val width = childAt.width
                    i2 += width
                    max = Math.max(max, width)
                }
                // Compares against the full device screen width from system resources, not the
                // width of the fragment's own layout.
                val i4 = Resources.getSystem().displayMetrics.widthPixels
                // Use fixed tabs when all tabs fit on screen at an equal width
                if (i2 < i4) {
                    val binding2 = favouriteBaseFragment.binding
                    // Integer division gives the width each tab would get if the tabs were equal.
                    // Example: widths 200, 300 and 250 on a 1080-pixel screen give a total of 750
                    // and a max of 300, and 1080 / 3 = 360 >= 300, so the mode changes.
                    if (i4 / binding2.tabLayout.tabCount >= max) {
                        favouriteBaseFragment.binding.tabLayout.setTabMode(1)
                    }
                }
            }

            14 -> {
                val recentWinnersAdapter = target as RecentWinnersAdapter
                val textView = recentWinnersAdapter.titleTextView
                // Titles that wrap past one line are given a minimum of two lines, then redrawn so
                // the new minimum is applied.
                if (textView != null && textView.lineCount > 1) {
                    val tv = recentWinnersAdapter.titleTextView
                    tv?.setMinLines(2)
                    tv?.invalidate()
                }
            }

            15 -> {
                val peopleTabFragment = target as PeopleTabFragment
                DeviceUtils.hideKeyboard(peopleTabFragment.editTextFilterSearch)
            }

            16 -> {
                var adapter = target as EmptyInjectTargetExt
                try {
                    // Appends a null item and reports its index: after the add, a list of 5 items
                    // reports insertion at position 4. Any failure is logged and not rethrown.
                    adapter.items.add(null)
                    adapter.notifyItemInserted(adapter.items.size - 1)
                } catch (e2: Exception) {
                    ErrorLogger.log(e2)
                }
            }

            17 -> {
                val feedItemHolder = target as FeedItemHolder
                val ellipsizedDescription = feedItemHolder.descriptionView
                val lineCount = ellipsizedDescription.lineCount
                val header = feedItemHolder.headerView
                // When the description or the title fits on one line, the description is cut to
                // one line only if both it and the header wrap; when both wrap, a wrapping header
                // changes the description's max lines to 0.
                if (lineCount <= 1 || feedItemHolder.titleView.lineCount <= 1) {
                    if (ellipsizedDescription.lineCount > 1 && header.lineCount > 1) {
                        ellipsizedDescription.maxLines = 1
                    }
                } else if (header.lineCount > 1) {
                    ellipsizedDescription.maxLines = 0
                }
            }

            18 -> {
                val profileFragmentNew = target as ProfileFragmentNew
                // Visibility follows whether the social field list is empty, and the adapter is
                // told to rebind in both cases.
                if (!profileFragmentNew.socialFieldsList.isEmpty()) {
                    profileFragmentNew.socialLayout!!.setVisibility(View.VISIBLE)
                } else {
                    profileFragmentNew.socialLayout!!.setVisibility(View.GONE)
                }
                profileFragmentNew.socialAdapter.notifyDataSetChanged()
            }

            19 -> {
                val renreVoAboutFragment = target as RenreVoAboutFragment
                if (renreVoAboutFragment.isAdded) {
                    // The description is capped at ten lines, and the show-more view and its
                    // shadow appear only when the line count is above ten.
                    renreVoAboutFragment.tvSiteDesc!!.setMaxLines(10)
                    if (renreVoAboutFragment.tvSiteDesc!!.lineCount > 10) {
                        renreVoAboutFragment.showMoreView!!.setVisibility(View.VISIBLE)
                        renreVoAboutFragment.showMoreShadow!!.setVisibility(View.VISIBLE)
                    } else {
                        renreVoAboutFragment.showMoreShadow!!.setVisibility(View.GONE)
                        renreVoAboutFragment.showMoreView!!.setVisibility(View.GONE)
                    }
                }
            }

            20 -> {
                val fragment = target as ObvaFenContentFragment
                DeviceUtils.hideKeyboard(fragment.editTextFilterSearch)
            }

            21 -> {
                val userSelectionFragment1 = target as com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment
                // The search field is looked up by id inside the parent binding's people layout
                // rather than read from a field.
                DeviceUtils.hideKeyboard(userSelectionFragment1.parentBinding.peopleLayout.findViewById<EditText>(
                    R.id.searchFilter))
            }

            22 -> {
                val fragment = target as ActivityNotification
                // Two events are sent in order: a text event on the notification stream, then an
                // active flag on the profile stream. Each send has its own try block, so a failure
                // in the first does not stop the second.
                val stringFlag = TextValue()
                stringFlag.text = "updateNotifcationList"
                fragment.isActionable
                try{
                    (NotificationEvents.getInstance().factory as PublishSubject<Any>).onNext(stringFlag)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                    ErrorLogger.log(e3)
                }
                val notificationFlag = ActiveFlag()
                notificationFlag.active = true
                try{
                    (ProfileEvents.getInstance().factory as PublishSubject<Any>).onNext(notificationFlag)
                } catch (e4: Exception) {
                    e4.printStackTrace()
                    ErrorLogger.log(e4)
                }
            }

            23 -> {
                val delayedWorker = target as DelayedWorker
                // Keep working until nothing is pending, sleeping for the returned delay in nanoseconds
                while (true) {
                    // computeDelay is given the current time in nanoseconds; -1 ends the loop, 0
                    // means the worker is asked again at once, and a positive value is a wait time
                    // in nanoseconds.
                    val computeDelay = delayedWorker.computeDelay(System.nanoTime())
                    if (computeDelay == -1L) {
                        break
                    } else {
                        if (computeDelay > 0) {
                            // The delay is split into whole milliseconds and leftover nanoseconds
                            // for wait(millis, nanos). Example: 2,500,000 ns gives 2 ms and
                            // 500,000 ns.
                            val j = computeDelay / 1000000
                            // wait() may only be called while holding the object's monitor, so the
                            // worker is locked here. After waking, whether from a timeout, a
                            // notify or an interrupt, the loop computes the delay again.
                            synchronized(delayedWorker) {
                                try {
                                    (delayedWorker as java.lang.Object).wait(j, (computeDelay - (j * 1000000)).toInt())
                                } catch (unused: InterruptedException) {
                                }
                            }
                        }
                    }
                }
            }

            24 -> {
                val connection = target as WebSocketConnection
                try {
                    // Writes frames one at a time for as long as writeNextFrame returns true.
                    while (connection.writeNextFrame()) {
                    }
                } catch (e1: IOException) {
                    // An IOException from any write stops the loop and is passed to the
                    // connection's failure handler.
                    connection.handleFailure(e1)
                }
            }

            25 -> {
                // The target is cast to ViewGroup and passed to the static helper; this branch and
                // the ones below only cast the target and delegate.
                GuideTapOnManager.a(target as ViewGroup)
            }

            26 -> {
                ToolTipVisualGuide.j(target as ToolTipVisualGuide)
            }

            27 -> {
                PendoFloatingVisualGuideView.a(target as PendoFloatingVisualGuideView)
            }

            28 -> {
                FloatingListenerButton.a(target as FloatingListenerButton)
            }

            else -> {
                // Runs for every id not matched above.
                sdk.pendo.io.z8.a_2.c(target as sdk.pendo.io.i8.b_2)
            }
        }
    }
}
