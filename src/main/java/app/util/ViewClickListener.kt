/*
 * Serves as one click listener shared by many screens: it is built with a target object and an
 * integer kind, and onClick casts the target to the type that kind expects and runs that screen's
 * action. Most branches go back or close (onBackPressed, dismiss, finish), while others clear
 * search or filter selections, toggle password masking, count taps toward a demo login, finish
 * onboarding with a saved flag and an analytics event, or scroll a list one item back. The target
 * must match its kind, or the cast throws ClassCastException. State lives on the target between
 * clicks, such as the onboarding tap counter.
 */
package app.util

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.OnboardingFragment
import com.oblalin.aurora.OnboradingActivity
import com.oblalin.aurora.application.App
import com.oblalin.aurora.commons.model.recognition_hub.FeedType
import com.oblalin.aurora.commons.questions.callback.IQuestionListCallback
import com.oblalin.aurora.commons.recognition_hub.fragment.FeedTypeSelectionFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.AwardTypesFilterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.DorlaZaFilterFragment
import com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
import com.oblalin.aurora.zeus.content_detail.event.AttendingOrganizerFragment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.Files_Detail_Activity
import com.oblalin.aurora.sfcore.navigation_drawer.Search.SearchDetailFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FeedFragment
import com.oblalin.aurora.sfcore.navigation_drawer.feed.FileAttachement.FilesCategoryListing
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileDirectReportsFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileExpertiseFragment
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfileImageFullScreenActivity
import com.oblalin.aurora.sfcore.navigation_drawer.profile.ProfilePublishedContent
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.CreateQuestionActivity
import com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion.WriteQuestionFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.CollegueNominationActivity
import com.oblalin.aurora.verifyEmail.VerifyEmailActivity
import analytics2.AnalyticsLogger
import app.controllers.WebViewFactoryAdapter
import com.oblalin.aurora.commons.utils.DialogUtils
import features.AppFeatureFlags
import app.feed4.FeedListAdapter
import app.util4.AppUtils
import app.util4.AppUtils.Companion.showToast
import app.filedetail.listeners.ConnectAccountCallback
import scrolling.ScrollableFragment
import app.tasks.Utils
import app.context.BaseApplication
import java.util.Objects
import okio.v

/**
 * target is the screen, adapter, dialog or function the chosen branch acts on, and kind selects
 * the branch; any kind outside 0 to 28 reaches the else branch.
 */
