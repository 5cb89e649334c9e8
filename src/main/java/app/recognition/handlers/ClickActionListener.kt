/*
 * Routes clicks from many recognition, survey, profile, event and settings screens through one
 * View.OnClickListener. The actionId fixed at construction picks a branch of onClick, and that
 * branch casts target to the one type it expects, so a wrong pairing throws ClassCastException
 * only when clicked. Most branches leave the screen by a back press, a back callback, finish or
 * dismiss. The rest submit nominations, post personalized awards, sync a survey submit button,
 * show a help dialog, store a new request id, step a paged list backward or reload events, and the
 * network-bound ones check connectivity first.
 */
package app.recognition.handlers

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.pelrinia.PersonalizeAwardTask
import app.pelrinia.RecognitionViewModel
import app.awards.UiUtils
import app.bootstrap.DialogHelper
import colleagues.ColleagueSearchViewModel
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.model.recognition_hub.PersonalizeAwardRequest
import com.oblalin.aurora.sfcore.recognition_hub.activity.GiveRecognitionAwardActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationDetailsActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.NominateColleagueFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.zeus.settings.SettingsFragment
import com.oblalin.aurora.sfcore.teltavan.views.TeltaVanFragment
import com.oblalin.aurora.sfcore.siterequest.views.SiteRequestFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.zeus.content_detail.page.AttachedFilesFragment
import com.oblalin.aurora.sfcore.navigation_drawer.Events.Events_Listing_Fragment
import com.oblalin.aurora.zeus.navigation_drawer.Search.SearchFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.zeus.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import app.config2.AppPreferences
import app.core2.ErrorLogger
import app.databinding2.SurveyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import okio.v
import pagination.PaginatedListFragment
import survey.SurveyViewHolder
import app.survey.handlers.SurveyStatusCleaner
import app.ui.AppUtils

/**
 * target is typed Any so one class can serve every screen; nothing checks it against actionId
 * until the cast inside the branch runs.
 */
class ClickActionListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {

