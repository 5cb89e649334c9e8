/*
 * Routes clicks from many lists and screens through one View.OnClickListener. Each instance is
 * built with an integer type code, a target, an extra object and a position, and onClick casts
 * target and extra to whatever classes that code expects before running its branch. Most branches
 * update selection flags on list items and then notify an adapter or hand the chosen item to a
 * listener or host. Others remove attachments, play video, step a carousel, navigate the drawer or
 * open a viewer activity. The people-filter branches (16, 18, 26, and the private applyFilter
 * reached by 27) follow one flow: log the tap, show the filter title, store the filter, then
 * either show offline state, rebuild a two-entry segment list, or apply the filter.
 */
package app.listeners

import analytics2.AnalyticsLogger
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import answers.QuestionAdapter
import answers.QuestionAdapter2
import app.context.BaseApplication
import album2.AlbumAttachmentAdapter
import app.awards.filter.AwardFilterAdapter
import app.awards.filter.RegularFilterViewHolder
import app.feed4.CompanyViewHolder as FeedHolder
import app.feed4.imgRadioFill
import app.feed4.layCheckbox
import app.feed4.FeedListAdapter
import app.feed4.AwardViewHolder as LandingHolder2
import awareness.OptionsAdapter
import awareness.OptionsAdapter2
import app.feed.CarouselViewHolder
import app.feed.ContentFeedAdapter
import com.google.gson.Gson
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.commons.awareness.ISelectAnswerListener as AwarenessSelectAnswerListener
import com.oblalin.aurora.commons.model.awareness_check.AwarenessQuestionItem
import com.oblalin.aurora.commons.model.awareness_check.OptionsItem as AwarenessOptionsItem
import com.oblalin.aurora.commons.model.awareness_check.OptionsItemUtil
import com.oblalin.aurora.commons.model.common.BottomSheetListItem
import com.oblalin.aurora.commons.model.company_values.CompanyValueItem
import com.oblalin.aurora.commons.model.expertise.ExpertiseItem
import com.oblalin.aurora.commons.model.people.PeopleItem
import com.oblalin.aurora.commons.model.pulse_survey.SurveyQuestionOptions
import com.oblalin.aurora.commons.model.question.QuesSortAndFilterItem
import com.oblalin.aurora.commons.model.recognition.AwardItem
import com.oblalin.aurora.commons.recognition_hub.callback.PeopleFollowUnfollow
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener
import com.oblalin.aurora.sfcore.album.view.LanleTecActivity
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.OptionsItem
import com.oblalin.aurora.sfcore.contentdetail.models.awareness_check.QuestionsItem
import com.oblalin.aurora.sfcore.contentdetail.util.ISelectAnswerListener
import com.oblalin.aurora.sfcore.model.feed.FeedItem
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.adapter.NavigateListner
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.Feed.Reply.ReplyFragment
import com.oblalin.aurora.sfcore.navigation_drawer.People.PeopleTabFragment
import com.oblalin.aurora.sfcore.recognition.interfaces.PeopleFollowUnfollow as CorePeopleFollowUnfollow
import com.oblalin.aurora.sfcore.recognition.ui.fragment.UserSelectionFragment as CoreUserSelectionFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.LeftPeopleDrawerActivity as CoreLeftPeopleDrawerActivity
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold as CoreCustomTextView_Semibold
import com.oblalin.aurora.zeus.album.view.LanleTecActivity as ZeusLanleTecActivity
import com.oblalin.aurora.zeus.model.feed.FeedAttachment
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity as ZeusNavigationDrawerActivity
import com.oblalin.aurora.zeus.navigation_drawer.People.PeopleTabFragment as ZeusPeopleTabFragment
import com.oblalin.aurora.zeus.recognition.interfaces.PeopleFollowUnfollow as ZeusPeopleFollowUnfollow
import com.oblalin.aurora.zeus.recognition.ui.fragment.UserSelectionFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.GiveRecognitionActivity
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.LeftPeopleDrawerActivity
import com.oblalin.aurora.zeus.views.customtextview.CustomTextView_Semibold
import app.awards.UiUtils
import app.analytics.AnalyticsLogger as CoreAnalyticsLogger
import app.adapter.NavigationDrawerAdapter
import events.SiteEventHub
import app.adapters.ListingAdapter
import filters.FilterModel
import app.devicetoken.NetworkUtils
import app.ui.ViewUtils
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.Objects
import network.NetworkState
import app.people.model.PeopleListItem
import app.peoplesheet.PeopleBottomSheetCommonViewHolder as PeopleHolder
import app.config2.AppPreferences
import adapters.SortFilterAdapter
import app.zeuspeoplesheet.ZeusPeopleBottomSheetViewHolder as PeopleHolder2
import app.image.SpacingDefaults
import app.sfpeoplesheet.PeopleBottomSheetViewHolder as PeopleSelectionHolder
import survey.SurveyOptionsAdapter
import adapter.AlbumThumbnailAdapter as ScrollerAdapter
import app.listeners.RecognitionItemAdapter as SeeMoreListAdapter

import options.FilterOption

