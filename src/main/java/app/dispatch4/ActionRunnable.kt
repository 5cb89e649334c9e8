/*
 * Runs one of many small screen callbacks, choosing the body by an integer code fixed at
 * construction and reading its two inputs from untyped fields that each branch casts to the types
 * it expects. Most branches react to a network state event by switching a screen between online
 * and offline display, using a per-screen flag that the disconnect path clears and the connect
 * path checks. Other branches apply a date model to one list row and refresh it, report and
 * broadcast a deleted post, resolve and upload an attachment, show or hide a nomination button,
 * reload people for a query, or collapse a long RSVP answer behind a "see more" link. Callers must
 * pair each code with inputs of exactly the cast types, in that branch's order, or run throws
 * ClassCastException.
 */
package app.dispatch4

import analytics.events.AnalyticsEvent
import analytics.events.AnalyticsTracker
import android.graphics.Color
import android.net.Uri
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Pair
import android.view.View
import android.widget.TextView
import app.events.CrashReportSink
import app.events.RxEventBus
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem
import com.oblalin.aurora.sfcore.model.feed.AttachedFile
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.Feed.Reply.FileUploadObserver
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SContent.SearchContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.SocialCampaign.SocialCampaignListingActivity
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.WritePostActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.questionDetail.QuestionDetailActivity
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.awardDetail.PeerAwardDetailActivity
import com.oblalin.aurora.sfcore.show_all.HomeShowAllActivity
import com.oblalin.aurora.sfcore.videoplay.view.KalturaVideoActivity
import com.oblalin.aurora.zeus.album.view.AlbumAttachmentActivity
import com.oblalin.aurora.zeus.album.view.LanleTecActivity
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.favourites.content.view.FavouriteContentFragment
import com.oblalin.aurora.zeus.help.HelpFeedbackActivity
import com.oblalin.aurora.sfcore.mustread.view.MustReadFragment
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import app.content.ContentItem
import app.binding.AwardItemBindingBase
import app.calendar.model.EventDetailDateModel
import feed.event.CommentCountEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.content.ContentItem as ContentListItem
import app.core2.ErrorLogger
import media.UriResolver
import network.NetworkState
import network.NetworkStateEvent
import org.json.JSONObject
import app.config2.AppPreferences
import tasks.DelayedAction
import app.textexpand.UrlClickSpan
import app.util.CommonUtils
import video.BannerRunnable
import app.ui.NavigationTab
import app.ui.ViewUtils

/**
 * Runnable that performs one of several UI callbacks, selected by [kind],
 * using the two captured values [target] and [argument].
 */
