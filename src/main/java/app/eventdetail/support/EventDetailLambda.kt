/*
 * Turns observed values and bus events into updates of an event detail screen. Each
 * EventDetailLambda is bound to one EventDetailFragment and a fixed kind number. invoke dispatches
 * on that number: it either handles the payload itself or passes it to onBooleanChanged,
 * onStringChanged or onListChanged, which switch on the same kind. Kind 9 receives the loaded
 * event and fills the like, comment, favourite and translation views. It also subscribes new
 * instances of kinds 18 to 24 to the app's buses, so later bus events come back through invoke.
 * All state lives on the fragment and its view model, reached through its fields and
 * getCachedView.
 */
package app.eventdetail.support

import android.content.Intent
import android.os.Handler
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.q_2
import androidx.lifecycle.Lifecycle

import app.store.ChatStore
import app.core.ShareBus

import app.ui.ViewUtils

import bp.ContentViewBus

import com.google.gson.internal.e_2
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.base.BaseCommonFragment
import com.oblalin.aurora.commons.model.sentiment.SentimentCheck
import com.oblalin.aurora.zeus.NetworkActivity
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.EventLocationResult
import com.oblalin.aurora.zeus.model.ContentDetails.ContentDetail.ListOfOrganizer
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.DetailActivity_All
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.SiteDetailBase_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.RenreVoPages.Pages.Sites_DashBoard_Pages_PageDetail_Activity
import com.oblalin.aurora.zeus.views.CircleImageView
import com.oblalin.aurora.zeus.views.SimpplrImageView
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import com.oblalin.aurora.commons.views.shimmerlayout.CustomShimmerFrameLayout

import cp.FavoriteBus

import app.tracking.CommentBus

import app.content.ContentType

import events.AlertEvent
import app.zeusbus.ZeusRxBus as RxBus

import app.viewmodel4.LaunchpadSubjects as LocaleSharedPreferences

import fp.LikeBus

import app.bootstrap.AppHelper
import app.bootstrap.AppBootstrap

import io.SurveyAlertPresenter as AlertPresenter

import prefs.PrefsHolder

import app.dispatch3.FragmentRunnable

import okio.v

import app.cache.NamedItem

import app.context.AppContext

import app.devicetoken.MyUtility as SimpplrUtils

import analytics.events.AnalyticsEvent as AwarenessViewModel

import s3.ThemeColors

import app.album.ProfileImageCallback

import app.analytics.AnalyticsLogger

import app.util.ListUtils as DrawableLoader

import app.events3.TextToggleAlt

import app.dispatch4.ActionRunnable

import app.videodetail.FunctionConsumer

import feed.event.FavouriteEvent as FavoriteEvent
import feed.event.LikeUnlikeEvent
import app.events3.PageLink
import app.events3.TextBoolHolder
import feed.event.CommentCountEvent as TextFlag
import app.events3.TextToggleTarget

/**
 * Adapts one kind of callback to Function1 so it can be handed to observers and to
 * FunctionConsumer or IndexedConsumer subscriptions. kind is fixed at construction and picks the
 * branch, so each kind must always get the payload type its branch casts to, or invoke throws
 * ClassCastException; a null payload also fails the non-null casts such as List<*> and String.
 */
