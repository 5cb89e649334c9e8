/*
 * Reacts to events for an event detail screen through one callback class, where `caseIndex` is
 * fixed at construction and picks the handler for every later call. `invoke` casts the untyped
 * argument to the type that case expects and routes it to a URL handler, an error dialog,
 * must-read marking, RSVP and survey handlers, or direct edits to comment, favourite, like and
 * share views. The private helpers branch on `caseIndex` again, so the index decides both the
 * argument type and the behaviour. Every branch works on the fragment's views or view models and
 * returns `Unit`.
 */
package app.eventdetail.ui

import events.AlertEvent
import analytics.events.AnalyticsEvent
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.ui.DialogHelper
import app.ui.ViewUtils
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular
import com.oblalin.aurora.sfcore.contentdetail.event.EventDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.views.SimpplrImageView
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold
import feed.event.CommentCountEvent
import feed.event.FavouriteEvent
import feed.event.LikeUnlikeEvent
import feed.event.ShareEvent
import io.SurveyAlertPresenter
import kotlin.jvm.internal.Lambda

/**
 * Extending `Lambda` with arity 1 and `Function1` lets an instance be passed wherever a
 * one-argument function is expected; `observeMustReadTitle` wraps one built with index 4.
 */
class EventDetailCallback(
  private val eventFragment: EventDetailFragment,
  private val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
  /**
   * An argument whose type does not match the case throws `ClassCastException` at the `as` cast.
   */
  override operator fun invoke(p: Any?): Any? {
    when (caseIndex) {
      // Cases 0 and 1 reach the private `String` overload, which branches on `caseIndex` again: 0
      // returns the URL as the activity result, and 1 opens the full-screen image screen.
      0 -> invoke(p as String)
      1 -> invoke(p as String)
      2 -> {
        val throwable = p as Throwable
        // When the fragment has no context, such as after it is detached, the error dialog is
        // skipped.
        eventFragment.context?.let { DialogHelper.getInstance().showErrorDialog(it, throwable) }
      }
      3 -> {
        // The value is cast only, so an `Int` or null marks the content and any other type throws.
        p as Int?
        eventFragment.viewModel.markMustReadContent()
      }
      // Case 4, and cases 11, 12 and every index above 12, go through `handleRsvpUpdate`, which
      // branches by index.
      4 -> handleRsvpUpdate(p as Boolean)
      5 -> handleSurveyState(p as AlertEvent)
      6 -> handleSurveyState(p as AlertEvent)

      7 -> {
        val event = p as CommentCountEvent
        if (eventFragment.isAdded) {
          val contentId = event.contentId
          // Content ids are compared ignoring case, and an event with a null id is ignored.
          if (contentId != null && contentId.equals(eventFragment.result.contentId, ignoreCase = true)) {
            // The new count comes from the number currently shown, so a displayed "5" becomes 4 on
            // delete and 6 otherwise; the text must parse as an `Int`.
            if (event.isDeleted) {
              eventFragment.updateCommentCount(
                eventFragment.requireView()
                  .findViewById<com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular>(R.id.commentCount)
                  .text.toString().toInt() - 1
              )
            } else {
              eventFragment.updateCommentCount(
                eventFragment.requireView()
                  .findViewById<com.oblalin.aurora.sfcore.views.customtextview.CustomTextView_Regular>(R.id.commentCount)
                  .text.toString().toInt() + 1
              )
            }
          }
        }
      }

      8 -> {
        val event = p as FavouriteEvent
        // Unlike case 7, the id match here is exact and case-sensitive.
        if (eventFragment.isAdded && event.contentId == eventFragment.result.contentId) {
          if (event.isFavourite) {
            // The tag mirrors the favourite state, and the background is reset to 0 before the new
            // drawable is applied.
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage).tag = "enabled"
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage)
              .setBackgroundResource(0)
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage)
              .setBackgroundResource(R.drawable.favouritesselected_detail)
          } else {
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage).tag = "disabled"
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage)
              .setBackgroundResource(0)
            app.ui.AppUtils.tintBlackDrawable(R.drawable.favourites_detail, eventFragment.context)
            eventFragment.requireView().findViewById<SimpplrImageView>(R.id.favriouiteImage)
              .setBackgroundResource(R.drawable.favourites_detail)
          }
        }
      }

      9 -> {
        val event = p as LikeUnlikeEvent
        // The like state is applied only while the fragment is added but not visible.
        if (
          eventFragment.isAdded &&
            event.contentId == eventFragment.result.contentId &&
            !eventFragment.isVisible
        ) {
          eventFragment.updateLikeState(event)
        }
      }

      10 -> {
        val event = p as ShareEvent
        if (eventFragment.isAdded && eventFragment.result.contentId == event.contentId) {
          // For matching content the subtitle acts as a banner, showing the success string on the
          // `warning1` colour.
          eventFragment.requireView().findViewById<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
          eventFragment.requireView().findViewById<TextView>(R.id.tv_sub_title)
            .setBackgroundColor(eventFragment.requireContext().getColor(R.color.warning1))
          eventFragment.requireView().findViewById<TextView>(R.id.tv_sub_title).text =
            eventFragment.getString(R.string.share_event_success)
        }
        // The share listener is told about the share even when the content id does not match.
        if (ViewUtils.shouldNotifyActivityOnShare()) {
          eventFragment.shareListener.onShareCompleted(eventFragment.activity)
        }
        // Hide the share confirmation banner after a short delay
        Handler().postDelayed(
          { eventFragment.view?.findViewById<TextView>(R.id.tv_sub_title)?.visibility = View.GONE },
          2500L,
        )
      }
      11 -> handleRsvpUpdate(p as Boolean)
      12 -> handleRsvpUpdate(p as Boolean)
      else -> handleRsvpUpdate(p as Boolean)
    }
    return kotlin.Unit
  }

  /**
   * Reached only from cases 0 and 1; the extras "data", "imageUrl" and "type" carry the URL.
   */
  private operator fun invoke(url: String) {
    with(eventFragment) {
      when (caseIndex) {
        0 -> {
          // When there is no activity, `setResult` is skipped.
          activity?.setResult(
            android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("data", url),
          )
        }

        else ->
          startActivity(
            android.content.Intent(
                activity,
                ProfileImageFullScreenActivity::class.java,
              )
              .putExtra("imageUrl", url)
              .putExtra("type", "cover")
          )
      }
    }
  }

  /**
   * Cases 11 and 12 ignore `isSuccess`. Case 4 and the fallback branch use it.
   */
  private fun handleRsvpUpdate(isSuccess: Boolean) {
    with(eventFragment) {
      when (caseIndex) {
        4 -> {
          // Only a failed result adds 10 px of bottom padding; success leaves the layout
          // unchanged.
          if (!isSuccess) {
            requireView()
              .findViewById<LinearLayout>(R.id.sentimentParentThanksFeedback)
              .setPadding(0, 0, 0, 10)
          }
        }

        11 -> {
          // All three must hold: the view lifecycle is `RESUMED`, `errorState` is true and the
          // badge visibility value is 0. Only then is the loading state updated.
          if (
            viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED &&
              awarenessViewModel.errorState.value == true
          ) {
            if (viewModel.mustReadBadgeVisibility.value == 0) {
              awarenessViewModel.updateLoadingState()
            }
          }
        }

        // The view must be `RESUMED`, the content ready and the badge visibility 0 before the
        // loading state updates; the show event is tracked only when `isSelected` is true.
        12 -> {
          if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (viewModel.isContentReady.value == true) {
              if (viewModel.mustReadBadgeVisibility.value == 0) {
                awarenessViewModel.updateLoadingState()
                if (awarenessViewModel.isSelected) {
                  awarenessViewModel.trackAwarenessEvent(
                    AnalyticsEvent.awarenessCheckShow,
                    true,
                  )
                }
              }
            }
          }
        }

        else ->
          if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
            // Grey out and disable the RSVP options while the flag is set
            if (isSuccess) {
              // `true` turns all three RSVP labels `black_40` and disables them; `false` restores
              // `black_90` and enables them.
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_40))
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_40))
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpMaybeTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_40))
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView).isEnabled =
                false
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView).isEnabled =
                false
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpMaybeTextView).isEnabled =
                false
            } else {
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
              requireView()
                .findViewById<CustomTextView_Semibold>(R.id.rsvpMaybeTextView)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.black_90))
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpYesTextView).isEnabled =
                true
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpNoTextView).isEnabled =
                true
              requireView().findViewById<CustomTextView_Semibold>(R.id.rsvpMaybeTextView).isEnabled =
                true
            }
          }
      }
    }
  }

  /**
   * Case 5 handles dismissal and reloading. Every other index reaching here, which is 6 from
   * `invoke`, reopens the survey alert on cancel.
   */
  private fun handleSurveyState(alertEvent: AlertEvent) {
    with(eventFragment) {
      when (caseIndex) {
        5 -> {
          // The method returns early unless the fragment is added, which guards the `requireView`
          // and `loadContent` calls.
          if (!isAdded) return
          // Dismissal is checked first, so an event flagged both dismissed and cancelled only
          // hides the snackbar text.
          if (alertEvent.isDismissed) {
            requireView()
              .findViewById<CustomTextView_Regular>(R.id.snackbarTextView)
              .visibility = View.GONE
          } else if (alertEvent.isCancelled) {
            loadContent(true)
          } else if (alertEvent.isCompleted) {
            loadContent(true)
          }
        }

        else -> {
          if (!isAdded) return
          if (alertEvent.isCancelled) {
            // On cancel, the bottom bar's survey alert binding is passed to a new
            // `SurveyAlertPresenter`, which is shown.
            val surveyViewBinding = binding.viewBottomBar.surveyAlertInDetails
            SurveyAlertPresenter(surveyViewBinding, eventFragment).show()
          }
        }
      }
    }
  }
}