/**
 * Click listener shared by many lists; [type] selects which handler runs.
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Chooses the branch in onClick. Codes 0 to 28 each have an arm; any other value falls into
     * the else arm, which treats the click as a follow tap.
     */
    val type: Int
    /**
     * First object handed to the branch. Its required class depends on type: for example a
     * BottomSheetListItem for 0, a FeedListAdapter for 4 and 5, a plain String label for 14, and a
     * View for 8 and 22.
     */
    val target: Any?
    val position: Int
    /**
     * Second object for the branch, usually the adapter or view holder paired with target. For 15
     * it is the list of URL strings sent to the viewer.
     */
    val extra: Any?

    constructor(adapter: RecyclerView.Adapter<*>?, position: Int, extra: Any?, type: Int) {
        // Stores the adapter as target. This overload and the one below fill the same four fields
        // and differ only in argument order and the declared type of the first argument.
        this.type = type
        this.target = adapter
        this.position = position
        this.extra = extra
    }

    /**
     * General form: target comes first and type last. The caller must pass objects that match the
     * casts in the chosen branch, because nothing is checked until the click arrives.
     */
    constructor(target: Any?, extra: Any?, position: Int, type: Int) {
        this.type = type
        this.target = target
        this.extra = extra
        this.position = position
    }

    /**
     * Each branch opens with unchecked casts of target and extra, so a type code paired with the
     * wrong objects throws ClassCastException at click time, not at construction. position is used
     * as stored, except where a branch reads a holder's adapterPosition instead.
     */
    override fun onClick(v: View) {
        when (type) {
            // Single-choice bottom sheet row: selects the tapped item, clears the rest, reports
            // the choice, closes the sheet and redraws.
            0 -> {
                val obj = target as BottomSheetListItem
                val adapter = extra as DraleLorAdapter
                // The tapped item is marked first. The loop then clears every row whose index
                // differs from position. With three rows and position 1, rows 0 and 2 end false
                // and row 1 stays true.
                obj.isSelected = true
                var count = 0
                // count stands in for the list index because the items are walked without indices.
                for (`object` in adapter.items) {
                    val item = `object` as BottomSheetListItem
                    if (count != position) {
                        item.isSelected = false
                    }
                    count++
                }
                (adapter.callback as IRecyclerViewClickListener<Any>).onItemClick(obj)
                // The callback has already received the item at this point. The owning dialog is
                // then dismissed, and a null dialog simply skips this step.
                val dialog = adapter.dialog
                if (dialog != null) {
                    dialog.dismiss()
                }
                // Rebinds every row from 0 to itemCount so the cleared selections are redrawn, not
                // just the tapped row.
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
            }
            // Award list that may end in a see-more entry. Tapping that entry expands the list
            // from seeMoreData instead of selecting anything.
            1 -> {
                val sectionItem = target as AwardItem?
                val holder = extra as SeeMoreListAdapter
                // A null target is handled like an ordinary row, so the item at position is
                // selected and reported.
                if (sectionItem != null && sectionItem.isSeeMore) {
                    holder.expandAwards(holder.seeMoreData, true)
                } else {
                    (holder.items[position] as AwardItem?)?.setSelected(true)
                    // The listener receives the entry read from items at position, not the target
                    // object.
                    holder.listener.onItemClick(holder.items[position])
                }
            }
            // Same flow as type 1 for company values: a see-more entry expands through
            // expandValues, and any other row is selected and passed to the listener.
            2 -> {
                val valueUitem = target as CompanyValueItem?
                val holder1 = extra as SeeMoreListAdapter
                if (valueUitem != null && valueUitem.isSeeMore) {
                    holder1.expandValues(holder1.seeMoreData, true)
                } else {
                    (holder1.items[position] as CompanyValueItem?)?.setSelected(true)
                    holder1.listener.onItemClick(holder1.items[position])
                }
            }
            // Expertise chip: the listing adapter toggles the item at position. Type 12 makes the
            // same call.
            3 -> {
                val listingAdapter = target as ListingAdapter
                val expertiseItem = extra as ExpertiseItem
                listingAdapter.toggleExpertiseSelection(position, expertiseItem)
            }
            // Radio-style award row in the feed list. It updates the view model flags, moves the
            // adapter's selection to this holder, redraws the radio icons and records the selected
            // position.
            4 -> {
                val feedAdapter = target as FeedListAdapter
                val landingHolder = extra as LandingHolder2
                feedAdapter.viewModel.SKIP_ITEM_CLICK = false
                if (feedAdapter.viewModel.notificationUnreadCount.d() != null) {
                    feedAdapter.viewModel.awardSelectionChanged.j(true)
                }
                // Selection uses the holder's current adapterPosition. The item read below uses
                // the position captured when the listener was built; the two agree as long as no
                // rows moved since binding.
                feedAdapter.selectPosition(
                    landingHolder.adapterPosition,
                    true
                )
                // The radio icons are drawn from the item's isSelected after selectPosition has
                // run, so they reflect the updated choice. A null entry leaves the icons
                // untouched.
                val sectionItem = (feedAdapter.items as ArrayList<*>)[position] as AwardItem?
                if (sectionItem != null) {
                    SpacingDefaults.DEFAULT_SPACING.setRadioSelected(
                        landingHolder.binding.layCheckbox,
                        landingHolder.binding.imgRadioFill,
                        sectionItem.isSelected
                    )
                }
                // resetSelectedRadio receives the holder's parent view and runs only after this
                // row's radio has been set.
                feedAdapter.resetSelectedRadio(landingHolder.parentView)
                // The holder's adapterPosition is stored as the adapter's selectedPosition, where
                // later code can read which row holds the choice.
                val selectedPosition = landingHolder.adapterPosition
                when (feedAdapter.viewType) {
                    0 -> feedAdapter.selectedPosition = selectedPosition
                    else -> feedAdapter.selectedPosition = selectedPosition
                }
                // Here type 4 and type 5 differ in outcome: this branch leaves
                // DOCUMENT_FROM_POPULAR false, and type 5 sets it true.
                feedAdapter.viewModel.DOCUMENT_FROM_POPULAR = false
            }
            // Same sequence as type 4 for a company-value row. It reads valueUnreadCount and
            // valueSelectionChanged instead of the notification counterparts and ends with
            // DOCUMENT_FROM_POPULAR set to true.
            5 -> {
                val feedAdapter = target as FeedListAdapter
                val feedHolder = extra as FeedHolder
                feedAdapter.viewModel.SKIP_ITEM_CLICK = false
                if (feedAdapter.viewModel.valueUnreadCount.d() != null) {
                    feedAdapter.viewModel.valueSelectionChanged.j(true)
                }
                feedAdapter.selectPosition(
                    feedHolder.adapterPosition,
                    true
                )
                val sectionItem = (feedAdapter.items as ArrayList<*>)[position] as AwardItem?
                if (sectionItem != null) {
                    SpacingDefaults.DEFAULT_SPACING.setRadioSelected(
                        feedHolder.binding.layCheckbox,
                        feedHolder.binding.imgRadioFill,
                        sectionItem.isSelected
                    )
                }
                feedAdapter.resetSelectedRadio(feedHolder.parentView)
                val selectedPosition = feedHolder.adapterPosition
                when (feedAdapter.viewType) {
                    0 -> feedAdapter.selectedPosition = selectedPosition
                    else -> feedAdapter.selectedPosition = selectedPosition
                }
                feedAdapter.viewModel.DOCUMENT_FROM_POPULAR = true
            }
            // Follow button in a people list. The adapter's host must implement
            // PeopleFollowUnfollow. The sfUserId and peopleId of the item at position are passed,
            // with an empty string when the item or the field is null.
            6 -> {
                val adapterPeople = target as MultiTypeListAdapter
                // The follow button's tag is read with as?, so a missing or non-String tag reaches
                // the host as null instead of throwing.
                val holderPeople = extra as PeopleHolder
                (adapterPeople.host as PeopleFollowUnfollow).updateProfileFollowUnfollow(
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.sfUserId ?: "",
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.peopleId ?: "",
                    holderPeople.binding.followButton.tag as? String
                )
            }
            // Removes an attachment from an album list and first shifts the adapter's
            // selectedPosition so it still points at a valid item after the removal.
            7 -> {
                val adapter7 = target as AlbumAttachmentAdapter
                val item7 = extra as FeedItem
                // With one item the index is left alone. Otherwise: removing the selected last
                // item moves the selection back one; removing an earlier item shifts it down one;
                // removing a later item, or the selected non-last item, keeps the index, and the
                // next item slides into it. With 4 items: selected 3, remove 3 gives 2; selected
                // 2, remove 0 gives 1; selected 1, remove 2 stays 1.
                if (adapter7.items.size > 1) {
                    if (position == adapter7.selectedPosition) {
                        adapter7.selectedPosition =
                            if (position == adapter7.items.size - 1) adapter7.selectedPosition - 1 else adapter7.selectedPosition
                    } else if (position < adapter7.selectedPosition) {
                        adapter7.selectedPosition = adapter7.selectedPosition - 1
                    }
                }
                // The index is corrected before removeImage is called, so the callback already
                // sees the adjusted selection. The attachment is identified by both its index and
                // the FeedItem's uniqueId.
                adapter7.callback.removeImage(position, item7.uniqueId)
            }
            // Play overlay in the media viewer. The tapped view is hidden and the activity is
            // asked to play the video at position.
            8 -> {
                val item8 = target as View
                val holder8 = extra as LanleTecActivity
                ViewUtils.hideView(item8)
                holder8.playVideo(position)
            }
            // Caption tap in the media viewer. The activity, the caption TextView and position go
            // to the static expandCaption.
            9 -> {
                val activity9 = target as LanleTecActivity
                val textView = extra as TextView
                LanleTecActivity.expandCaption(activity9, textView, position)
            }
            // Multi-answer quiz option. It toggles the option, updates the correctness marker and
            // tick, keeps the question's selected count, refreshes the background and reports to
            // the answer listener.
            10 -> {
                val adapter = target as QuestionAdapter
                val optionsItem = extra as OptionsItem
                val holderQs = adapter.binding
                // All of the work is guarded by the root view's context, which the background
                // lookup below also needs.
                if (holderQs.root.context != null) {
                    // The toggle comes first; every later step reads the new isSelected value.
                    optionsItem.setSelected(!optionsItem.isSelected)
                    // The correctness marker changes only after the next button has been pressed.
                    // correct is compared with true, so a null value counts as not correct and
                    // makes the marker invisible while keeping its space.
                    if (optionsItem.isNextButtonClicked) {
                        if (optionsItem.correct == true) {
                            ViewUtils.showView(
                                holderQs.imgDecision
                            )
                        } else {
                            ViewUtils.makeInvisible(
                                holderQs.imgDecision
                            )
                        }
                    }
                    val parent = adapter.parentAdapter
                    // noOfItemSelected counts the ticked options of this question: +1 on select
                    // and -1 on deselect. Two ticks and one untick leave 1. A null question skips
                    // the count but still updates the tick icon.
                    if (optionsItem.isSelected) {
                        ViewUtils.showView(
                            holderQs.imgTickSelect
                        )
                        val question = parent.question as QuestionsItem?
                        if (question != null) {
                            question.noOfItemSelected = question.noOfItemSelected + 1
                        }
                    } else {
                        ViewUtils.hideView(
                            holderQs.imgTickSelect
                        )
                        val question = parent.question as QuestionsItem?
                        if (question != null) {
                            question.noOfItemSelected = question.noOfItemSelected - 1
                        }
                    }
                    // Until takeAction is set, the previously-selected flag follows the current
                    // selection. After that it keeps the last value recorded before the action.
                    if (!parent.takeAction) optionsItem.setPreviouslySelected(optionsItem.isSelected)

                    // The background depends on the option's flags and on takeAction, so it is
                    // chosen only after both selection flags are updated.
                    holderQs.answerLayout.background =
                        optionsItem.getBackgroundForAnsWhenActionTaken(
                            holderQs.root.context,
                            parent.takeAction
                        )

                    (parent.answerListener as ISelectAnswerListener).onSelectAnswer(
                        optionsItem,
                        position,
                        parent.question as QuestionsItem?
                    )
                }
            }
            // Single-answer quiz option. It toggles the tapped option, marks the question as fully
            // answered, clears every other option and records whether a wrong answer is showing.
            11 -> {
                val adapterSelectQuestion = target as QuestionAdapter2

                val o = extra as OptionsItem

                val holder = adapterSelectQuestion.binding
                val parent = adapterSelectQuestion.parentAdapter
                if (holder.root.context != null) {
                    // The decision marker starts hidden on each tap. It is shown again only when
                    // next has been pressed and this option's correct is true.
                    ViewUtils.makeInvisible(holder.imgDecision)

                    if (o.isNextButtonClicked) {
                        if (o.correct == true)
                            ViewUtils.showView(
                                holder.imgDecision
                            )
                        else
                            ViewUtils.makeInvisible(
                                holder.imgDecision
                            )
                    }
                    o.setSelected(!o.isSelected)
                    val question = parent.question as QuestionsItem?
                    if (question != null) {
                        // For a single-answer question any tap counts as a complete answer, so the
                        // selected count is set to the number of answers required rather than
                        // incremented.
                        question.noOfItemSelected = question.noOfAnswerNeedToGiven
                    }
                    holder.answerLayout
                        .setBackground(
                            o
                                .getBackgroundForAnsWhenActionTaken(
                                    holder.root.context,
                                    parent.takeAction
                                )
                        )
                    (parent.answerListener as ISelectAnswerListener).onSelectAnswer(
                        o,
                        position,
                        parent.question as QuestionsItem?
                    )
                }
                // These steps run outside the context guard, so they happen even when the guarded
                // block is skipped.
                if (!parent.takeAction)
                    o.setPreviouslySelected(o.isSelected)
                // Clears every other option by id, so at most one stays selected. Entries sharing
                // the tapped option's id keep their state, and null entries are skipped through
                // the safe calls.
                for (opt in parent.options as ArrayList<OptionsItem?>) {
                    if (opt?.id != o.id) {
                        opt?.setSelected(false)
                        opt?.setPreviouslySelected(false)
                    }
                }
                // A full rebind is needed because sibling options anywhere in the list may have
                // been cleared.
                parent.notifyDataSetChanged()
                // wrongAnswerPosition records a wrong pick at position. A correct pick resets it
                // to -1 only while no action has been taken, and an option whose correct is null
                // leaves it unchanged.
                if (o.correct == false)
                    parent.wrongAnswerPosition = position
                else if (!parent.takeAction && o.correct == true)
                    parent.wrongAnswerPosition = -1
            }
            // Same call as type 3: the listing adapter toggles the expertise item at position.
            12 -> {
                val listingAdapter = target as ListingAdapter
                val expertiseItem = extra as ExpertiseItem
                listingAdapter.toggleExpertiseSelection(position, expertiseItem)
            }
            // Right arrow of a carousel. position is the upper bound for stepping, and each tap
            // scrolls one item past the first visible one. With position 5 and first visible 3:
            // next is 4, 4 < 5 so it scrolls to 4, then 4 equals 5 - 1, so the right arrow hides.
            // Once next reaches position, taps do nothing.
            13 -> {
                val adapter13 = target as ContentFeedAdapter
                val viewHolder13 = extra as CarouselViewHolder
                val layoutManager = viewHolder13.recyclerView.layoutManager
                // Throws NullPointerException before the cast if the carousel has no layout
                // manager.
                Objects.requireNonNull(layoutManager)
                // The first visible index is read fresh on each tap, so swipes made between taps
                // are taken into account.
                adapter13.firstVisiblePosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val nextPosition = adapter13.firstVisiblePosition + 1
                if (nextPosition < position) {
                    adapter13.firstVisiblePosition = nextPosition
                    // The stored firstVisiblePosition is updated before the scroll starts, so the
                    // last-item check below uses the target index, not the one still on screen.
                    viewHolder13.recyclerView.smoothScrollToPosition(nextPosition)
                    if (adapter13.firstVisiblePosition == position - 1) {
                        viewHolder13.rightArrow.visibility = View.INVISIBLE

                        // When the right arrow disappears, accessibility and input focus move to
                        // the left arrow so focus does not stay on a hidden view.
                        viewHolder13.leftArrow.sendAccessibilityEvent(8)
                        viewHolder13.leftArrow.requestFocus()
                    }
                    // After any forward step there is an item before the first visible one, so the
                    // left arrow is shown.
                    viewHolder13.leftArrow.visibility = View.VISIBLE
                }
            }
            // Navigation drawer row. target is the row label. A label containing "Feed" also flags
            // the feed for refresh and posts an event to the shared hub; then the drawer closes
            // and the listener navigates to position.
            14 -> {
                val text = target as String
                val holder14 = extra as NavigationDrawerAdapter

                // The check is a substring match on the label text, so any label containing "Feed"
                // takes this path.
                if (text.contains("Feed")) {
                    AppPreferences.getInstance()
                    // Writes isFeedUpdated = true into the NextPageTokenPopular preferences;
                    // apply() saves the change asynchronously.
                    val editor = BaseApplication.appContext
                        .getSharedPreferences("NextPageTokenPopular", 0).edit()
                    editor.putBoolean("isFeedUpdated", true)
                    editor.apply()
                    val event = com.google.firebase.database.core.persistence.a_2()
                    event.a = false
                    // the shared event hub is created on first use
                    if (SiteEventHub.instance == null) {
                        // The null check is repeated inside the lock on SiteEventHub's class, so a
                        // hub created by another thread while this one waited is not replaced.
                        synchronized(SiteEventHub::class.java) {
                            if (SiteEventHub.instance == null) {
                                SiteEventHub.instance = SiteEventHub(0)
                            }
                        }
                    }
                    (SiteEventHub.instance!!.subject as PublishSubject<Any>).onNext(event)
                }

                // The drawer closes without animation before selectItem runs. A null drawer layout
                // only skips the close.
                val drawerLayout = holder14.drawerLayout as DrawerLayout?
                if (drawerLayout != null)
                    drawerLayout.closeDrawer(Gravity.START, false)

                (holder14.navigateListener as NavigateListner).selectItem(position)
            }
            // Opens the media viewer from a reply. The URL list is serialized to JSON with Gson
            // under "myjsons" and sent with position and two extras marking a feed-reply comment
            // as the origin.
            15 -> {
                val item15 = target as ReplyFragment
                val urls15 = extra as List<String>
                item15.activityContext.startActivity(
                    Intent(item15.activityContext, LanleTecActivity::class.java)
                        .putExtra("IS_SCREEN_FEED_REPLY", true).putExtra(
                            "comingFrom",
                            "comment"
                        )
                        .putExtra("myjsons", Gson().toJson(urls15)).putExtra("position", position)
                )
            }
            16 -> {
                val adapterPeople = target as MultiTypeListAdapter
                // The FilterModel is read from the adapter's items at the holder's current
                // adapterPosition, while the fragment later stores the bound position.
                val holderPeople = extra as RecyclerView.ViewHolder
                val filterModel =
                    (adapterPeople.items as ArrayList<*>)[holderPeople.adapterPosition] as FilterModel

                CoreAnalyticsLogger.getInstance()
                // The tap is logged with the filter's title before any UI change.
                CoreAnalyticsLogger.logPeopleFilterTap(filterModel.title)
                (adapterPeople.host as NavigationDrawerActivity?)!!.filterTitle.text =
                    filterModel.title
                (adapterPeople.host as NavigationDrawerActivity?)!!.drawerLayout
                    ?.openDrawer(Gravity.END)

                (adapterPeople.source as PeopleTabFragment?)!!.selectedFilter = filterModel
                (adapterPeople.source as PeopleTabFragment?)!!.selectedFilterPosition = position

                // Offline: both lists are hidden, and the offline message names the chosen filter
                // using the string resource's format argument. Then the fragment is told the
                // filter is unavailable.
                if (!NetworkUtils.isNetworkConnected()) {
                    (adapterPeople.source as PeopleTabFragment?)!!.peopleRecycler.visibility = View.GONE
                    (adapterPeople.source as PeopleTabFragment?)!!.segmentRecycler.visibility = View.GONE
                    (adapterPeople.source as PeopleTabFragment?)!!.offlineMessage.visibility = View.VISIBLE
                    (adapterPeople.source as PeopleTabFragment?)!!.offlineMessage.text =
                        (adapterPeople.source as PeopleTabFragment?)!!.getString(
                            R.string.peopleSearch_filters_unavailable_while_offline,
                            (adapterPeople.source as PeopleTabFragment?)!!.selectedFilter.title
                        )
                    (adapterPeople.source as PeopleTabFragment?)!!.onFilterUnavailable()
                }
                // Online with action "segment": the segment list replaces the people list and is
                // rebuilt from scratch. Any other action hands off to the fragment's
                // applyFilter(false).
                if (NetworkUtils.isNetworkConnected())
                    if ("segment" == filterModel.action) {
                        (adapterPeople.source as PeopleTabFragment?)!!.peopleRecycler.visibility = View.GONE
                        (adapterPeople.source as PeopleTabFragment?)!!.segmentRecycler.visibility =
                            View.VISIBLE
                        (adapterPeople.source as PeopleTabFragment?)!!.offlineMessage.visibility = View.GONE
                        (adapterPeople.source as PeopleTabFragment?)!!.segmentItems.clear()
                        (adapterPeople.source as PeopleTabFragment?)!!.drawerSearchLayout.visibility = View.GONE
                        // Either way the segment list ends with two entries. With a saved segment
                        // it holds the saved item, then an unselected entry named from the stored
                        // segment attribute value. Without one it holds that attribute entry
                        // selected, then an unselected entry for segmentLabel.
                        if ((adapterPeople.source as PeopleTabFragment?)!!.savedSegments["segment"] != null) {
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentItems.add((adapterPeople.source as PeopleTabFragment?)!!.savedSegments["segment"] as PeopleListItem)

                            val item = PeopleListItem()
                            AppPreferences.getInstance()
                            item.setName(AppPreferences.getSegmentAttributeValue())
                            AppPreferences.getInstance()
                            // The id reuses the same preference value as the name, so this entry's
                            // name and id are equal.
                            item.setId(AppPreferences.getSegmentAttributeValue())
                            item.setSelected(false)
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentItems.add(item)
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentAdapter.notifyDataSetChanged()
                        } else {
                            val item = PeopleListItem()
                            AppPreferences.getInstance()
                            item.setName(AppPreferences.getSegmentAttributeValue())
                            AppPreferences.getInstance()
                            item.setId(AppPreferences.getSegmentAttributeValue())
                            item.setSelected(true)
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentItems.add(item)
                            // The second entry uses segmentLabel for both name and id and starts
                            // unselected.
                            val item2 = PeopleListItem()
                            item2.setName((adapterPeople.source as PeopleTabFragment?)!!.segmentLabel)
                            item2.setId((adapterPeople.source as PeopleTabFragment?)!!.segmentLabel)
                            item2.setSelected(false)
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentItems.add(item2)
                            (adapterPeople.source as PeopleTabFragment?)!!.segmentAdapter.notifyDataSetChanged()
                        }
                    } else
                        (adapterPeople.source as PeopleTabFragment?)!!.applyFilter(false)
            }
            // Sort-and-filter sheet row with single choice, gated on network availability.
            17 -> {
                val item = target as QuesSortAndFilterItem
                val holder = extra as SortFilterAdapter

                // When offline, only the network error view changes, so the previously chosen row
                // stays selected and the listener is not called.
                if (app.ui.AppUtils.isNetworkAvailable()) {
                    item.setSelected(true)

                    // Same clearing loop as type 0: every row whose index differs from position is
                    // deselected.
                    var count = 0
                    for (`object` in holder.items) {
                        val other = `object` as QuesSortAndFilterItem
                        if (count != position) {
                            other.setSelected(false)
                        }
                        count++
                    }
                    // The listener gets the chosen item before the rows are rebound.
                    holder.listener.onItemClick(item)
                    holder.notifyItemRangeChanged(0, holder.itemCount)
                } else
                    holder.networkErrorView.showNetworkError()
            }
            // Filter tap in a recognition people picker. Unlike type 16 it closes the start
            // drawer, stores the filter on the fragment's view model and submits the segment list
            // to its adapter. Offline, it sets only the title, drawer and stored filter and shows
            // no message.
            18 -> {
                val adapterPeople = target as MultiTypeListAdapter
                val holderPeople = extra as RecyclerView.ViewHolder
                val filterModel =
                    (adapterPeople.items as ArrayList<*>)[holderPeople.adapterPosition] as FilterModel

                CoreAnalyticsLogger.getInstance()
                CoreAnalyticsLogger.logPeopleFilterTap(filterModel.title)
                ((adapterPeople.host as CoreLeftPeopleDrawerActivity).findViewById<View>(
                    R.id.titlefilter
                ) as CoreCustomTextView_Semibold?)?.text = filterModel.title
                (adapterPeople.host as CoreLeftPeopleDrawerActivity).drawerBinding.drawerLayout
                    .closeDrawer(Gravity.START)

                (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.selectedFilter = filterModel
                (adapterPeople.source as CoreUserSelectionFragment?)!!.selectedFilterPosition = position

                if (NetworkUtils.isNetworkConnected())
                    // On a segment filter the fragment switches to its segment list, the view
                    // model's list is cleared and the search layout is hidden before the two
                    // entries are added.
                    if ("segment" == filterModel.action) {
                        (adapterPeople.source as CoreUserSelectionFragment?)!!.showSegmentList()
                        (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList
                            .clear()
                        ViewUtils.hideView(
                            (adapterPeople.source as CoreUserSelectionFragment?)!!
                                .parentBinding.peopleLayout.searchLayout
                        )
                        // The two-entry result matches type 16, but here the saved segment comes
                        // from the view model, and the list goes to the adapter through
                        // submitSegments.
                        if ((adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.savedSegments["segment"] != null) {
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList.add((adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.savedSegments["segment"] as PeopleListItem)
                            val item = PeopleListItem()
                            AppPreferences.getInstance()
                            item.setName(AppPreferences.getSegmentAttributeValue())
                            AppPreferences.getInstance()
                            item.setId(AppPreferences.getSegmentAttributeValue())
                            item.setSelected(false)
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList.add(item)
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.segmentAdapter
                                .submitSegments(
                                    (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList
                                )
                        } else {
                            val item = PeopleListItem()
                            AppPreferences.getInstance()
                            item.setName(AppPreferences.getSegmentAttributeValue())
                            AppPreferences.getInstance()
                            item.setId(AppPreferences.getSegmentAttributeValue())
                            item.setSelected(true)
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList.add(item)
                            val item2 = PeopleListItem()
                            item2.setName((adapterPeople.source as CoreUserSelectionFragment?)!!.segmentLabel)
                            item2.setId((adapterPeople.source as CoreUserSelectionFragment?)!!.segmentLabel)
                            item2.setSelected(false)
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList.add(item2)
                            (adapterPeople.source as CoreUserSelectionFragment?)!!.segmentAdapter
                                .submitSegments(
                                    (adapterPeople.source as CoreUserSelectionFragment?)!!.viewModel.segmentList
                                )
                        }
                    } else
                        (adapterPeople.source as CoreUserSelectionFragment?)!!.applyFilter(false)
            }
            // Follow button in the selection bottom sheet. It passes the same sfUserId, peopleId
            // and tag arguments as type 6, but the host must implement the sfcore
            // PeopleFollowUnfollow interface.
            19 -> {
                val adapterPeople = target as MultiTypeListAdapter
                val holderPeople = extra as PeopleSelectionHolder
                (adapterPeople.host as CorePeopleFollowUnfollow).updateProfileFollowUnfollow(
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.sfUserId ?: "",
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.peopleId ?: "",
                    holderPeople.binding.followButton.tag as? String
                )
            }
            // Multi-answer survey option. It flips isSelected and reports the new state to the
            // listener together with position.
            20 -> {
                val item = target as SurveyQuestionOptions
                val adapter20 = extra as SurveyOptionsAdapter

                if (!item.isSelected) {
                    //selection
                    item.isSelected = true
                    // Only selecting sets isNextButtonNeedToEnable; deselecting leaves that flag
                    // as it was.
                    item.isNextButtonNeedToEnable = true
                    adapter20.listener.onSelectMultipleAnswer(
                        item,
                        position,
                        true
                    )
                } else {
                    item.isSelected = false
                    adapter20.listener.onSelectMultipleAnswer(
                        item,
                        position,
                        false
                    )
                }
            }
            // Same removal rule as type 7 for the thumbnail scroller: selectedPosition is shifted
            // first, then imageListener.removeImage gets the index and the FeedAttachment's
            // uniqueId.
            21 -> {
                val adapter7 = target as ScrollerAdapter
                val item7 = extra as FeedAttachment
                if (adapter7.items.size > 1) {
                    if (position == adapter7.selectedPosition) {
                        adapter7.selectedPosition =
                            if (position == adapter7.items.size - 1) adapter7.selectedPosition - 1 else adapter7.selectedPosition
                    } else if (position < adapter7.selectedPosition) {
                        adapter7.selectedPosition = adapter7.selectedPosition - 1
                    }
                }
                adapter7.imageListener.removeImage(position, item7.uniqueId)
            }
            // Same as type 8 for the zeus media viewer: the overlay view is hidden and the video
            // at position is played.
            22 -> {
                val item8 = target as View
                val holder8 = extra as ZeusLanleTecActivity
                ViewUtils.hideView(item8)
                holder8.playVideo(position)
            }
            // Same as type 9 for the zeus media viewer's caption.
            23 -> {
                val activity9 = target as ZeusLanleTecActivity
                val textView = extra as TextView
                ZeusLanleTecActivity.expandCaption(activity9, textView, position)
            }

            // Same multi-answer flow as type 10 for awareness-check options. The only difference
            // is that the background comes from an OptionsItemUtil wrapper instead of the option
            // itself.
            24 -> {
                val adapterawareness = target as OptionsAdapter
                val optionsItem = extra as AwarenessOptionsItem
                // The wrapper is created before the toggle, but its background call is made only
                // after both selection flags change.
                val optionsItemUtil = OptionsItemUtil(optionsItem)
                val holderawareness = adapterawareness.binding
                if (holderawareness.root.context != null) {
                    optionsItem.setSelected(!optionsItem.isSelected)
                    if (optionsItem.isNextButtonClicked) {
                        if (optionsItem.correct == true) {
                            ViewUtils.showView(holderawareness.imgDecision)
                        } else {
                            ViewUtils.makeInvisible(holderawareness.imgDecision)
                        }
                    }
                    val parent = adapterawareness.parentAdapter
                    if (optionsItem.isSelected) {
                        ViewUtils.showView(holderawareness.imgTickSelect)
                        val question = parent.question as AwarenessQuestionItem?
                        if (question != null) {
                            // Same counting rule as type 10: selecting adds one to the question's
                            // count and deselecting subtracts one.
                            question.noOfItemSelected = question.noOfItemSelected + 1
                        }
                    } else {
                        ViewUtils.hideView(holderawareness.imgTickSelect)
                        val question = parent.question as AwarenessQuestionItem?
                        if (question != null) {
                            question.noOfItemSelected = question.noOfItemSelected - 1
                        }
                    }
                    if (!parent.takeAction) optionsItem.setPreviouslySelected(
                        optionsItem.isSelected
                    )
                    holderawareness.answerLayout.background = optionsItemUtil.getBackgroundForAnsWhenActionTaken(holderawareness.root.context, parent.takeAction)
                    (parent.answerListener as AwarenessSelectAnswerListener).onSelectAnswer(
                        optionsItem,
                        position,
                        parent.question as AwarenessQuestionItem?
                    )
                }
            }
            // Same single-answer flow as type 11 for awareness-check options, with the background
            // drawn through OptionsItemUtil.
            25 -> {
                val adapterSelectQuestion = target as OptionsAdapter2
                val o = extra as AwarenessOptionsItem

                val optionsItemUtil = OptionsItemUtil(o)

                val holder = adapterSelectQuestion.binding
                val parent = adapterSelectQuestion.parentAdapter
                if (holder.root.context != null) {
                    ViewUtils.makeInvisible(holder.imgDecision)

                    if (o.isNextButtonClicked) {
                        if (o.correct == true)
                            ViewUtils.showView(holder.imgDecision)
                        else
                            ViewUtils.makeInvisible(holder.imgDecision)
                    }
                    o.setSelected(!o.isSelected)
                    val question = parent.question as AwarenessQuestionItem?
                    if (question != null) {
                        // Any tap marks the question as fully answered by copying the required
                        // answer count.
                        question.noOfItemSelected = question.noOfAnswerNeedToGiven
                    }
                    holder.answerLayout.setBackground(optionsItemUtil.getBackgroundForAnsWhenActionTaken(holder.root.context, parent.takeAction))
                    (parent.answerListener as AwarenessSelectAnswerListener).onSelectAnswer(
                        o,
                        position,
                        parent.question as AwarenessQuestionItem?
                    )
                }

                // As in type 11, these steps run outside the context guard.
                if (!parent.takeAction)
                    o.setPreviouslySelected(o.isSelected)

                // Clears every option whose id differs from the tapped one, so the question keeps
                // at most one selection.
                for (opt in parent.options as ArrayList<AwarenessOptionsItem?>) {
                    if (opt?.id != o.id) {
                        opt?.setSelected(false)
                        opt?.setPreviouslySelected(false)
                    }
                }
                parent.notifyDataSetChanged()

                // A wrong pick records position. A correct pick clears it to -1 only before
                // takeAction; a null correct leaves it unchanged.
                if (o.correct == false)
                    parent.wrongAnswerPosition = position
                else if (!parent.takeAction && o.correct == true)
                    parent.wrongAnswerPosition = -1
            }
            26 -> {
                val adapterPeople = target as MultiTypeListAdapter
                val holderPeople = extra as RecyclerView.ViewHolder
                // Same flow as type 16 for the type-2 filters, using UiUtils for the network
                // check.
                val filterModel =
                    (adapterPeople.items as ArrayList<*>)[holderPeople.adapterPosition] as FilterModel

                // The tap is logged through analytics2's AnalyticsLogger instead of the
                // CoreAnalyticsLogger used in types 16 and 18.
                AnalyticsLogger.logFilterPeopleTap(filterModel.title)
                (adapterPeople.host as ZeusNavigationDrawerActivity?)!!.filterTitle.text =
                    filterModel.title
                (adapterPeople.host as ZeusNavigationDrawerActivity?)!!.drawerLayout
                    ?.openDrawer(Gravity.END)

                (adapterPeople.source as ZeusPeopleTabFragment?)!!.selectedFilter = filterModel
                (adapterPeople.source as ZeusPeopleTabFragment?)!!.selectedFilterPosition = position

                // As in type 16, an offline tap hides both lists, shows the offline message with
                // the filter's title and calls onFilterUnavailable.
                if (!UiUtils.isConnected()) {
                    (adapterPeople.source as ZeusPeopleTabFragment?)!!.peopleRecycler.visibility = View.GONE
                    (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentRecycler.visibility = View.GONE
                    (adapterPeople.source as ZeusPeopleTabFragment?)!!.offlineMessage.visibility = View.VISIBLE
                    (adapterPeople.source as ZeusPeopleTabFragment?)!!.offlineMessage.text =
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.getString(
                            R.string.peopleSearch_filters_unavailable_while_offline,
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.selectedFilter.title
                        )
                    (adapterPeople.source as ZeusPeopleTabFragment?)!!.onFilterUnavailable()
                }
                if (UiUtils.isConnected())
                    if ("segment" == filterModel.action) {
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.peopleRecycler.visibility = View.GONE
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentRecycler.visibility =
                            View.VISIBLE
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.offlineMessage.visibility = View.GONE
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentItems.clear()
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.drawerSearchLayout.visibility = View.GONE
                        // Here the saved segment is cast to FilterOption, not PeopleListItem, so
                        // this fragment's savedSegments must hold that type.
                        if ((adapterPeople.source as ZeusPeopleTabFragment?)!!.savedSegments["segment"] != null) {
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentItems.add((adapterPeople.source as ZeusPeopleTabFragment?)!!.savedSegments["segment"] as FilterOption)
                            val item = FilterOption()
                            com.google.gson.internal.e_2.r()
                            item.setName(com.google.gson.internal.e_2.J())
                            com.google.gson.internal.e_2.r()
                            item.setId(com.google.gson.internal.e_2.J())
                            item.setSelected(false)
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentItems.add(item)
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentAdapter.notifyDataSetChanged()
                        } else {
                            val item = FilterOption()
                            com.google.gson.internal.e_2.r()
                            item.setName(com.google.gson.internal.e_2.J())
                            com.google.gson.internal.e_2.r()
                            item.setId(com.google.gson.internal.e_2.J())
                            item.setSelected(true)
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentItems.add(item)
                            // As in the other variants, the second entry takes segmentLabel as
                            // both name and id and starts unselected.
                            val item2 = FilterOption()
                            item2.setName((adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentLabel)
                            item2.setId((adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentLabel)
                            item2.setSelected(false)
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentItems.add(item2)
                            (adapterPeople.source as ZeusPeopleTabFragment?)!!.segmentAdapter.notifyDataSetChanged()
                        }
                    } else
                        (adapterPeople.source as ZeusPeopleTabFragment?)!!.applyFilter(false)
            }
            // Delegates to applyFilter, which reads target, extra and position from this same
            // instance.
            27 -> {
                applyFilter()
            }
            // Single-choice award filter. The holder's binding goes to updateSelection first; then
            // every item is cleared, the one at position is selected, the list is fully rebound
            // and the listener receives that item.
            28 -> {
                val adapter = target as AwardFilterAdapter
                val awardFilterHolder = extra as RegularFilterViewHolder
                adapter.updateSelection(awardFilterHolder.binding)
                for (item in adapter.items as ArrayList<AwardItem>) {
                    item.setSelected(false)
                }
                (adapter.items[position] as AwardItem).setSelected(true)
                adapter.notifyDataSetChanged()
                adapter.listener.onItemClick(adapter.items[position])
            }
            else -> {
                // Every type code without its own arm lands here, so target must be a
                // MultiTypeListAdapter whose host implements the zeus PeopleFollowUnfollow. The
                // item's peopleId is passed as both id arguments, with an empty string for a null
                // item or field.
                val adapterPeople = target as MultiTypeListAdapter
                val holderPeople = extra as PeopleHolder2
                (adapterPeople.host as ZeusPeopleFollowUnfollow).updateProfileFollowUnfollow(
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.peopleId ?: "",
                    ((adapterPeople.items as ArrayList<*>)[position] as PeopleItem?)?.peopleId ?: "",
                    holderPeople.binding.followButton.tag as? String
                )
            }
        }
    }

    /**
     * Type 27 handler for the give-recognition people drawer. It follows type 18's steps, but
     * caches the title view in the activity's linkedMap and finds the search layout by id. The
     * host is cast to LeftPeopleDrawerActivity and then to GiveRecognitionActivity, so it must be
     * the latter.
     */
    private fun applyFilter() {
        val adapterPeople = target as MultiTypeListAdapter
        val holderPeople = extra as RecyclerView.ViewHolder
        val filterModel = (adapterPeople.items as ArrayList<*>)[holderPeople.adapterPosition] as FilterModel

        AnalyticsLogger.logFilterPeopleTap(filterModel.title)
        val activity = (adapterPeople.host as LeftPeopleDrawerActivity) as GiveRecognitionActivity
        // the title view is looked up once and then kept in the activity's view cache
        val viewCache = activity.linkedMap
        // On a cache miss the view is found by id. A null result is not stored, so the lookup
        // repeats on the next tap.
        var titleView = viewCache[R.id.titlefilter] as View?
        if (titleView == null) {
            titleView = activity.findViewById<View>(R.id.titlefilter)
            if (titleView != null) {
                viewCache[R.id.titlefilter] = titleView
            }
        }
        (titleView as CustomTextView_Semibold?)?.text = filterModel.title

        (adapterPeople.host as LeftPeopleDrawerActivity).drawerBinding.drawerLayout
            .closeDrawer(Gravity.START)

        (adapterPeople.source as UserSelectionFragment?)!!.viewModel.selectedFilter = filterModel
        (adapterPeople.source as UserSelectionFragment?)!!.selectedFilterPosition = position

        // When offline, nothing happens beyond the title, the drawer close and the stored filter.
        if (UiUtils.isConnected())
            if ("segment" == filterModel.action) {
                (adapterPeople.source as UserSelectionFragment?)!!.showSegmentList()
                (adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList.clear()
                // The search layout is found by id inside the parent binding's people layout and
                // hidden while segments are shown.
                ViewUtils.hideView((adapterPeople.source as UserSelectionFragment?)!!.parentBinding.peopleLayout.findViewById<RelativeLayout>(
                    R.id.searchLayout
                ))

                // Builds the same two-entry list as the other variants: the saved segment plus an
                // unselected attribute entry, or a selected attribute entry plus an unselected
                // segmentLabel entry. submitSegments then passes it to the adapter.
                if ((adapterPeople.source as UserSelectionFragment?)!!.viewModel.savedSegments["segment"] != null) {
                    (adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList.add((adapterPeople.source as UserSelectionFragment?)!!.viewModel.savedSegments["segment"] as FilterOption)
                    val item = FilterOption()
                    com.google.gson.internal.e_2.r()
                    item.setName(com.google.gson.internal.e_2.J())
                    com.google.gson.internal.e_2.r()
                    item.setId(com.google.gson.internal.e_2.J())
                    item.setSelected(false)
                    (adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList.add(item)
                    (adapterPeople.source as UserSelectionFragment?)!!.segmentAdapter
                        .submitSegments((adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList)
                } else {
                    val item = FilterOption()
                    com.google.gson.internal.e_2.r()
                    item.setName(com.google.gson.internal.e_2.J())
                    com.google.gson.internal.e_2.r()
                    item.setId(com.google.gson.internal.e_2.J())
                    item.setSelected(true)
                    (adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList.add(item)
                    // The segmentLabel entry is added last, so it is the second of the two
                    // entries.
                    val item2 = FilterOption()
                    item2.setName((adapterPeople.source as UserSelectionFragment?)!!.segmentLabel)
                    item2.setId((adapterPeople.source as UserSelectionFragment?)!!.segmentLabel)
                    item2.setSelected(false)
                    (adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList.add(item2)
                    (adapterPeople.source as UserSelectionFragment?)!!.segmentAdapter
                        .submitSegments((adapterPeople.source as UserSelectionFragment?)!!.viewModel.segmentList)
                }
            } else
                (adapterPeople.source as UserSelectionFragment?)!!.applyFilter(false)
    }
}