    override fun onClick(clickedView: View) {
        // Reused as the fallback note in branch 3, the fallback message in branch 4 and the second
        // dialog argument in branch 9.
        val emptyString = ""
        when (this.actionId) {
            0 -> {
                val activity = this.target as GiveRecognitionAwardActivity
                activity.onBackPressed()
            }
            1 -> {
                val activity = this.target as NominationDetailsActivity
                activity.onBackPressedCallback.handleOnBackPressed()
            }
            2 -> {
                val activity = this.target as NominationVotersActivity
                activity.backPressedCallback.handleOnBackPressed()
            }
            3 -> {
                val fragment = this.target as NominateColleagueFragment
                val isNetworkAvailable = AppUtils.isNetworkAvailable()
                val default_value2 = emptyString
                // Offline, nothing is submitted and only the fragment's network error is shown.
                if (isNetworkAvailable) {
                    // With content moderation on, the note goes to the parent view model's
                    // submitForModeration; otherwise the fragment's own view model submits.
                    if (AppPreferences.isShowContentModeration()) {
                        val searchViewModel = fragment.parentViewModel
                        val note = fragment.viewModel.note
                        // A null note is sent as the empty string, so the moderation call always
                        // receives text.
                        searchViewModel.submitForModeration(note ?: default_value2)
                    } else {
                        fragment.viewModel.submit()
                    }
                } else {
                    fragment.showNetworkError()
                }
            }
            4 -> {
                val fragment = this.target as PersonalizeAwardFragment
                if (UiUtils.hasActiveNetwork()) {
                    val viewModel = fragment.viewModel
                    // binding is read with !!, so this branch needs the fragment's view to exist;
                    // a click after the binding is cleared throws.
                    val binding = fragment.binding!!
                    val message = binding.messageInput.text.toString()
                    val binding2 = fragment.binding!!
                    val isAnonymity = binding2.anonymityCheckBox.isChecked
                    val default_value3 = emptyString
                    viewModel.isLoading.m(true)
                    // The same message and anonymity flag go into the request and are also passed
                    // separately to PersonalizeAwardTask.
                    val request = PersonalizeAwardRequest(message ?: default_value3, isAnonymity)
                    v.K(GlobalScope, null, null, PersonalizeAwardTask(viewModel, request, message, isAnonymity, null), 3)
                    val binding1 = fragment.awardListener
                    // With no awardListener set, the posted-done notification is skipped;
                    // otherwise it is sent in the same click, right after the launch line, with 2,
                    // the selected delegate and true.
                    if (binding1 != null) {
                        val selectedDelegate = fragment.viewModel.selectedDelegate
                        binding1.awardPostedDone(2, selectedDelegate, true)
                    }
                } else {
                    fragment.showNetworkError()
                }
            }
            5 -> {
                val fragment = this.target as SettingsFragment
                // requireActivity throws if the fragment is detached; branches 6, 7, 14, 18, 19,
                // 24 and the fallback share this behaviour.
                fragment.requireActivity().onBackPressed()
            }
            6 -> {
                val fragment = this.target as TeltaVanFragment
                fragment.requireActivity().onBackPressed()
            }
            7 -> {
                val fragment = this.target as SiteRequestFragment
                fragment.requireActivity().onBackPressed()
            }
            8 -> {
                val binding = this.target as SurveyBinding
                // The button's enabled state copies the checkbox at click time, so unchecking
                // disables it again and checking enables it.
                binding.submitButton.setEnabled(binding.confirmCheckBox.isChecked)
            }
            9 -> {
                val binding1 = this.target as SurveyViewHolder
                val context = binding1.binding.infoView.context
                // The info view's context must be an Activity itself; a wrapped context makes this
                // cast throw.
                val activity = context as Activity
                val default_value2 = binding1.binding.infoView.context.getString(R.string.survey_anonymous_help)
                DialogHelper.showMessageDialog(activity, default_value2, emptyString)
            }
            10 -> {
                val activity = this.target as PulseSurveyActivity
                activity.onBackPressed()
            }
            11 -> {
                val fragment = this.target as SurveyCompleteFragment
                val surveyStatusResponse = fragment.surveyStatusResponse
                if (v.J(surveyStatusResponse.surveyId)) {
                    val surveyStatusResponse2 = fragment.surveyStatusResponse
                    val code = surveyStatusResponse2.code
                    // Cleanup is launched only for code 201; a null code or any other value skips
                    // it.
                    if (code != null && code == 201) {
                        v.K(ErrorLogger.getLifecycleScope(fragment), Dispatchers.IO, null, { fragment.SurveyStatusCleaner() }, 2)
                    }
                }
                // Navigation back happens whether or not cleanup was launched; the cast fails if
                // the fragment is detached or hosted by another activity.
                val activity2 = fragment.activity
                val pulseActivity = activity2 as PulseSurveyActivity
                pulseActivity.onBackPressedDispatcher.onBackPressed()
            }
            12 -> {
                val activity = this.target as VerifyEmailActivity
                if (AppUtils.isOnline()) {
                    // Online, the count is reset to zero and a fresh unique id from
                    // CommonUtils.getUniqueInt replaces requestId.
                    App.factory.setCount(0)
                    val id = app.util.CommonUtils.getUniqueInt()
                    activity.requestId = id
                    val binding1 = activity.binding
                    binding1.getRoot()
                } else {
                    // Offline, the activity receives a Throwable carrying the fixed
                    // ERROR_INTERNETCONNECTION message.
                    activity.showNetworkFailError(Throwable("ERROR_INTERNETCONNECTION"))
                }
            }
            13 -> {
                val fragment = this.target as AttendingOrganizerFragment
                val activity3 = fragment.activity
                // Uses the nullable activity, so a detached fragment ignores the click instead of
                // throwing; branch 21 does the same.
                activity3?.onBackPressed()
            }
            14 -> {
                val fragment = this.target as AttachedFilesFragment
                fragment.requireActivity().onBackPressed()
            }
            15 -> {
                val fragment = this.target as PaginatedListFragment
                val recyclerView = fragment.binding.recyclerView
                // The list must use a LinearLayoutManager or this cast throws.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // currentPosition is refreshed from the first visible item before stepping back,
                // so manual scrolling is respected; it keeps this value even when no step follows.
                fragment.currentPosition = layoutManager.findFirstVisibleItemPosition()
                // Example: first visible 3 gives 2, scrolls there and shows next. First visible 1
                // gives 0, which also hides previous. First visible 0, or the empty-list value -1,
                // gives a negative index and nothing scrolls.
                val newIndex = fragment.currentPosition - 1
                val recyclerView2 = fragment.binding.recyclerView
                if (newIndex >= 0) {
                    fragment.currentPosition = newIndex
                    recyclerView2.scrollToPosition(newIndex)
                    // At the first item the back control is hidden and focus moves to the forward one
                    if (fragment.currentPosition == 0) {
                        // 4 is INVISIBLE, so previous keeps its layout space; 8 is the focused
                        // accessibility event, announcing the moved focus.
                        fragment.binding.previousButton.setVisibility(4)
                        fragment.binding.nextButton.requestFocus()
                        fragment.binding.nextButton.sendAccessibilityEvent(8)
                    }
                    // 0 is VISIBLE: any successful step back leaves a later item, so next is
                    // always shown.
                    fragment.binding.nextButton.setVisibility(0)
                }
            }
            16 -> {
                val fragment = this.target as Events_Listing_Fragment
                fragment.loadEvents(true)
            }
            17 -> {
                val fragment = this.target as SearchFragment
                // The isAdded guard makes clicks on a detached fragment do nothing; when added,
                // the whole host activity is finished rather than popped.
                if (fragment.isAdded) {
                    fragment.getActivity()!!.finish()
                }
            }
            18 -> {
                val fragment = this.target as ProfileDirectReportsFragment
                fragment.requireActivity().onBackPressed()
            }
            19 -> {
                val fragment = this.target as ProfileExpertiseFragment
                fragment.requireActivity().onBackPressed()
            }
            20 -> {
                val activity = this.target as ProfileImageFullScreenActivity
                activity.onBackPressed()
            }
            21 -> {
                val fragment = this.target as ProfilePublishedContent
                val activity4 = fragment.getActivity()
                activity4?.onBackPressed()
            }
            22 -> {
                val fragment = this.target as NewsLetterFragment
                // With no backPressHandler set the click does nothing.
                fragment.backPressHandler?.backPressed()
            }
            23 -> {
                val fragment = this.target as RecognitionPeopleListBottomSheetDialog
                fragment.dismiss()
            }
            24 -> {
                val fragment = this.target as com.oblalin.aurora.zeus.settings.SettingsFragment
                fragment.requireActivity().onBackPressed()
            }
            else -> {
                // The fallback for every actionId not listed above, negatives included. Its target
                // must be the zeus TeltaVanFragment, not the sfcore one used in branch 6.
                val fragment = this.target as com.oblalin.aurora.zeus.teltavan.views.TeltaVanFragment
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