class ActionRunnable(
    @JvmField val kind: Int,
    raw1: Any?,
    raw2: Any?,
) : Runnable {
    /**
     * First captured value, read only inside run. In the network branches for codes 1 to 3, 7 to
     * 9, 15, 17 to 20, 23, 28 and the default it is the NetworkStateEvent. In code 5 it is the
     * activity and the event comes second, so argument order must be checked per code when
     * constructing.
     */
    @JvmField
    val target: Any? = raw1

    /**
     * Second captured value, cast per branch: the date model for codes 0, 6, 22, 24, 26 and 27, a
     * string for codes 3, 21 and 25, the attachment for code 4, the binding for code 16, and the
     * screen in most network branches.
     */
    @JvmField
    val argument: Any? = raw2

    /**
     * Each call runs one branch synchronously on the calling thread, and only code 4 moves work to
     * RxJava schedulers. Nothing is cached between calls, so running the same instance twice
     * repeats the whole effect, such as tracking a deletion twice. Branches that touch views
     * should run on the main thread, as Android views require.
     */
    override fun run() {
        // Any code without its own case, including negative values, falls to the default branch,
        // which expects a NetworkStateEvent and the zeus HomeShowAllActivity.
        when (kind) {
            // 0 — SearchContentFragment: applies a standardized event to the matching item.
            0 -> {
                val thiz = target as SearchContentFragment
                val dateModel = argument as EventDetailDateModel

                // The size check keeps the index in range. With 5 items, position 4 is updated and
                // its row refreshed, while position 5 skips both the update and the row
                // notification.
                if (thiz.viewModel.items.size > dateModel.position) {
                    // The nullable cast lets a null entry skip setStandardizedEvent while its row
                    // is still notified.
                    val item = thiz.viewModel.items[dateModel.position] as ContentItem?
                    item?.setStandardizedEvent(dateModel)
                    thiz.binding.adapter?.notifyItemChanged(dateModel.position)
                }

            }

            // 1 — SocialCampaignListingActivity: network banner updates.
            1 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as SocialCampaignListingActivity

                // Only the connected and not-connected states act; any other state value leaves
                // the screen unchanged.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        // The online display runs only while alreadyconnected is false. The
                        // disconnect branch clears the flag, so a connect event that follows a
                        // disconnect shows online mode, and this branch itself leaves the flag as
                        // it is.
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        // Offline mode is shown on every disconnect event, repeats included, and
                        // then the flag is cleared so the next connect event can show online mode.
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 2 — ContentTabActivity: network banner updates.
            2 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as ContentTabActivity

                // Same rule as code 1, with the flag named wasConnected.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.wasConnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.wasConnected = false
                    }
                    else -> {
                    }
                }
            }

            // 3 — FeedFragment: post deleted; tracks it and notifies listeners.
            3 -> {
                val thiz = target as FeedFragment
                val id = argument as String

                // The tab is read once and decides the post_type value tracked below.
                val navigationTab: NavigationTab = thiz.navigationTab
                val postDelete = AnalyticsEvent.postDelete

                val objEvents = JSONObject()
                try {
                    // post_type is "comment" only when the fragment's tab is
                    // NavigationTab.CONTENT; any other tab reports "post".
                    var str = "comment"

                    if (navigationTab != NavigationTab.CONTENT) {
                        str = "post"
                    }
                    objEvents.put("post_id", id)
                    objEvents.put("post_type", str)

                } catch (e: Exception) {
                    // JSONObject.put can throw JSONException. The failure is printed and logged,
                    // and the event is still tracked below with whichever keys were already put.
                    e.printStackTrace()
                    ErrorLogger.log(e)
                }

                // Tracking happens before any screen state changes, using the deleted post's id
                // passed as argument.
                AnalyticsTracker.track(postDelete, objEvents)

                // The count event tells subscribers of the shared bus that a post was removed from
                // the content whose id is read from the fragment arguments.
                val countEvent = CommentCountEvent()
                countEvent.isDeleted = true
                thiz.feedList.size
                // The not-null assertion throws NullPointerException if the fragment has no
                // arguments, which stops the two bus posts and the screen updates below.
                countEvent.contentId = thiz.arguments!!.getString("contentId")
                (RxEventBus.getInstance().subject as PublishSubject<Any?>).onNext(countEvent)

                (CrashReportSink.getInstance().subject as PublishSubject<Any?>).onNext(
                    Pair(
                        id,
                        java.lang.Boolean.TRUE,
                    ),
                )
                // && binds tighter than ||, so the empty state appears when the list is empty, or
                // when its only entry has post type "writepost" compared without case. A single
                // "WritePost" entry counts as empty, while any list of two entries never does.
                if (thiz.feedList.size == 0 || thiz.feedList.size == 1 && thiz.feedList[0].getPostType() != null && thiz.feedList[0].getPostType().equals(
                        "writepost",
                        ignoreCase = true,
                    )
                ) {
                    thiz.showEmptyState()
                }
                // Loading-more and refreshing are both switched off whether or not the empty state
                // was shown.
                thiz.setLoadingMore(false)
                thiz.setRefreshing(false)

            }

            // 4 — WritePostActivity: resolves the attachment and uploads it.
            4 -> {
                // target is the activity and argument the attachment whose URI string is parsed
                // below.
                val thiz = target as WritePostActivity
                val attachedfile = argument as AttachedFile

                // The parsed URI is resolved on the io scheduler, and the result is delivered on
                // the Android main thread to a FileUploadObserver built with the activity, the
                // attachment and 1. The subscription handle is not stored here.
                UriResolver.resolve(
                    Uri.parse(
                        attachedfile.attachmentUri,
                    ),
                ).subscribeOn(
                    Schedulers.io(),
                )
                    .observeOn(
                        AndroidSchedulers.mainThread(),
                    )
                    .subscribe(
                        FileUploadObserver(
                            thiz,
                            attachedfile,
                            1,
                        ),
                    )

            }

            // 5 — WritePostActivity: network banner updates.
            5 -> {
                // Here target is the activity and argument the event, the reverse of the other
                // network branches.
                val thiz = target as WritePostActivity
                val networkstateevent = argument as NetworkStateEvent

                // Same connect and disconnect rule as code 1, with the flag named wasConnected.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.wasConnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.wasConnected = false
                    }
                    else -> {
                    }
                }
            }

            // 6 — ProfilePublishedContent: applies a standardized event to the matching item.
            6 -> {
                val thiz = target as ProfilePublishedContent
                val dateModel = argument as EventDetailDateModel

                var h: ContentItem? = null
                // The item is read only when publishedContentList is non-null. There is no size
                // check, so position must be a valid index for that list.
                thiz.publishedContentList?.let { h = it[dateModel.position] as ContentItem? }
                h?.setStandardizedEvent(dateModel)
                // The row is notified even when the list was null and no item was changed.
                thiz.adapter?.notifyItemChanged(dateModel.position)

            }

            // 7 — CreateQuestionActivity: network banner updates.
            7 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as CreateQuestionActivity

                // Same connect and disconnect rule as code 1, on the question-creation screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 8 — QuestionDetailActivity: network banner updates.
            8 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as QuestionDetailActivity

                // Same rule as code 1, on the question detail screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 9 — LeftPeopleDrawerActivity: network banner updates.
            9 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as LeftPeopleDrawerActivity

                // Same rule as code 1, on the sfcore people drawer screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 10 to 14 — recognition hub activities: unreachable callbacks that always throw.
            10 -> {
                val obj = target
                val thiz = argument as CollegueNominationActivity
                CommonUtils.throwIfNotNull(obj)
                throw NullPointerException()
            }

            11 -> {
                val taskExecutor = target
                val thiz = argument as GiveRecognitionAwardActivity
                CommonUtils.throwIfNotNull(taskExecutor)
                throw NullPointerException()
            }

            12 -> {
                val th = target
                val thiz = argument as NominationDetailsActivity
                CommonUtils.throwIfNotNull(th)
                throw NullPointerException()
            }

            13 -> {
                val obj = target
                val thiz = argument as NominationVotersActivity
                CommonUtils.throwIfNotNull(obj)
                throw NullPointerException()
            }

            14 -> {
                val obj = target
                val thiz = argument as RecognitionShowAllActivity
                CommonUtils.throwIfNotNull(obj)
                throw NullPointerException()
            }

            // 15 — PeerAwardDetailActivity: network banner updates.
            15 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as PeerAwardDetailActivity

                // Same rule as code 1, on the peer award detail screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 16 — Delegate item: the add button is hidden for own, cancelled or closed delegations.
            16 -> {
                val dn = target as DelegateItem
                val holder = argument as AwardItemBindingBase

                // The visibility of this one view is decided fresh on every run, so a recycled
                // binding never keeps a stale state.
                val view = holder.txtNominate
                // Ids are compared with ==, which is equals in Kotlin. A null author yields null,
                // which matches only when the stored people id is also null. Status must equal
                // "CANCELLED" or "CLOSED" exactly, with case.
                if (dn.delegateId == AppPreferences.getPeopleId()
                    || dn.author?.peopleId == AppPreferences.getPeopleId()
                    || dn.status == "CANCELLED"
                    || dn.status == "CLOSED"
                ) {
                    // Any one matching condition hides the button; the button is shown only when
                    // none of the four match.
                    ViewUtils.hideView(view)
                } else {
                    ViewUtils.showView(view)
                }

            }

            // 17 — HomeShowAllActivity: network banner updates.
            17 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as HomeShowAllActivity

                // Same rule as code 1, on the sfcore show-all screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 18 — KalturaVideoActivity: network offline banner.
            18 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as KalturaVideoActivity

                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            // The banner view is looked up lazily and kept in the activity field,
                            // so later events reuse it.
                            if (thiz.textViewOfflineText == null) {
                                thiz.textViewOfflineText = thiz.findViewById<TextView>(R.id.textViewOfflineText)
                            }
                            // The stored availability flag is set before the banner changes, and
                            // the disconnect branch sets it back to false.
                            AppPreferences.setNetworkAvailable(true)
                            // The banner is made visible with the warning1 background and the
                            // connected text.
                            thiz.textViewOfflineText!!.setVisibility(View.VISIBLE)
                            thiz.textViewOfflineText!!.setBackgroundColor(
                                thiz.getColor(
                                    R.color.warning1,
                                ),
                            )
                            thiz.textViewOfflineText!!.setText(thiz.getResources().getString(R.string.common_connected))
                            // BannerRunnable is built with the activity and 1 and posted to run on
                            // the banner view 2000 ms later. Unlike code 20, it is not stored on
                            // the view, so the disconnect branch does not remove it.
                            thiz.textViewOfflineText!!.postDelayed(
                                BannerRunnable(thiz, 1),
                                2000L,
                            )
                            // The activity is told connectivity is back only after the banner is
                            // set.
                            thiz.onConnectivityChanged(true)
                        }
                    }
                    // This branch runs on every disconnect event, whatever alreadyconnected holds,
                    // and leaves that flag unchanged.
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        if (thiz.textViewOfflineText == null) {
                            thiz.textViewOfflineText = thiz.findViewById<TextView>(R.id.textViewOfflineText)
                        }
                        AppPreferences.setNetworkAvailable(false)
                        thiz.textViewOfflineText!!.setVisibility(View.VISIBLE)
                        // The offline banner uses a black background and the offline text, and
                        // stays visible because nothing is posted to hide it.
                        thiz.textViewOfflineText!!.setBackgroundColor(Color.BLACK)
                        thiz.textViewOfflineText!!.setText(thiz.getResources().getString(R.string.common_offline))
                        thiz.onConnectivityChanged(false)
                    }
                    else -> {
                    }
                }
            }

            // 19 — AlbumAttachmentActivity: network banner updates.
            19 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as AlbumAttachmentActivity

                when (networkstateevent.state) {
                    // Same rule as code 1, on the album attachment screen.
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 20 — LanleTecActivity: network offline banner.
            20 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as LanleTecActivity

                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            if (thiz.textViewOfflineText == null) {
                                thiz.textViewOfflineText = thiz.findViewById<TextView>(R.id.textViewOfflineText)
                            }
                            // This call receives true here and false in the disconnect branch,
                            // following the connection state.
                            com.google.gson.internal.e_2.r().Q0(true)
                            thiz.textViewOfflineText!!.setVisibility(View.VISIBLE)
                            thiz.textViewOfflineText!!.setBackgroundColor(
                                thiz.getColor(
                                    R.color.warning1,
                                ),
                            )
                            thiz.textViewOfflineText!!.setText(thiz.getResources().getString(R.string.common_connected))
                            // DelayedAction is built with the activity and 7, then stored as a tag
                            // keyed by the banner's own view id before being posted for 2000 ms
                            // later, so the disconnect branch can find it.
                            val hide = DelayedAction(thiz, 7)
                            thiz.textViewOfflineText!!.setTag(R.id.textViewOfflineText, hide)
                            thiz.textViewOfflineText!!.postDelayed(hide, 2000L)
                            thiz.onConnectivityChanged(true)
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        if (thiz.textViewOfflineText == null) {
                            thiz.textViewOfflineText = thiz.findViewById<TextView>(R.id.textViewOfflineText)
                        }
                        com.google.gson.internal.e_2.r().Q0(false)
                        // The safe cast yields null when no tag was set or the tag is not a
                        // Runnable. Removing the pending action before the offline text is shown
                        // keeps a queued connected-state action from running on the offline
                        // banner.
                        thiz.textViewOfflineText!!.removeCallbacks(thiz.textViewOfflineText!!.getTag(R.id.textViewOfflineText) as? Runnable)
                        thiz.textViewOfflineText!!.setVisibility(View.VISIBLE)
                        thiz.textViewOfflineText!!.setBackgroundColor(Color.BLACK)
                        thiz.textViewOfflineText!!.setText(thiz.getResources().getString(R.string.common_offline))
                        // Only the offline path sets the text color; the connected path changes
                        // background and text but not color.
                        thiz.textViewOfflineText!!.setTextColor(
                            thiz.getColor(
                                R.color.white_90,
                            ),
                        )
                        thiz.onConnectivityChanged(false)
                    }
                    else -> {
                    }
                }
            }

            // 21 — EventDetailFragment: collapses a long RSVP answer to four lines with a "see more" link.
            21 -> {
                val thiz = target as EventDetailFragment
                val rsvpText = argument as String

                // Only answers laid out over more than four lines are collapsed. A six-line answer
                // is cut to four; a four-line answer is left as it is.
                if ((thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).lineCount > 4) {
                    // Line index 3 is zero-based, so this is the visible end of the fourth laid-out
                    // line, the last one shown. The lineCount > 4 check above ensures that line exists.
                    val lineVisibleEnd =
                        (thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).layout.getLineVisibleEnd(
                            3,
                        )
                    // The suffix is three dots followed by the localized see-more label.
                    val StringBuilder = StringBuilder()
                    StringBuilder.append("...")
                    StringBuilder.append(
                        thiz.context?.getString(R.string.common_see_more),
                    )
                    val str: String = StringBuilder.toString()
                    (thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).setMaxLines(
                        4,
                    )
                    // setMaxLines limits the lines shown but leaves the text unchanged, so this is
                    // still the full answer.
                    val text: CharSequence =
                        (thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).text
                    // The cut point subtracts only the label length (str.length - 3), not the
                    // dots. For example, a visible end of 120 and an 11-character suffix keep
                    // characters 0 to 112, then the suffix is appended, giving 123 characters.
                    val u: String =
                        text.subSequence(
                            0,
                            lineVisibleEnd - (str.length - 3),
                        )
                            .toString() + str
                    // Marks the answer as collapsed, after the truncated string is built and
                    // before the spans are applied.
                    thiz.isRsvpExpanded = false
                    val spannablestring =
                        SpannableString(u)
                    // The color span starts at the first occurrence of the suffix in the new
                    // string and covers str.length characters. e_2.g() supplies its color.
                    val o: Int = u.indexOf(str)
                    spannablestring.setSpan(
                        ForegroundColorSpan(
                            com.google.gson.internal.e_2.g(),
                        ),
                        o,
                        str.length + o,
                        33,
                    )
                    // UrlClickSpan is built with 8, the fragment and the full uncut rsvpText, so
                    // it holds the whole answer and not the shortened one.
                    val urlClickSpan =
                        UrlClickSpan(
                            8,
                            thiz,
                            rsvpText,
                        )
                    // o2 and o3 equal o, so the click span covers exactly the same range as the
                    // color span.
                    val o2: Int = u.indexOf(str)
                    val o3: Int = u.indexOf(str)
                    spannablestring.setSpan(
                        urlClickSpan,
                        o2,
                        str.length + o3,
                        0,
                    )
                    (thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).setMovementMethod(
                        LinkMovementMethod.getInstance(),
                    )
                    (thiz.getCachedView(R.id.rsvpAnswerTextView) as CustomTextView_Regular).text =
                        spannablestring
                }

            }

            // 22 — FavouriteContentFragment: applies a standardized event to the matching item.
            22 -> {
                val thiz = target as FavouriteContentFragment
                val dateModel = argument as EventDetailDateModel

                val viewModel = thiz.viewModel
                // Only emptiness is checked here, so position must still be below the list size.
                if (viewModel.items.size > 0) {
                    val item =
                        thiz.viewModel.items[dateModel.position] as ContentListItem?
                    item?.setStandardizedEvent(dateModel)
                    // The row at position is notified after the item is updated or found null.
                    thiz.binding.adapter?.notifyItemChanged(dateModel.position)
                }

            }

            // 23 — HelpFeedbackActivity: network banner updates.
            23 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as HelpFeedbackActivity

                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // 24 — MustReadFragment: applies a standardized event to the matching item.
            24 -> {
                val thiz = target as MustReadFragment
                val dateModel = argument as EventDetailDateModel

                // The list is read from the observable value, which may be null. A null list or a
                // null entry skips the update, but the row is still notified.
                val x: List<*>? =
                    thiz.viewModel.items.value as List<*>?
                val h: ContentListItem? = x?.get(dateModel.position) as ContentListItem?
                h?.setStandardizedEvent(dateModel)
                // Notification uses the same position as the lookup, so list and adapter must
                // agree on indexes.
                thiz.binding.adapter?.notifyItemChanged(dateModel.position)
            }

            // 25 — PeopleTabFragment: reloads people for the search text.
            25 -> {
                val thiz = target as PeopleTabFragment
                val query = argument as String

                try {
                    // The query is passed with 0, the current selected filter and the extra
                    // params. Any exception, including one from a not-yet-set property, is
                    // swallowed by the catch below.
                    thiz.peopleFilterViewModel.loadPeople(query, 0, thiz.selectedFilter, thiz.extraParams)

                } catch (e: Exception) {
                    // Filters may not be initialised yet; the search is skipped.
                }
            }

            // 26 — SearchContentFragment (zeus): applies a standardized event to the matching item.
            26 -> {
                val thiz = target as com.oblalin.aurora.zeus.navigation_drawer.Search.SContent.SearchContentFragment
                val dateModel = argument as EventDetailDateModel

                // There is no size check here, so position must be a valid index for items.
                val item =
                    thiz.viewModel.items[dateModel.position] as ContentListItem?
                item?.setStandardizedEvent(dateModel)
                thiz.binding.adapter?.notifyItemChanged(dateModel.position)
            }

            // 27 — ProfilePublishedContent (zeus): applies a standardized event to the matching item.
            27 -> {
                val thiz = target as com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
                val dateModel = argument as EventDetailDateModel

                var h: ContentListItem? = null
                // Same pattern as code 6, but reading the zeus screen's contentList.
                thiz.contentList?.let { h = it[dateModel.position] as ContentListItem? }
                h?.setStandardizedEvent(dateModel)
                thiz.adapter?.notifyItemChanged(dateModel.position)
            }

            // 28 — LeftPeopleDrawerActivity (zeus): network banner updates.
            28 -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as com.oblalin.aurora.zeus.recognition.ui.give_recognition.LeftPeopleDrawerActivity

                // Same rule as code 1, on the zeus people drawer screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }

            // Otherwise — HomeShowAllActivity (zeus): network banner updates.
            else -> {
                val networkstateevent = target as NetworkStateEvent
                val thiz = argument as com.oblalin.aurora.zeus.show_all.HomeShowAllActivity

                // Same rule as code 1, on the zeus show-all screen.
                when (networkstateevent.state) {
                    NetworkState.NETWORK_STATE_CONNECTED -> {
                        if (!thiz.alreadyconnected) {
                            thiz.showOnlineMode()
                        }
                    }
                    NetworkState.NETWORK_STATE_NOT_CONNECTED -> {
                        thiz.showOfflineMode()
                        thiz.alreadyconnected = false
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