class EventDetailLambda(
	private val fragment: EventDetailFragment,
	private val kind: Int
) : Function1<Any?, Unit> {

	/**
	 * Kinds 0, 12 and 14 go to onListChanged; 1, 6, 10 and 18 go to onStringChanged; 3, 4, 5, 7,
	 * 8, 13 and 16 go to onBooleanChanged. Kinds 2, 9, 11, 15, 17 and 19 to 23 are handled here,
	 * and every other kind falls to the final branch, which expects a PageLink.
	 */
	override operator fun invoke(p1: Any?) {
		when (kind) {
			0 -> onListChanged(p1 as List<*>)
			1 -> onStringChanged(p1 as String)
			// Kind 2 ignores its payload and only asks the view model to refresh.
			2 -> fragment.viewModel.refresh()
			3 -> onBooleanChanged(p1 as Boolean?)
			4 -> onBooleanChanged(p1 as Boolean?)
			5 -> onBooleanChanged(p1 as Boolean?)
			6 -> onStringChanged(p1 as String)
			7 -> onBooleanChanged(p1 as Boolean?)
			8 -> onBooleanChanged(p1 as Boolean?)
			9 -> {
				// A null result leaves the screen as it is and subscribes nothing.
				val eventLocationResult = p1 as EventLocationResult?
				if (eventLocationResult != null) {
					// Stored first because the checks below read fragment.contentDetail, not the
					// local value; clearing isLoading then ends the loading state.
					fragment.contentDetail = eventLocationResult
					fragment.viewModel.isLoading.value = false
					(fragment.getCachedView(
						R.id.likeImageView
					) as SimpplrImageView).setImageResource(0)
					// The image resource is reset to 0 just above, so the icon is replaced rather
					// than layered. The tags likedAdded and likedempty record the like state on
					// both the icon and its container.
					if (fragment.contentDetail.isLiked) {
						(fragment.getCachedView(
							R.id.likeImageView
						) as SimpplrImageView).setImageResource(R.drawable.content_liked)
						SimpplrUtils.tintLikedIcon(fragment.context)
						(fragment.getCachedView(
							R.id.likeImageView
						) as SimpplrImageView).tag = "likedAdded"
						(fragment.getCachedView(
							R.id.linearLayoutLike
						) as LinearLayout).tag = "likedAdded"
					} else {
						(fragment.getCachedView(R.id.likeImageView) as SimpplrImageView).tag =
							"likedempty"
						(fragment.getCachedView(R.id.linearLayoutLike) as LinearLayout).tag =
							"likedempty"
						(fragment.getCachedView(
							R.id.likeImageView
						) as SimpplrImageView).setImageResource(R.drawable.content_like)
						SimpplrUtils.setIconAlpha(R.drawable.content_like, fragment.context)
					}
					// Example: likeCount 3 writes the text 3, makes it visible and sets the
					// accessibility string built with 3. likeCount 0 still writes 0, but hides the
					// view and blanks its content description.
					if (fragment.contentDetail.likeCount > 0) {
						(fragment.getCachedView(
							R.id.likeCount
						) as CustomTextView_Regular).setText("" + eventLocationResult.likeCount)
						(fragment.getCachedView(
							R.id.likeCount
						) as CustomTextView_Regular).setVisibility(
							android.view.View.VISIBLE
						)
						fragment.getCachedView(R.id.likeCount).contentDescription =
							fragment.context?.getString(
								R.string.accessibility_like_count,
								eventLocationResult.likeCount.toString() + ""
							)
					} else {
						(fragment.getCachedView(
							R.id.likeCount
						) as CustomTextView_Regular).setText("" + eventLocationResult.likeCount)
						(fragment.getCachedView(
							R.id.likeCount
						) as CustomTextView_Regular).setVisibility(
							android.view.View.GONE
						)
						(fragment.getCachedView(
							R.id.likeCount
						) as CustomTextView_Regular).contentDescription = ""
					}
					(fragment.getCachedView(R.id.rlSharePost) as RelativeLayout).visibility =
						android.view.View.GONE

					// timeline users get no comments section
					e_2.r()
					// e_2.r() is called before e_2.o() is read, and the comparison ignores case,
					// so TIMELINE also hides the section.
					if (e_2.o().equals(
							"timeline",
							ignoreCase = true
						)
					) {
						(fragment.getCachedView(
							R.id.commentsLayout
						) as RelativeLayout).visibility = android.view.View.GONE
					} else {
						// Outside that case the count is shown only when the event has its feed
						// enabled, with postCount passed to updateCommentCount; otherwise the
						// whole comments layout is hidden.
						if (fragment.contentDetail.feedEnabled) {
							fragment.updateCommentCount(fragment.contentDetail.postCount)
						} else {
							(fragment.getCachedView(
								R.id.commentsLayout
							) as RelativeLayout).visibility = android.view.View.GONE
						}
					}
					// The enabled or disabled tag mirrors the favourite state on the view. Kind 22
					// rewrites the same tag and background when a FavoriteBus event for this
					// content arrives.
					if (fragment.contentDetail.isFavorited) {
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).tag = "enabled"
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(R.drawable.favouritesselected_detail)
					} else {
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).tag = "disabled"
						SimpplrUtils.setIconAlpha(R.drawable.favourites_detail, fragment.context)
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(R.drawable.favourites_detail)
					}
					// Bus wiring: RxBus goes to kind 19, ChatStore to 20, CommentBus to 21,
					// FavoriteBus to 22, LikeBus to 23, ShareBus to 24 and cover image clicks to
					// 18. Every Disposable is added to fragment.busDisposables, whose last load's are
					// ended first, so the screen holds one subscription per bus however often it loads.
					fragment.busDisposables.clear()
					// Each subscribe pairs a next consumer with an error consumer from ErrorLambda
					// where one is given; FavoriteBus and LikeBus are subscribed with a next
					// consumer only.
					fragment.busDisposables.add(
						RxBus.getInstance().subject.subscribe(
							FunctionConsumer(21, EventDetailLambda(fragment, 19)),
							FunctionConsumer(23, ErrorLambda.surveyAlertError)
						)
					)
					fragment.busDisposables.add(
						ChatStore.getInstance().subject.subscribe(
							FunctionConsumer(24, EventDetailLambda(fragment, 20)),
							FunctionConsumer(25, ErrorLambda.snackbarError)
						)
					)
					fragment.busDisposables.add(
						CommentBus.getInstance().subject.subscribe(
							FunctionConsumer(26, EventDetailLambda(fragment, 21)),
							FunctionConsumer(27, ErrorLambda.commentCountError)
						)
					)
					fragment.busDisposables.add(
						FavoriteBus.getInstance().subject.subscribe(FunctionConsumer(28, EventDetailLambda(fragment, 22)))
					)
					fragment.busDisposables.add(
						LikeBus.getInstance().subject.subscribe(FunctionConsumer(29, EventDetailLambda(fragment, 23)))
					)
					// ShareBus uses IndexedConsumer with indices 0 and 1 instead of
					// FunctionConsumer; its next events reach kind 24, which falls to the PageLink
					// branch of invoke.
					fragment.busDisposables.add(
						ShareBus.getInstance().subject.subscribe(
							IndexedConsumer(0, EventDetailLambda(fragment, 24)),
							IndexedConsumer(1, ErrorLambda.shareError)
						)
					)
					// AppBootstrap.current() and its coverImageClicks may each be null. Only a
					// real Disposable is added, so the clear above also ends it on the next load.
					val diffWrapper = AppBootstrap.current()
					if (diffWrapper != null) {
						val bootDisposable = diffWrapper.coverImageClicks?.subscribe(FunctionConsumer(22, EventDetailLambda(fragment, 18)))
						if (bootDisposable != null) fragment.busDisposables.add(bootDisposable)
					}
					// On every successful load, the contentId is published on ContentViewBus
					// tagged with ContentType.PAGE.
					val viewedEvent = TextToggleTarget()
					viewedEvent.text = fragment.contentDetail.contentId
					viewedEvent.target = ContentType.PAGE
					ContentViewBus.getInstance().subject.onNext(viewedEvent)

					// Body and title are kept under defaultKey so the translation step below can
					// copy them under the content's language key.
					fragment.pendingHeaders["defaultKey"] = fragment.contentDetail.body
					fragment.pendingParams["defaultKey"] = fragment.contentDetail.title
					// The saved locale is cut at the first underscore, so en_US becomes en before
					// it is compared with the content language; a value without an underscore is
					// kept whole.
					fragment.userLanguage = LocaleSharedPreferences(fragment.requireContext()).savedLocale
					if (fragment.userLanguage.contains(
							"_"
						)
					) {
						fragment.userLanguage =
							fragment.userLanguage.substring(
								0,
								fragment.userLanguage.indexOf(
									"_"
								)
							)
					}
					// This block runs only when v.J accepts the content's language. The defaultKey
					// entries are copied under that language; if defaultKey were absent, the
					// literal string defaultKey would be stored instead.
					if (v.J(fragment.contentDetail.language)) {
						fragment.selectedSortOrder = fragment.contentDetail.language
						fragment.pendingParams[fragment.contentDetail.language] =
							fragment.pendingParams["defaultKey"] ?: "defaultKey"
						fragment.pendingHeaders[fragment.contentDetail.language] =
							fragment.pendingHeaders["defaultKey"] ?: "defaultKey"
						// True only when the user's language differs from the content's, ignoring
						// case, and AppHelper gives a non-empty display name for it. Example: user
						// en and content fr, with a name for fr, gives true; user EN and content
						// en gives false.
						fragment.isFirstResume =
							!fragment.userLanguage.equals(
								fragment.contentDetail.language,
								ignoreCase = true
							) &&
							SimpplrUtils.isNotEmpty(
								AppHelper.getLanguageDisplayName(
									fragment.context,
									fragment.selectedSortOrder
								)
							)
						// The preference is read with a default of false, so the translate bar
						// stays hidden until it is set.
						val isAutomatedTranslationEnable =
							PrefsHolder.preferences.getBoolean(
								"automatedTranslationEnabled",
								false
							)
						// Both conditions must hold to show the bar. In every other case it is
						// hidden, so a later load can also hide a bar shown earlier.
						if (fragment.isFirstResume && isAutomatedTranslationEnable) {
							ViewUtils.show(
								fragment.getCachedView(
									R.id.layoutTranslateViewEvent
								)
							)
							// The display name fills the published_in_language text, and clicks on
							// the button are handled by FragmentClickListener kind 3 on the same
							// fragment.
							val sourceLanguageDisplayName =
								AppHelper.getLanguageDisplayName(
									fragment.context,
									fragment.selectedSortOrder
								)
							(fragment.getCachedView(
								R.id.textTranslateButtonEvent
							) as CustomTextView_Regular).setOnClickListener(FragmentClickListener(fragment, 3))
							(fragment.getCachedView(
								R.id.textTranslateButtonEvent
							) as CustomTextView_Regular).setText(R.string.translate)
							(fragment.getCachedView(
								R.id.textTranslateButtonEvent
							) as CustomTextView_Regular).setTextColor(ThemeColors.accentColor())
							(fragment.getCachedView(
								R.id.textTranslateEvent
							) as CustomTextView_Regular).text =
								fragment.getString(
									R.string.published_in_language, sourceLanguageDisplayName
								)
						} else ViewUtils.hide(
							fragment.getCachedView(
								R.id.layoutTranslateViewEvent
							)
						)
					}
					// Only on tablets that isNarrowTablet accepts: a 1 dp padding on every side
					// plus the toplayoutborder background frame the content.
					if (SimpplrUtils.isTablet() && SimpplrUtils.isNarrowTablet(fragment.context)) {
						val space = SimpplrUtils.dpToPxInt(1F)
						(fragment.getCachedView(
							R.id.rLayoutComplete
						) as LinearLayout).setPadding(space, space, space, space)
						(fragment.getCachedView(
							R.id.rLayoutComplete
						) as LinearLayout).setBackgroundResource(
							R.drawable.toplayoutborder
						)
					}
					// The flag lives on the view model, so the content view awareness event is
					// logged once per view model even when kind 9 fires again; trackEvent below
					// runs on each load.
					if (!fragment.viewModel.isContentViewLogged) {
						fragment.viewModel.isContentViewLogged = true
						fragment.logAwarenessEvent(AwarenessViewModel.contentView, true)
					}
					// The site id is null when the event has no site, and the last argument is
					// always passed as null.
					fragment.analyticsTracker.trackEvent(
						AppContext.instance.eventDetailViewed,
						eventLocationResult.site?.siteId,
						eventLocationResult.contentId,
						eventLocationResult.type, null
					)
				}
				return
			}
			10 -> onStringChanged(p1 as String)
			11 -> {
				// Kind 11 routes a tapped link by linkType; a null event, or any linkType other
				// than site, category and people, does nothing.
				val linkEvent = p1 as TextToggleAlt?
				if (linkEvent != null) {
					when (linkEvent.linkType) {
						"site" -> {
							// SimpplrUtils.startsWithZeroF decides which id extra is sent. When it
							// accepts targetId, the id goes as chatterGroupId with landTo 0.
							// Otherwise it goes as siteId, with an empty categoryName and both the
							// access-requested and featured flags false.
							if (SimpplrUtils.startsWithZeroF(linkEvent.targetId)) {
								fragment.context?.startActivity(
									Intent(
										fragment.context,
										SiteDetailBase_Activity::class.java
									).putExtra("contentType", "SiteRequest")
										.putExtra("chatterGroupId", linkEvent.targetId)
										.putExtra("title", linkEvent.name)
										.putExtra("landTo", "0")
										.putExtra("comingFromLink", true)
								)
							} else {
								fragment.context?.startActivity(
									Intent(
										fragment.context,
										SiteDetailBase_Activity::class.java
									).putExtra("contentType", "SiteRequest")
										.putExtra("siteId", linkEvent.targetId).putExtra("title", linkEvent.name).putExtra(
											"categoryName",
											""
										)
										.putExtra("siteId", linkEvent.targetId).putExtra("isAccessRequested", false)
										.putExtra("isFeatured", false).putExtra("comingFromLink", true)
								)
							}
						}
						"category" -> {
							// Both targetId and categoryId must be non-empty. The page detail is
							// then added as a fragment on container_layout and pushed to the back
							// stack under eventDetail, so Back returns to this screen.
							if (SimpplrUtils.isNotEmpty(linkEvent.targetId)) {
								if (SimpplrUtils.isNotEmpty(linkEvent.categoryId)) {
									val activity = Sites_DashBoard_Pages_PageDetail_Activity.newInstance(
										linkEvent.targetId,
										linkEvent.categoryId,
										linkEvent.name
									)
									if (fragment.activity != null) {
										fragment.activity?.supportFragmentManager?.beginTransaction()
											?.add(R.id.container_layout, activity)
											?.addToBackStack("eventDetail")?.commit()
									}
								}
							}
						}
						"people" -> {
							val userId = linkEvent.userID
							// A link whose userID matches e_2.h0(), ignoring case, opens the self
							// profile without a peopleId; any other id opens that person's
							// profile.
							if (userId.equals(
									e_2.h0(),
									ignoreCase = true
								)
							) {
								fragment.context?.startActivity(
									Intent(
										fragment.context,
										DetailActivity_All::class.java
									).putExtra("comingFrom", "contentFeed")
										.putExtra("contentType", "SelfProfile")
								)
							} else {
								fragment.context?.startActivity(
									Intent(
										fragment.context,
										DetailActivity_All::class.java
									).putExtra("peopleId", userId).putExtra("comingFrom", "contentFeed")
										.putExtra("contentType", "OtherProfile")
								)
							}
						}
					}
				}
				return
			}
			12 -> onListChanged(p1 as List<*>)
			13 -> onBooleanChanged(p1 as Boolean?)
			14 -> onListChanged(p1 as List<*>)
			15 -> {
				// Kind 15 handles a load failure: the top progress bar is hidden and
				// AnalyticsLogger logs a false language status. Only a NetworkActivity host shows
				// the error message derived from the throwable.
				val error = p1 as Throwable
				fragment.getCachedView(R.id.progress_bar_top_detail).visibility =
					android.view.View.GONE
				AnalyticsLogger.getInstance()
				AnalyticsLogger.logLanguageStatus(false)
				if (fragment.activity is NetworkActivity) {
					(fragment.activity as NetworkActivity).showNetworkFailError(BaseCommonFragment.errorMessageOf(error))
				}
				return
			}
			16 -> onBooleanChanged(p1 as Boolean?)
			17 -> {
				val s = p1 as SentimentCheck
				// requireArguments throws when the fragment has no arguments. A bundle without
				// contentId skips the submission, so no progress dialog is opened.
				val contentId = fragment.requireArguments().getString("contentId")
				if (contentId != null) {
					// The dialog is shown before submitSentiment, so it is already up while the
					// request runs.
					fragment.progressDialog.show()
					fragment.viewModel.submitSentiment(contentId, s)
				}
				return
			}
			18 -> onStringChanged(p1 as String)
			19 -> {
				val alertEvent = p1 as AlertEvent
				// Bus events can arrive after the fragment is detached, so kinds 19 to 24 check
				// isAdded before touching views.
				if (!fragment.isAdded) return
				// The survey alert is shown only for a cancelled AlertEvent, anchored on the
				// bottom bar's surveyAlertInDetails view.
				if (alertEvent.isCancelled) {
					AlertPresenter(fragment.binding.viewBottomBar.surveyAlertInDetails, fragment).show()
				}
				return
			}
			20 -> {
				// Cancelled, completed and failed events all hide the snackbar text; the last two
				// call e_2.r() first, and an event with none of the three flags changes nothing.
				val snackbarEvent = p1 as TextBoolHolder
				if (!fragment.isAdded) return
				if (snackbarEvent.isCancelled) {
					fragment.getCachedView(R.id.snackbarTextView).visibility =
						android.view.View.GONE
				} else if (snackbarEvent.isCompleted) {
					e_2.r()
					fragment.getCachedView(R.id.snackbarTextView).visibility =
						android.view.View.GONE
				} else if (snackbarEvent.isFailed) {
					e_2.r()
					fragment.getCachedView(R.id.snackbarTextView).visibility =
						android.view.View.GONE
				}
				return
			}
			21 -> {
				val commentEvent = p1 as TextFlag
				if (fragment.isAdded) {
					val eventContentId = commentEvent.contentId
					// Only events for this content count: a null contentId is ignored, and ids
					// match ignoring case.
					if (eventContentId != null && eventContentId.equals(
							fragment.contentDetail.contentId,
							ignoreCase = true
						)
					) {
						// The new count comes from the text now shown in commentCount, which must
						// parse as an Int or toInt throws. Example: text 4 becomes 3 for a
						// deletion and 5 otherwise.
						if (commentEvent.isDeleted) {
							fragment.updateCommentCount(
								(fragment.getCachedView(
									R.id.commentCount
								) as CustomTextView_Regular).text.toString()
									.toInt() - 1
							)
						} else {
							fragment.updateCommentCount(
								(fragment.getCachedView(
									R.id.commentCount
								) as CustomTextView_Regular).text.toString()
									.toInt() + 1
							)
						}
					}
				}
				return
			}
			22 -> {
				// The icon changes only for an event about this content while the fragment is
				// added. Here the id comparison is exact, unlike the case-insensitive one in kind
				// 21.
				val favoriteEvent = p1 as FavoriteEvent?
				if (fragment.isAdded && favoriteEvent!!.contentId == fragment.contentDetail.contentId) {
					// The background is first set to 0 so the new drawable replaces the old one.
					// The tag is kept in step, using the same enabled or disabled values as kind
					// 9.
					if (favoriteEvent.isFavourite) {
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).tag = "enabled"
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(0)
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(R.drawable.favouritesselected_detail)
					} else {
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).tag = "disabled"
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(0)
						SimpplrUtils.setIconAlpha(R.drawable.favourites_detail, fragment.context)
						(fragment.getCachedView(
							R.id.favriouiteImage
						) as SimpplrImageView).setBackgroundResource(
							R.drawable.favourites_detail
						)
					}
				}
				return
			}
			23 -> {
				val likeEvent = p1 as LikeUnlikeEvent
				// The like change is applied only for this content, while the fragment is added
				// but not visible; a visible fragment is left as it is.
				if (fragment.isAdded && likeEvent.contentId == fragment.contentDetail.contentId && !fragment.isVisible) {
					fragment.onLikeUnlikeEvent(likeEvent)
				}
				return
			}
			else -> {
				// Any kind not matched above, including 24 from ShareBus, expects a PageLink. For
				// this content, the subtitle shows share_event_success on the warning1 background.
				val pageLink = p1 as PageLink
				if (fragment.isAdded && fragment.contentDetail.contentId == pageLink.contentId) {
					(fragment.getCachedView(R.id.tv_sub_title) as TextView).visibility =
						android.view.View.VISIBLE
					(fragment.getCachedView(R.id.tv_sub_title) as TextView).setBackgroundColor(
						fragment.requireContext().getColor(R.color.warning1)
					)
					(fragment.getCachedView(
						R.id.tv_sub_title
					) as TextView).text =
						fragment.getString(R.string.share_event_success)
				}
				// Posted in every case, even when the link is for other content or the fragment is
				// not added; FragmentRunnable kind 10 runs on this fragment after 2500 ms.
				Handler().postDelayed(FragmentRunnable(fragment, 10), 2500)
				return
			}
		}
	}

	/**
	 * Kinds 3, 4, 5, 7, 8 and 13 have their own branches, and any other kind, such as 16, reaches
	 * the sentiment padding branch. Kinds 7, 8, 13 and that last branch use !!, so they expect a
	 * non-null Boolean.
	 */
	fun onBooleanChanged(b1: Boolean?) {
		when (kind) {
			13 -> {
				// canInteract is stored before the context check, so it changes even when the
				// fragment has no context and no reload happens.
				fragment.canInteract = b1!!
				val context = fragment.context ?: return
                fragment.viewModel.reloadDetails(context)
			}
			8 -> {
				fragment.webViewPaused = b1!!
			}
			7 -> {
				// True starts the skeleton shimmer; false stops it.
				if (b1!!) {
					(fragment.getCachedView(
						R.id.skeletonLayout
					) as CustomShimmerFrameLayout).startShimmer()
				} else {
					(fragment.getCachedView(
						R.id.skeletonLayout
					) as CustomShimmerFrameLayout).stopShimmer()
				}
			}
			5 -> {
				// Applied only while the view lifecycle is RESUMED; an update in any other state
				// is dropped, not deferred. True disables all three RSVP answers and greys them
				// with black_40, while false or null enables them in black_90.
				if (Lifecycle.State.RESUMED == fragment.viewLifecycleOwner.lifecycle.currentState) {
					if (b1 == true) {
						(fragment.getCachedView(
							R.id.rsvpYesTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_40
							)
						)
						(fragment.getCachedView(
							R.id.rsvpNoTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_40
							)
						)
						(fragment.getCachedView(
							R.id.rsvpMaybeTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_40
							)
						)
						(fragment.getCachedView(
							R.id.rsvpYesTextView
						) as CustomTextView_Semibold).isEnabled = false
						(fragment.getCachedView(
							R.id.rsvpNoTextView
						) as CustomTextView_Semibold).isEnabled = false
						(fragment.getCachedView(
							R.id.rsvpMaybeTextView
						) as CustomTextView_Semibold).isEnabled = false
					} else {
						(fragment.getCachedView(
							R.id.rsvpYesTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_90
							)
						)
						(fragment.getCachedView(
							R.id.rsvpNoTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_90
							)
						)
						(fragment.getCachedView(
							R.id.rsvpMaybeTextView
						) as CustomTextView_Semibold).setTextColor(
							ContextCompat.getColor(
								fragment.requireContext(),
								R.color.black_90
							)
						)
						(fragment.getCachedView(
							R.id.rsvpYesTextView
						) as CustomTextView_Semibold).isEnabled = true
						(fragment.getCachedView(
							R.id.rsvpNoTextView
						) as CustomTextView_Semibold).isEnabled = true
						(fragment.getCachedView(
							R.id.rsvpMaybeTextView
						) as CustomTextView_Semibold).isEnabled = true
					}
				}
			}
			4 -> {
				// Runs only when the view is RESUMED, content has loaded and loadingCount is
				// exactly 0; a null count or any pending load skips it. After
				// refreshAwarenessCheck, the show event is logged only if isAwarenessCheckPending
				// is then true.
				if (Lifecycle.State.RESUMED == fragment.viewLifecycleOwner.lifecycle.currentState && fragment.viewModel.isContentLoaded.value == true) {
					val integer = fragment.viewModel.loadingCount.value
					if (integer != null && integer == 0) {
						fragment.getStateViewModel().refreshAwarenessCheck()
						if (fragment.getStateViewModel().isAwarenessCheckPending) {
							fragment.getStateViewModel().logEvent(
								AwarenessViewModel.awarenessCheckShow,
								true
							)
						}
					}
				}
			}
			3 -> {
				// Works like kind 4, but is gated on isAwarenessCheckEnabled instead of
				// isContentLoaded, and only refreshes the check without logging.
				if (Lifecycle.State.RESUMED == fragment.viewLifecycleOwner.lifecycle.currentState && fragment.getStateViewModel().isAwarenessCheckEnabled.value == true) {
					val integer2 = fragment.viewModel.loadingCount.value
					if (integer2 != null && integer2 == 0) {
						fragment.getStateViewModel().refreshAwarenessCheck()
					}
				}
			}
			else -> {
				// False sets a 10 pixel bottom padding on the thanks feedback layout and zeroes
				// the other sides; true leaves the layout unchanged.
				if (!b1!!) {
					val constraintParentThanksFeedback =
						fragment.getCachedView(R.id.sentimentParentThanksFeedback) as ConstraintLayout
					constraintParentThanksFeedback.setPadding(0, 0, 0, 10)
				}
			}
		}
	}

	/**
	 * The string's meaning depends on kind; kind 18, and any other kind not matched here, treats
	 * it as an image URL.
	 */
	fun onStringChanged(workLocation: String) {
		when (kind) {
			// An empty string clears the answer text without changing pageSearchQuery. A non-empty
			// one is applied only when it differs from the stored value, so a repeated value is
			// skipped.
			1 -> if (workLocation.isNotEmpty()) {
				if (fragment.pageSearchQuery != workLocation) {
					// maxLines is raised to 1000 before the text is set. ActionRunnable 21 is
					// posted to the view's message queue, so it runs later rather than during this
					// call.
					fragment.pageSearchQuery = workLocation
					(fragment.getCachedView(
						R.id.rsvpAnswerTextView
					) as CustomTextView_Regular).maxLines = 1000
					(fragment.getCachedView(
						R.id.rsvpAnswerTextView
					) as CustomTextView_Regular).text = workLocation
					(fragment.getCachedView(
						R.id.rsvpAnswerTextView
					) as CustomTextView_Regular).post(
						ActionRunnable(21, fragment, workLocation)
					)
				}
			} else {
				(fragment.getCachedView(
					R.id.rsvpAnswerTextView
				) as CustomTextView_Regular).text = ""
			}
			6 -> {
				// scriptEvaluated is set before the script runs, and the result callback is empty,
				// so the script's return value is discarded.
				fragment.scriptEvaluated = true
				(fragment.getCachedView(R.id.webView) as android.webkit.WebView).evaluateJavascript(workLocation) { }
			}
			// setLinkedText, from the helper held in fragment.lazyHelper, fills the
			// mustReadTopDescription view with this string.
			10 -> fragment.lazyHelper.value.setLinkedText(
				fragment.getCachedView(R.id.mustReadTopDescription) as CustomTextView_Regular,
				workLocation
			)
			else -> {
				// Opens the full-screen image activity with the string as imageUrl and type cover;
				// kind 18 receives the cover image clicks subscribed in kind 9.
				val intent =
					Intent(fragment.activity, ProfileImageFullScreenActivity::class.java)
				intent.putExtra("imageUrl", workLocation)
				intent.putExtra("type", "cover")
				fragment.startActivity(intent)
			}
		}
	}

    // Stacks at most eight avatars; a badge is added when there are more.
    fun onListChanged(users: List<*>) {
        // Kind 0 only refreshes the files adapter. Kind 14, and any other kind not listed, draws
        // attendees from viewModel.attendingList. In every branch an empty list does nothing.
        when (kind) {
            // `users` is only checked for emptiness. The avatars come from viewModel.organizers,
            // which must be non-null. The frame is emptied before the views are added.
            12 -> if (!users.isEmpty()) {
                val ctx = fragment.context
                if (ctx != null) {
                    val frameLayout = fragment.getCachedView(R.id.listOrganizersFrameLayout) as FrameLayout
                    frameLayout.removeAllViews()
                    // With more than eight organizers only the first eight are used. asReversed
                    // gives a reversed view, so the eighth is drawn first and the first is added
                    // last, on top of the frame.
                    val inverseList = (
                        if (fragment.viewModel.organizers.value!!.size <= 8)
                            fragment.viewModel.organizers.value!!.subList(0, fragment.viewModel.organizers.value!!.size)
                        else
                            fragment.viewModel.organizers.value!!.subList(0, 8)
                    ).asReversed()
                    // count starts at the number of avatars to draw and is decremented before each
                    // one, so for eight entries it runs from 7 down to 0 and reaches 0 on the
                    // last.
                    var count = if (fragment.viewModel.organizers.value!!.size <= 8) fragment.viewModel.organizers.value!!.size else 8
                    for (organizer in inverseList) {
                        count--
                        val img = CircleImageView(ctx)
                        SimpplrUtils.loadProfileImage((organizer as ListOfOrganizer).img, ctx, img, ProfileImageCallback.DEFAULT)
                        val size = SimpplrUtils.dpToPxInt(50F)
                        val lp = FrameLayout.LayoutParams(size, size)
                        // The same params object is later given to both the avatar and its border
                        // circle, so whatever q_2.s sets on it applies to both.
                        q_2.s(size, 5, size, count, lp, 0, 0, 0)
                        img.layoutParams = lp
                        img.setBorderColor(ctx.getColor(R.color.white))
                        img.setBorderWidth(SimpplrUtils.dpToPxInt(4F))
                        val circle = CircleImageView(ctx)
                        circle.layoutParams = lp
                        circle.setBorderColor(ctx.getResources().getColor(R.color.systemgrey6))
                        circle.setBorderWidth(SimpplrUtils.dpToPxInt(4F))
                        circle.background = DrawableLoader.getDrawable(ctx, R.drawable.profile_pic_border)
                        // The border circle is added before the image, so the image sits above it
                        // in the frame.
                        frameLayout.addView(circle)
                        frameLayout.addView(img)
                        // Example: with ten organizers, count is 7 on the first pass, so the more
                        // badge is added right after the eighth organizer's avatar. With three,
                        // count goes 2, 1, 0 and no badge appears. A count of 0 means the last
                        // avatar has been drawn, and return ends the method.
                        if (count != 0) {
                            if (count == 7 && fragment.viewModel.organizers.value!!.size > 8) {
                                val linearLayout = LinearLayout(ctx)
                                linearLayout.layoutParams = lp
                                val relativeLayout = RelativeLayout(ctx)
                                val badge = ImageView(ctx)
                                badge.setBackgroundResource(R.drawable.more_attendies)
                                badge.scaleType = ImageView.ScaleType.CENTER
                                relativeLayout.setGravity(Gravity.CENTER)
                                relativeLayout.setLayoutParams(lp)
                                relativeLayout.background = DrawableLoader.getDrawable(ctx, R.drawable.relativelayoutcircle)
                                relativeLayout.addView(badge)
                                frameLayout.addView(relativeLayout)
                            }
                        } else return
                    }
                }
            }
            0 -> if (!users.isEmpty()) fragment.filesRecyclerViewAdapter.notifyDataSetChanged()
            else -> if (!users.isEmpty()) {
                val ctx = fragment.context
                if (ctx != null) {
                    val frameLayout = fragment.getCachedView(R.id.listAttendingFrameLayout) as FrameLayout
                    frameLayout.removeAllViews()
                    // Same stacking as kind 12, but over viewModel.attendingList, which is read
                    // directly rather than through .value.
                    val inverseList = (
                        if (fragment.viewModel.attendingList.size <= 8)
                            fragment.viewModel.attendingList.subList(0, fragment.viewModel.attendingList.size)
                        else
                            fragment.viewModel.attendingList.subList(0, 8)
                    ).asReversed()
                    var count = if (fragment.viewModel.attendingList.size <= 8) fragment.viewModel.attendingList.size else 8
                    for (attendee in inverseList) {
                        count--
                        val img = CircleImageView(ctx)
                        // Each attendee must be a NamedItem; its img is loaded with the default
                        // profile callback.
                        SimpplrUtils.loadProfileImage((attendee as NamedItem).img, ctx, img, ProfileImageCallback.DEFAULT)
                        val size = SimpplrUtils.dpToPxInt(50F)
                        val lp = FrameLayout.LayoutParams(size, size)
                        q_2.s(size, 5, size, count, lp, 0, 0, 0)
                        img.layoutParams = lp
                        img.setBorderColor(ctx.getColor(R.color.white))
                        img.setBorderWidth(SimpplrUtils.dpToPxInt(4F))
                        val circle = CircleImageView(ctx)
                        circle.layoutParams = lp
                        circle.setBorderColor(ctx.getResources().getColor(R.color.systemgrey6))
                        circle.setBorderWidth(SimpplrUtils.dpToPxInt(4F))
                        circle.background = DrawableLoader.getDrawable(ctx, R.drawable.profile_pic_border)
                        frameLayout.addView(circle)
                        frameLayout.addView(img)
                        if (count != 0) {
                            // Here the badge gets its own params, passed through q_2.s with the
                            // same count of 7, so unlike kind 12 it does not share the avatars'
                            // params object.
                            if (count == 7 && fragment.viewModel.attendingList.size > 8) {
                                val relativeLayout = RelativeLayout(ctx)
                                val badge = ImageView(ctx)
                                val badgeSize = SimpplrUtils.dpToPxInt(50F)
                                val badgeParams = FrameLayout.LayoutParams(badgeSize, badgeSize)
                                q_2.s(badgeSize, 5, badgeSize, count, badgeParams, 0, 0, 0)
                                val linearLayout = LinearLayout(ctx)
                                linearLayout.layoutParams = badgeParams
                                badge.setBackgroundResource(R.drawable.more_attendies)
                                badge.scaleType = ImageView.ScaleType.CENTER
                                relativeLayout.setGravity(Gravity.CENTER)
                                relativeLayout.setLayoutParams(badgeParams)
                                relativeLayout.background = DrawableLoader.getDrawable(ctx, R.drawable.relativelayoutcircle)
                                relativeLayout.addView(badge)
                                frameLayout.addView(relativeLayout)
                            }
                        } else return
                    }
                }
            }
        }
    }
}