class ViewClickListener(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {

    // Dispatches to the click handler selected by kind.
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val vm = target as ContentTabViewModel
                // With no search field nothing is cleared and clearSearch is not called either.
                val editText = vm.searchInput ?: return
                // The field's text is emptied before the view model's clearSearch runs.
                editText.getText()?.clear()
                vm.clearSearch()
            }
            1 -> {
                (target as ActivityRefreshCoroutine).refresh()
            }
            2 -> {
                val adapter = target as PeopleListAdapter
                // Without a password field the click does nothing, and refreshState is skipped
                // too.
                val passwordField = adapter.passwordField ?: return
                // The cursor end is saved because swapping the transformation method redraws the
                // text; it is put back below.
                val cursor = passwordField.getSelectionEnd()
                val method: TransformationMethod? = adapter.passwordField?.getTransformationMethod()
                // A masked field is shown as plain text by removing the method, and any other
                // state is masked again.
                if (method is PasswordTransformationMethod) {
                    adapter.passwordField?.setTransformationMethod(null)
                } else {
                    adapter.passwordField?.setTransformationMethod(PasswordTransformationMethod.getInstance())
                }
                // getSelectionEnd gives -1 when the field has no selection, so the cursor is only
                // restored for a real position.
                if (cursor >= 0) {
                    adapter.passwordField?.setSelection(cursor)
                }
                adapter.refreshState()
            }
            3 -> {
                // More than six taps open the demo login, more than three show the remaining count.
                val fragment = target as OnboardingFragment
                // pageIndex counts taps and persists on the fragment; taps one to three are
                // silent, tap four shows 7 - 4 = 3, tap five shows 2, tap six shows 1, and tap
                // seven exceeds six.
                val count = fragment.pageIndex + 1
                fragment.pageIndex = count
                if (count > 6) {
                    // The counter is reset so a later round of taps starts from zero.
                    fragment.pageIndex = 0
                    val intent = Intent(fragment.activity, VerifyEmailActivity::class.java)
                    intent.putExtra("forceDemoLogin", true)
                    fragment.startActivity(intent)
                    val title = fragment.getString(R.string.demo_account_login_title)
                    fragment.showToast(title)
                    val activity = fragment.activity
                    if (activity != null) {
                        // Finishing the hosting activity keeps onboarding from staying under the
                        // demo login screen.
                        activity.finish()
                    }
                } else if (count > 3) {
                    val message = fragment.getString(R.string.demo_account_login_message, (7 - count).toString())
                    fragment.showToast(message)
                }
            }
            4 -> {
                val activity = target as OnboradingActivity
                // Each app type keeps the tutorial flag in its own preference store; for any other
                // type nothing is saved, but the screen still moves on.
                if (App.getAppType() == 1) {
                    Utils.putBooleanPreference(
                            WebViewFactoryAdapter.getCompatInstance().preferences as SharedPreferences,
                            "isOnboardingTutorialsShown",
                            true
                    )
                } else if (App.getAppType() == 2) {
                    Utils.putBooleanPreference(
                            AppFeatureFlags.getInstance().preferences as SharedPreferences,
                            "isOnboardingTutorialsShown",
                            true
                    )
                }
                val intent = Intent(activity, VerifyEmailActivity::class.java)
                // A nested intent given under Intent.EXTRA_INTENT is passed on to the verify-email
                // screen, and an empty Intent stands in when the parcel reads back as null.
                if (activity.getIntent() != null && activity.getIntent().hasExtra("android.intent.extra.INTENT")) {
                    val intent1 =
                            activity.getIntent().getParcelableExtra<Parcelable>("android.intent.extra.INTENT")
                    intent.putExtra("android.intent.extra.INTENT", intent1 ?: Intent())
                }
                activity.startActivity(intent)
                AnalyticsLogger.instance
                val sb = StringBuilder("screen")
                // The screen name is one-based, so page index 0 gives "screen1".
                sb.append(activity.viewPager.currentItem + 1)
                val str = sb.toString()
                val bundle = Bundle()
                // CommonUtils.putUserAndScreen stores the user id under "user_id" and the screen
                // name under "tutorial_screen".
                CommonUtils.putUserAndScreen(bundle, "user_id", "tutorial_screen", str)
                BaseApplication.instance.analytics.logEvent(v.M("EVENT_GETSTARTED"), bundle)
                // The onboarding activity finishes after the next screen starts, so back does not
                // return to the tutorial.
                activity.finish()
            }
            5 -> {
                val fragment = target as FeedTypeSelectionFragment
                val callback = fragment.selectionCallback
                // With no callback the selection is dropped; with no adapter the callback receives
                // null as the feed type.
                if (callback != null) {
                    val adapter = fragment.adapter
                    callback.onClickOnDone(adapter?.selectedFeedType)
                }
            }
            6 -> {
                val award = target as FeedListAdapter
                award.manageAwardListener.giveRecognitionPeer()
            }
            7 -> {
                val alertDialog = target as AlertDialog
                alertDialog.dismiss()
            }
            8 -> {
                val awards = target as AwardTypesFilterFragment
                val adapter = awards.adapter
                // The view model's selections are reset below even when there is no adapter to
                // clear.
                if (adapter != null) {
                    adapter.clearSelection()
                }
                awards.viewModel._isAwardTypeSelected.j(null)
                awards.viewModel._isAwardIconSelected.j(null)
            }
            9 -> {
                val values = target as DorlaZaFilterFragment
                // With a null adapter only the view model's company-value selection is reset.
                val vAdapter = values.adapter
                if (vAdapter != null) {
                    vAdapter.clearSelection()
                }
                values.viewModel._isCompanyValueSelected.j(null)
            }
            10 -> {
                val dialog = target as RecognitionPeopleListBottomSheetDialog
                dialog.dismiss()
            }
            11 -> {
                val organizer = target as AttendingOrganizerFragment
                // A fragment that is already detached has no activity, so the click then does
                // nothing.
                val it1 = organizer.activity
                if (it1 != null) {
                    it1.onBackPressed()
                }
            }
            12 -> {
                val scrollable = target as ScrollableFragment
                val layoutManager = scrollable.binding.recyclerView.layoutManager
                Objects.requireNonNull(layoutManager)
                // The current position is first synced to what is actually on screen, so a manual
                // scroll since the last click is respected.
                scrollable.currentPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val previous = scrollable.currentPosition - 1
                // At the first item there is nothing before it, so nothing changes; from a first
                // visible position of 3 the list moves to 2.
                if (previous >= 0) {
                    val binding = scrollable.binding
                    val recyclerView = binding.recyclerView
                    scrollable.currentPosition = previous
                    recyclerView.scrollToPosition(previous)
                    val nextView = binding.nextView
                    // On reaching item 0 the back control is hidden, and focus, with an
                    // accessibility focus event, moves to the next control so screen readers are
                    // not left on a hidden view.
                    if (scrollable.currentPosition == 0) {
                        binding.prevView.setVisibility(View.INVISIBLE)
                        nextView.requestFocus()
                        nextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    }
                    // After any step back there is an item ahead, so the next control is always
                    // shown.
                    nextView.setVisibility(View.VISIBLE)
                }
            }
            13 -> {
                val drawer = target as NavigationDrawerActivity
                drawer.onBackPressed()
            }
            14 -> {
                val detail = target as Files_Detail_Activity
                // The callback wraps the detail screen so that the dialog's result can reach it.
                DialogUtils.showConnectAccountDialog(detail.requireContext(), ConnectAccountCallback(detail))
            }
            15 -> {
                val detail = target as SearchDetailFragment
                detail.activity!!.onBackPressed()
            }
            16 -> {
                val feed = target as FeedFragment
                feed.activity!!.onBackPressed()
            }
            17 -> {
                val listing = target as FilesCategoryListing
                // The label is updated before the files of the "sharepoint" source are loaded.
                listing.sharePointView.setText(listing.getResources().getString(R.string.attachment_share_point_files))
                listing.loadFiles("sharepoint")
            }
            18 -> {
                val reports = target as ProfileDirectReportsFragment
                // requireActivity throws when the fragment is not attached, unlike the null checks
                // in kinds 11, 21 and 23.
                reports.requireActivity().onBackPressed()
            }
            19 -> {
                val expertise = target as ProfileExpertiseFragment
                expertise.requireActivity().onBackPressed()
            }
            20 -> {
                val screenActivity = target as ProfileImageFullScreenActivity
                screenActivity.onBackPressed()
            }
            21 -> {
                val profilePublishedContent = target as ProfilePublishedContent
                val it1 = profilePublishedContent.activity
                if (it1 != null) {
                    it1.onBackPressed()
                }
            }
            22 -> {
                val fragment = target as ObvaFenBaseFragment
                fragment.requireActivity().onBackPressed()
            }
            23 -> {
                val letterFragment = target as NewsLetterFragment
                val it1 = letterFragment.activity
                if (it1 != null) {
                    it1.onBackPressed()
                }
            }
            24 -> {
                val questionActivity = target as CreateQuestionActivity
                questionActivity.onBackPressed()
            }
            25 -> {
                val questionFragment = target as WriteQuestionFragment
                // The save dialog is shown over the host activity with the flags true and false.
                questionFragment.helper.showSaveDialog(questionFragment.requireActivity(), true, false)
            }
            26 -> {
                // For kind 26 the target is a function of the clicked view; whatever it returns is
                // ignored.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (View) -> Any?
                callback.invoke(view)
            }
            27 -> {
                val callback = target as IQuestionListCallback
                // The callback, not this listener, decides how question creation is opened.
                callback.openCreateQuestion()
            }
            28 -> {
                // This does the same dismissal as kind 10.
                val dialog = target as com.oblalin.aurora.sfcore.recognition.ui.RecognitionPeopleListBottomSheetDialog
                dialog.dismiss()
            }
            else -> {
                // Every unmatched kind lands here, so the target must be a
                // CollegueNominationActivity or the cast throws.
                val activity = target as CollegueNominationActivity
                activity.navigateBack()
            }
        }
    }
}
