/*
 * Resolves the Android data binding object for each of this module's layouts: given an R.layout id
 * and an inflated root view, it builds the matching generated binding class. The static layoutIds
 * table first turns each resource id into a dense local number from 1 to 76. getDataBinder then
 * switches on that number in two blocks and checks the root view's tag string against the tag it
 * expects, so one layout with two resource variants can yield two different binding classes.
 * InnerLayoutIdLookup holds the reverse map from tag strings to resource ids for getLayoutId, and
 * InnerBrLookup names binding variable ids. Layout ids this mapper does not know give null, so
 * another registered mapper, such as the one from collectDependencies, can answer for them.
 */
package com.oblalin.aurora.commons;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

import app.binding.CommonErrorLayoutBinding2;
import app.binding.DraleLorShowAllBinding;
import app.binding.NavigationDrawerProfileBinding;
import app.binding.DraleLorAwardDetailsLayoutBinding;
import app.binding.RecognizeUserSingleSelectionListItemBinding;
import app.binding.ActivityCollegueNominationBinding;
import app.binding.CommonSearchBarLayoutBinding2;
import app.binding.FragmentPersonalizeAwardBinding;
import app.binding.FragmentProfileRecognitionAwardBinding;
import app.binding.NoNotificationScreenLayoutBinding;
import app.binding.DraleLorAwardLayoutBinding;
import app.binding.RhActivityErrorLayoutBinding;
import app.binding.ActivityGiveRecognitionAwardBinding;
import app.binding.ActivityDraleLorTabLayoutBinding;
import app.binding.DorlaZaItemBindingImpl;
import app.binding.FragmentDraleLorGiveAwardFragmentBinding;
import app.binding.NotificationChangeDescriptivePopupLayoutBinding;
import app.binding.NominationItemBinding;
import app.binding.SentimentFeedbackResultViewBinding;
import app.binding.SentimentLeaveFeedbackBottomsheetBinding;
import app.binding.DepartmentDetailBottomSheetLayoutBinding;
import app.binding.ItemProgressBarCommonBinding;
import app.binding.PeopleBottomLayoutBinding;
import app.binding.DraleLorDashboardPeerBinding;
import app.binding.ActivityRecognitionShowAllBinding;
import app.binding.SentimentListItemBinding;
import app.binding.EmptyViewBinding;
import app.binding.ListAwardsDraleLorBinding;
import app.binding.PeopleListItemBottomSheetCommonBinding;
import app.binding.DraleLorDashboardRecentWinnersBinding;
import app.binding.AttachementDialogLayoutBinding;
import app.binding.ShareOnFeedLayoutBinding;
import app.binding.AttachementDialogLayoutSw600dpBinding;
import app.binding.ExpertiesDorlaZaItemBinding;
import app.binding.ListItemAwardsDraleLorDashboardBinding;
import app.binding.AwardItemBinding;
import app.binding.TeamMatesBinding;
import app.binding.DelegateCardBinding;
import app.binding.AttachmentsPreviewLayoutBinding;
import app.binding.ExpertiesDorlaZaSheetBinding;
import app.binding.ListItemBlankViewBinding;
import app.binding.ProfileAwardFilterListBinding;
import app.binding.DraleLorManageAwardItemBinding;
import app.binding.SkeletonGarlanixSearchBinding;
import app.binding.CommentItemBinding;
import app.binding.FeedTypeListItemBinding;
import app.binding.RecognitionCardBinding;
import app.binding.ProfileRecognitionDorlaZaFilterBinding;
import app.binding.SkeletonManageAwardItemBinding;
import app.binding.AwardPostToastBinding;
import app.binding.FragmentEnterpriseSearchBinding;
import app.binding.ListItemShowAllAwardsBinding;
import app.binding.ProfileRecurringAwardListItemBinding;
import app.binding.DraleLorShowAllColleaguesListItemBinding;
import app.binding.SpaceBinding2;
import app.binding.AwarenessCheckAnswerLayoutBinding;
import app.binding.FragmentFeedTypeSelectionBinding;
import app.binding.ListViewItemRowBinding;
import app.binding.ContentItemBinding;
import app.binding.DraleLorShowAllListItemBinding;
import app.binding.SuggestedValuesHeaderItemBinding;
import app.binding.AwarenessCheckSingleAnswerLayoutBinding;
import app.binding.FragmentManageAwardListShowAllBinding;
import app.binding.ManageAwardParentLayoutBinding;
import app.binding.RecognitionDashboardSkeletonBinding;
import app.binding.DraleLorTabLayoutBinding;
import app.binding.BaseToolbarLayoutBinding;
import app.binding.BottomSheetLayoutBinding;
import app.binding.FragmentNominateColleagueBinding;
import app.binding.NavigationDrawerFooterAppVersionBinding;
import app.binding.RecognitionDetailSkeletonBinding;
import app.binding.DraleLorTeammateListItemBinding;
import app.binding.FragmentNominationColleagueShowAllBinding;
import app.binding.NavigationDrawerFooterBinding;
import app.binding.TitleBinding;
import app.binding.ClickableBinding;
import app.binding.BottomSheetItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-instance state: every lookup reads the static tables below, and each call to
 * getDataBinder builds a fresh binding object. The two getDataBinder overloads, getLayoutId and
 * convertBrIdToString all depend on those tables agreeing with each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps each R.layout resource id to a local number between 1 and 76, which getDataBinder uses
     * as its switch key. The 76 passed to the constructor is only the starting capacity. Any
     * number put here must have a case with the same label in getDataBinder, and that case must
     * sit in the block that (number - 1) / 50 selects.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(76);

    static {
        // Local numbers follow the alphabetical order of the layout names, from
        // activity_collegue_nomination as 1 to suggested_values_header_item as 76. A new layout
        // slotted into that order would shift every later number, and the case labels in
        // getDataBinder would then have to shift with them.
        layoutIds.put(R.layout.activity_collegue_nomination, 1);
        layoutIds.put(R.layout.activity_give_recognition_award, 2);
        // This layout's binding class is ActivityDraleLorTabLayoutBinding (case 3), so the binding
        // class name cannot be derived from the layout name. Each case below is the only place
        // that ties the two together.
        layoutIds.put(R.layout.activity_recognition_hub_tab_layout, 3);
        layoutIds.put(R.layout.activity_recognition_show_all, 4);
        // One entry covers both resource variants of attachement_dialog_layout. They share a
        // single R.layout id, and case 5 tells them apart by the root view's tag.
        layoutIds.put(R.layout.attachement_dialog_layout, 5);
        layoutIds.put(R.layout.attachments_preview_layout, 6);
        layoutIds.put(R.layout.award_comments_row, 7);
        layoutIds.put(R.layout.award_post_toast, 8);
        layoutIds.put(R.layout.awareness_check_answer_layout, 9);
        layoutIds.put(R.layout.awareness_check_single_answer_layout, 10);
        layoutIds.put(R.layout.base_toolbar_layout, 11);
        layoutIds.put(R.layout.bottom_sheet_layout, 12);
        layoutIds.put(R.layout.bottom_sheet_list_item, 13);
        layoutIds.put(R.layout.common_error_layout, 14);
        layoutIds.put(R.layout.common_search_bar_layout, 15);
        layoutIds.put(R.layout.company_values_list_item, 16);
        layoutIds.put(R.layout.department_detail_bottom_sheet_layout, 17);
        layoutIds.put(R.layout.empty_view, 18);
        layoutIds.put(R.layout.experties_company_values_item, 19);
        layoutIds.put(R.layout.experties_company_values_sheet, 20);
        layoutIds.put(R.layout.feed_type_list_item, 21);
        layoutIds.put(R.layout.fragment_enterprise_search, 22);
        layoutIds.put(R.layout.fragment_feed_type_selection, 23);
        layoutIds.put(R.layout.fragment_manage_award_list_show_all, 24);
        layoutIds.put(R.layout.fragment_nominate_colleague, 25);
        layoutIds.put(R.layout.fragment_nomination_colleague_show_all, 26);
        layoutIds.put(R.layout.fragment_personalize_award, 27);
        layoutIds.put(R.layout.fragment_profile_recognition_award, 28);
        layoutIds.put(R.layout.fragment_recognition_hub_give_award_fragment, 29);
        layoutIds.put(R.layout.item_progress_bar_common, 30);
        layoutIds.put(R.layout.list_awards_recogntion_hub, 31);
        layoutIds.put(R.layout.list_item_awards_recognition_hub_dashboard, 32);
        layoutIds.put(R.layout.list_item_blank_view, 33);
        layoutIds.put(R.layout.list_item_recent_award_winner, 34);
        layoutIds.put(R.layout.list_item_show_all_awards, 35);
        layoutIds.put(R.layout.list_view_item_row, 36);
        layoutIds.put(R.layout.manage_award_parent_layout, 37);
        layoutIds.put(R.layout.navigation_drawer_footer, 38);
        layoutIds.put(R.layout.navigation_drawer_footer_app_version, 39);
        layoutIds.put(R.layout.navigation_drawer_profile, 40);
        layoutIds.put(R.layout.no_notification_screen_layout, 41);
        layoutIds.put(R.layout.notification_change_descriptive_popup_layout, 42);
        layoutIds.put(R.layout.people_bottom_layout, 43);
        layoutIds.put(R.layout.people_list_item_bottom_sheet_common, 44);
        layoutIds.put(R.layout.people_peer_to_peer_award_list_item, 45);
        layoutIds.put(R.layout.profile_award_filter_list, 46);
        layoutIds.put(R.layout.profile_recognition_company_values_filter, 47);
        layoutIds.put(R.layout.profile_recurring_award_list_item, 48);
        layoutIds.put(R.layout.qna_content_info_layout, 49);
        // Number 50 is the last id in block 0, because (50 - 1) / 50 = 0.
        layoutIds.put(R.layout.recognition_dashboard_skeleton, 50);
        // Number 51 is the first id in block 1, because (51 - 1) / 50 = 1. Its case must therefore
        // be in the second switch.
        layoutIds.put(R.layout.recognition_detail_skeleton, 51);
        layoutIds.put(R.layout.recognition_hub_activity_item, 52);
        layoutIds.put(R.layout.recognition_hub_award_details_layout, 53);
        layoutIds.put(R.layout.recognition_hub_award_layout, 54);
        layoutIds.put(R.layout.recognition_hub_dashboard_nominations_list_item, 55);
        layoutIds.put(R.layout.recognition_hub_dashboard_peer, 56);
        layoutIds.put(R.layout.recognition_hub_dashboard_recent_winners, 57);
        layoutIds.put(R.layout.recognition_hub_dashboard_teammate, 58);
        layoutIds.put(R.layout.recognition_hub_manage_award_item, 59);
        layoutIds.put(R.layout.recognition_hub_show_all, 60);
        layoutIds.put(R.layout.recognition_hub_show_all_colleagues_list_item, 61);
        layoutIds.put(R.layout.recognition_hub_show_all_list_item, 62);
        layoutIds.put(R.layout.recognition_hub_tab_layout, 63);
        layoutIds.put(R.layout.recognition_hub_teammate_list_item, 64);
        layoutIds.put(R.layout.recognition_hub_teammate_showall_item, 65);
        layoutIds.put(R.layout.recognize_user_single_selection_list_item, 66);
        layoutIds.put(R.layout.rh_activity_error_layout, 67);
        layoutIds.put(R.layout.sentiment_feedback_result_view, 68);
        layoutIds.put(R.layout.sentiment_leave_feedback_bottomsheet, 69);
        layoutIds.put(R.layout.sentiment_list_item, 70);
        layoutIds.put(R.layout.share_on_feed_layout, 71);
        layoutIds.put(R.layout.show_more_msg_bottom_sheet, 72);
        layoutIds.put(R.layout.skeleton_garlanix_search, 73);
        layoutIds.put(R.layout.skeleton_manage_award_item, 74);
        layoutIds.put(R.layout.space, 75);
        // Number 76 is the highest. (76 - 1) / 50 = 1, so block 1 holds ids 51 to 76 and no id
        // reaches a block 2 branch.
        layoutIds.put(R.layout.suggested_values_header_item, 76);
    }

    /**
     * Returns the mappers of other modules whose layouts this class does not handle: the base
     * adapters library (the served balloon library binds no layouts). A layout id that this mapper
     * answers with null can be resolved by it.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The list is sized for the single mapper that is added to it.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new instance is created on every call, so callers get a separate list and mapper
        // object each time.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. It maps layoutId to a local number, picks a block
     * and case from that number, and then checks the view's tag before constructing the binding
     * class. For example, R.layout.empty_view maps to 18, which is block 0, case 18. If the tag
     * equals "layout/empty_view_0", it returns a new EmptyViewBinding. Unknown layout ids return
     * null. A known id with a null tag throws RuntimeException, and a known id with any other tag
     * throws IllegalArgumentException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold. The local numbers start at 1 so
        // that 0 can mean "not one of this module's layouts".
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only layouts registered in layoutIds go further. Any other id skips straight to the
        // final return null without reading the view's tag.
        if (localizedLayoutId > 0) {
            // The tag is read once and then compared in whichever case is chosen. Each case
            // matches on this value alone, not on the view's class or children.
            final Object tag = view.getTag();
            // A known layout whose root carries no tag cannot be matched to a variant, so this
            // fails at once instead of returning null. Returning null here would let the id fall
            // through to another mapper.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in blocks of 50
            int block = (localizedLayoutId - 1) / 50;
            // For example, local number 34 gives (34 - 1) / 50 = 0, so it is handled in this
            // switch, while 60 gives 59 / 50 = 1 and goes to the next one.
            if (block == 0) {
                switch (localizedLayoutId) {
                    // Every case follows the same pattern: compare the tag with the expected
                    // string, construct the binding on a match, and throw otherwise. A case never
                    // returns null.
                    case 1: {
                        // The string literal is the receiver of equals. A tag that is not a
                        // String, or a String with different text, compares false and reaches the
                        // throw, never a ClassCastException.
                        if ("layout/activity_collegue_nomination_0".equals(tag)) {
                            return new ActivityCollegueNominationBinding(component, view);
                        }
                        // The message includes the received tag through string concatenation, so a
                        // tag of any type is printed through its toString.
                        throw new IllegalArgumentException("The tag for activity_collegue_nomination is invalid. Received: " + tag);
                    }
                    case 2: {
                        if ("layout/activity_give_recognition_award_0".equals(tag)) {
                            return new ActivityGiveRecognitionAwardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_give_recognition_award is invalid. Received: " + tag);
                    }
                    case 3: {
                        if ("layout/activity_recognition_hub_tab_layout_0".equals(tag)) {
                            return new ActivityDraleLorTabLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_recognition_hub_tab_layout is invalid. Received: " + tag);
                    }
                    case 4: {
                        if ("layout/activity_recognition_show_all_0".equals(tag)) {
                            return new ActivityRecognitionShowAllBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_recognition_show_all is invalid. Received: " + tag);
                    }
                    // attachement_dialog_layout is the only layout here with two accepted tags.
                    // They are checked in turn, and the tag alone decides which binding class
                    // comes back.
                    case 5: {
                        if ("layout/attachement_dialog_layout_0".equals(tag)) {
                            return new AttachementDialogLayoutBinding(component, view);
                        }
                        // The tag for the sw600dp variant returns a different class,
                        // AttachementDialogLayoutSw600dpBinding. A caller that needs members of
                        // one particular class must not assume which of the two it gets.
                        if ("layout-sw600dp/attachement_dialog_layout_0".equals(tag)) {
                            return new AttachementDialogLayoutSw600dpBinding(component, view);
                        }
                        // This throw is reached only when the tag matches neither of the two
                        // variant strings.
                        throw new IllegalArgumentException("The tag for attachement_dialog_layout is invalid. Received: " + tag);
                    }
                    case 6: {
                        if ("layout/attachments_preview_layout_0".equals(tag)) {
                            return new AttachmentsPreviewLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for attachments_preview_layout is invalid. Received: " + tag);
                    }
                    // award_comments_row is bound by CommentItemBinding. The class name does not
                    // follow from the layout name, so renaming either one means editing this case
                    // and the layoutIds and InnerLayoutIdLookup entries together.
                    case 7: {
                        if ("layout/award_comments_row_0".equals(tag)) {
                            return new CommentItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for award_comments_row is invalid. Received: " + tag);
                    }
                    case 8: {
                        if ("layout/award_post_toast_0".equals(tag)) {
                            return new AwardPostToastBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for award_post_toast is invalid. Received: " + tag);
                    }
                    case 9: {
                        if ("layout/awareness_check_answer_layout_0".equals(tag)) {
                            return new AwarenessCheckAnswerLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for awareness_check_answer_layout is invalid. Received: " + tag);
                    }
                    case 10: {
                        if ("layout/awareness_check_single_answer_layout_0".equals(tag)) {
                            return new AwarenessCheckSingleAnswerLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for awareness_check_single_answer_layout is invalid. Received: " + tag);
                    }
                    case 11: {
                        if ("layout/base_toolbar_layout_0".equals(tag)) {
                            return new BaseToolbarLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for base_toolbar_layout is invalid. Received: " + tag);
                    }
                    case 12: {
                        if ("layout/bottom_sheet_layout_0".equals(tag)) {
                            return new BottomSheetLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for bottom_sheet_layout is invalid. Received: " + tag);
                    }
                    case 13: {
                        if ("layout/bottom_sheet_list_item_0".equals(tag)) {
                            return new BottomSheetItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for bottom_sheet_list_item is invalid. Received: " + tag);
                    }
                    // The binding classes for common_error_layout and common_search_bar_layout
                    // carry a trailing 2 in their names (CommonErrorLayoutBinding2 and
                    // CommonSearchBarLayoutBinding2).
                    case 14: {
                        if ("layout/common_error_layout_0".equals(tag)) {
                            return new CommonErrorLayoutBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for common_error_layout is invalid. Received: " + tag);
                    }
                    case 15: {
                        if ("layout/common_search_bar_layout_0".equals(tag)) {
                            return new CommonSearchBarLayoutBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for common_search_bar_layout is invalid. Received: " + tag);
                    }
                    // company_values_list_item is built through DorlaZaItemBindingImpl. Unlike the
                    // others, this class carries an Impl suffix, and the instance is returned as a
                    // ViewDataBinding.
                    case 16: {
                        if ("layout/company_values_list_item_0".equals(tag)) {
                            return new DorlaZaItemBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for company_values_list_item is invalid. Received: " + tag);
                    }
                    case 17: {
                        if ("layout/department_detail_bottom_sheet_layout_0".equals(tag)) {
                            return new DepartmentDetailBottomSheetLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for department_detail_bottom_sheet_layout is invalid. Received: " + tag);
                    }
                    case 18: {
                        if ("layout/empty_view_0".equals(tag)) {
                            return new EmptyViewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
                    }
                    case 19: {
                        if ("layout/experties_company_values_item_0".equals(tag)) {
                            return new ExpertiesDorlaZaItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for experties_company_values_item is invalid. Received: " + tag);
                    }
                    case 20: {
                        if ("layout/experties_company_values_sheet_0".equals(tag)) {
                            return new ExpertiesDorlaZaSheetBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for experties_company_values_sheet is invalid. Received: " + tag);
                    }
                    case 21: {
                        if ("layout/feed_type_list_item_0".equals(tag)) {
                            return new FeedTypeListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for feed_type_list_item is invalid. Received: " + tag);
                    }
                    case 22: {
                        if ("layout/fragment_enterprise_search_0".equals(tag)) {
                            return new FragmentEnterpriseSearchBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_enterprise_search is invalid. Received: " + tag);
                    }
                    case 23: {
                        if ("layout/fragment_feed_type_selection_0".equals(tag)) {
                            return new FragmentFeedTypeSelectionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_feed_type_selection is invalid. Received: " + tag);
                    }
                    case 24: {
                        if ("layout/fragment_manage_award_list_show_all_0".equals(tag)) {
                            return new FragmentManageAwardListShowAllBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_manage_award_list_show_all is invalid. Received: " + tag);
                    }
                    case 25: {
                        if ("layout/fragment_nominate_colleague_0".equals(tag)) {
                            return new FragmentNominateColleagueBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_nominate_colleague is invalid. Received: " + tag);
                    }
                    case 26: {
                        if ("layout/fragment_nomination_colleague_show_all_0".equals(tag)) {
                            return new FragmentNominationColleagueShowAllBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_nomination_colleague_show_all is invalid. Received: " + tag);
                    }
                    case 27: {
                        if ("layout/fragment_personalize_award_0".equals(tag)) {
                            return new FragmentPersonalizeAwardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_personalize_award is invalid. Received: " + tag);
                    }
                    case 28: {
                        if ("layout/fragment_profile_recognition_award_0".equals(tag)) {
                            return new FragmentProfileRecognitionAwardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_profile_recognition_award is invalid. Received: " + tag);
                    }
                    case 29: {
                        if ("layout/fragment_recognition_hub_give_award_fragment_0".equals(tag)) {
                            return new FragmentDraleLorGiveAwardFragmentBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for fragment_recognition_hub_give_award_fragment is invalid. Received: " + tag);
                    }
                    case 30: {
                        if ("layout/item_progress_bar_common_0".equals(tag)) {
                            return new ItemProgressBarCommonBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for item_progress_bar_common is invalid. Received: " + tag);
                    }
                    case 31: {
                        if ("layout/list_awards_recogntion_hub_0".equals(tag)) {
                            return new ListAwardsDraleLorBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_awards_recogntion_hub is invalid. Received: " + tag);
                    }
                    case 32: {
                        if ("layout/list_item_awards_recognition_hub_dashboard_0".equals(tag)) {
                            return new ListItemAwardsDraleLorDashboardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_awards_recognition_hub_dashboard is invalid. Received: " + tag);
                    }
                    case 33: {
                        if ("layout/list_item_blank_view_0".equals(tag)) {
                            return new ListItemBlankViewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_blank_view is invalid. Received: " + tag);
                    }
                    // list_item_recent_award_winner returns RecognitionCardBinding, one more case
                    // where the layout and class names differ.
                    case 34: {
                        if ("layout/list_item_recent_award_winner_0".equals(tag)) {
                            return new RecognitionCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_recent_award_winner is invalid. Received: " + tag);
                    }
                    case 35: {
                        if ("layout/list_item_show_all_awards_0".equals(tag)) {
                            return new ListItemShowAllAwardsBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_item_show_all_awards is invalid. Received: " + tag);
                    }
                    case 36: {
                        if ("layout/list_view_item_row_0".equals(tag)) {
                            return new ListViewItemRowBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for list_view_item_row is invalid. Received: " + tag);
                    }
                    case 37: {
                        if ("layout/manage_award_parent_layout_0".equals(tag)) {
                            return new ManageAwardParentLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for manage_award_parent_layout is invalid. Received: " + tag);
                    }
                    case 38: {
                        if ("layout/navigation_drawer_footer_0".equals(tag)) {
                            return new NavigationDrawerFooterBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_drawer_footer is invalid. Received: " + tag);
                    }
                    case 39: {
                        if ("layout/navigation_drawer_footer_app_version_0".equals(tag)) {
                            return new NavigationDrawerFooterAppVersionBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_drawer_footer_app_version is invalid. Received: " + tag);
                    }
                    case 40: {
                        if ("layout/navigation_drawer_profile_0".equals(tag)) {
                            return new NavigationDrawerProfileBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for navigation_drawer_profile is invalid. Received: " + tag);
                    }
                    case 41: {
                        if ("layout/no_notification_screen_layout_0".equals(tag)) {
                            return new NoNotificationScreenLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for no_notification_screen_layout is invalid. Received: " + tag);
                    }
                    case 42: {
                        if ("layout/notification_change_descriptive_popup_layout_0".equals(tag)) {
                            return new NotificationChangeDescriptivePopupLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for notification_change_descriptive_popup_layout is invalid. Received: " + tag);
                    }
                    case 43: {
                        if ("layout/people_bottom_layout_0".equals(tag)) {
                            return new PeopleBottomLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for people_bottom_layout is invalid. Received: " + tag);
                    }
                    case 44: {
                        if ("layout/people_list_item_bottom_sheet_common_0".equals(tag)) {
                            return new PeopleListItemBottomSheetCommonBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for people_list_item_bottom_sheet_common is invalid. Received: " + tag);
                    }
                    // people_peer_to_peer_award_list_item returns AwardItemBinding.
                    case 45: {
                        if ("layout/people_peer_to_peer_award_list_item_0".equals(tag)) {
                            return new AwardItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for people_peer_to_peer_award_list_item is invalid. Received: " + tag);
                    }
                    case 46: {
                        if ("layout/profile_award_filter_list_0".equals(tag)) {
                            return new ProfileAwardFilterListBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for profile_award_filter_list is invalid. Received: " + tag);
                    }
                    case 47: {
                        if ("layout/profile_recognition_company_values_filter_0".equals(tag)) {
                            return new ProfileRecognitionDorlaZaFilterBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for profile_recognition_company_values_filter is invalid. Received: " + tag);
                    }
                    case 48: {
                        if ("layout/profile_recurring_award_list_item_0".equals(tag)) {
                            return new ProfileRecurringAwardListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for profile_recurring_award_list_item is invalid. Received: " + tag);
                    }
                    // qna_content_info_layout returns ContentItemBinding.
                    case 49: {
                        if ("layout/qna_content_info_layout_0".equals(tag)) {
                            return new ContentItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for qna_content_info_layout is invalid. Received: " + tag);
                    }
                    // This is the last case in block 0. A number added past 50 belongs in the
                    // second switch, not here.
                    case 50: {
                        if ("layout/recognition_dashboard_skeleton_0".equals(tag)) {
                            return new RecognitionDashboardSkeletonBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_dashboard_skeleton is invalid. Received: " + tag);
                    }
                }
                // Every number from 1 to 50 has a case above that either returns or throws. This
                // line is reached only if layoutIds holds a block 0 number with no matching case.
                return null;
            }
            // Handles numbers 51 to 76. For example, R.layout.space maps to 75, and (75 - 1) / 50
            // = 1 brings it here.
            if (block == 1) {
                switch (localizedLayoutId) {
                    // The case labels keep counting up from block 0 instead of restarting at 1.
                    // Each label equals the number stored in layoutIds, not an offset within the
                    // block.
                    case 51: {
                        if ("layout/recognition_detail_skeleton_0".equals(tag)) {
                            return new RecognitionDetailSkeletonBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_detail_skeleton is invalid. Received: " + tag);
                    }
                    // recognition_hub_activity_item returns TitleBinding.
                    case 52: {
                        if ("layout/recognition_hub_activity_item_0".equals(tag)) {
                            return new TitleBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_activity_item is invalid. Received: " + tag);
                    }
                    // The recognition_hub_* layouts from here on return DraleLor* binding classes
                    // in most cases, but not in every case: cases 55, 58 and 65 use
                    // NominationItemBinding, TeamMatesBinding and ClickableBinding.
                    case 53: {
                        if ("layout/recognition_hub_award_details_layout_0".equals(tag)) {
                            return new DraleLorAwardDetailsLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_award_details_layout is invalid. Received: " + tag);
                    }
                    case 54: {
                        if ("layout/recognition_hub_award_layout_0".equals(tag)) {
                            return new DraleLorAwardLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_award_layout is invalid. Received: " + tag);
                    }
                    case 55: {
                        if ("layout/recognition_hub_dashboard_nominations_list_item_0".equals(tag)) {
                            return new NominationItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_dashboard_nominations_list_item is invalid. Received: " + tag);
                    }
                    case 56: {
                        if ("layout/recognition_hub_dashboard_peer_0".equals(tag)) {
                            return new DraleLorDashboardPeerBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_dashboard_peer is invalid. Received: " + tag);
                    }
                    case 57: {
                        if ("layout/recognition_hub_dashboard_recent_winners_0".equals(tag)) {
                            return new DraleLorDashboardRecentWinnersBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_dashboard_recent_winners is invalid. Received: " + tag);
                    }
                    case 58: {
                        if ("layout/recognition_hub_dashboard_teammate_0".equals(tag)) {
                            return new TeamMatesBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_dashboard_teammate is invalid. Received: " + tag);
                    }
                    case 59: {
                        if ("layout/recognition_hub_manage_award_item_0".equals(tag)) {
                            return new DraleLorManageAwardItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_manage_award_item is invalid. Received: " + tag);
                    }
                    case 60: {
                        if ("layout/recognition_hub_show_all_0".equals(tag)) {
                            return new DraleLorShowAllBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_show_all is invalid. Received: " + tag);
                    }
                    case 61: {
                        if ("layout/recognition_hub_show_all_colleagues_list_item_0".equals(tag)) {
                            return new DraleLorShowAllColleaguesListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_show_all_colleagues_list_item is invalid. Received: " + tag);
                    }
                    case 62: {
                        if ("layout/recognition_hub_show_all_list_item_0".equals(tag)) {
                            return new DraleLorShowAllListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_show_all_list_item is invalid. Received: " + tag);
                    }
                    case 63: {
                        if ("layout/recognition_hub_tab_layout_0".equals(tag)) {
                            return new DraleLorTabLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_tab_layout is invalid. Received: " + tag);
                    }
                    case 64: {
                        if ("layout/recognition_hub_teammate_list_item_0".equals(tag)) {
                            return new DraleLorTeammateListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_teammate_list_item is invalid. Received: " + tag);
                    }
                    // recognition_hub_teammate_showall_item returns ClickableBinding.
                    case 65: {
                        if ("layout/recognition_hub_teammate_showall_item_0".equals(tag)) {
                            return new ClickableBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognition_hub_teammate_showall_item is invalid. Received: " + tag);
                    }
                    case 66: {
                        if ("layout/recognize_user_single_selection_list_item_0".equals(tag)) {
                            return new RecognizeUserSingleSelectionListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for recognize_user_single_selection_list_item is invalid. Received: " + tag);
                    }
                    case 67: {
                        if ("layout/rh_activity_error_layout_0".equals(tag)) {
                            return new RhActivityErrorLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for rh_activity_error_layout is invalid. Received: " + tag);
                    }
                    case 68: {
                        if ("layout/sentiment_feedback_result_view_0".equals(tag)) {
                            return new SentimentFeedbackResultViewBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for sentiment_feedback_result_view is invalid. Received: " + tag);
                    }
                    case 69: {
                        if ("layout/sentiment_leave_feedback_bottomsheet_0".equals(tag)) {
                            return new SentimentLeaveFeedbackBottomsheetBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for sentiment_leave_feedback_bottomsheet is invalid. Received: " + tag);
                    }
                    case 70: {
                        if ("layout/sentiment_list_item_0".equals(tag)) {
                            return new SentimentListItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for sentiment_list_item is invalid. Received: " + tag);
                    }
                    case 71: {
                        if ("layout/share_on_feed_layout_0".equals(tag)) {
                            return new ShareOnFeedLayoutBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for share_on_feed_layout is invalid. Received: " + tag);
                    }
                    // show_more_msg_bottom_sheet returns DelegateCardBinding.
                    case 72: {
                        if ("layout/show_more_msg_bottom_sheet_0".equals(tag)) {
                            return new DelegateCardBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for show_more_msg_bottom_sheet is invalid. Received: " + tag);
                    }
                    case 73: {
                        if ("layout/skeleton_garlanix_search_0".equals(tag)) {
                            return new SkeletonGarlanixSearchBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for skeleton_garlanix_search is invalid. Received: " + tag);
                    }
                    case 74: {
                        if ("layout/skeleton_manage_award_item_0".equals(tag)) {
                            return new SkeletonManageAwardItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for skeleton_manage_award_item is invalid. Received: " + tag);
                    }
                    // The layout named space expects the tag "layout/space_0" and returns
                    // SpaceBinding2.
                    case 75: {
                        if ("layout/space_0".equals(tag)) {
                            return new SpaceBinding2(component, view);
                        }
                        throw new IllegalArgumentException("The tag for space is invalid. Received: " + tag);
                    }
                    // Case 76 is the highest number registered in layoutIds.
                    case 76: {
                        if ("layout/suggested_values_header_item_0".equals(tag)) {
                            return new SuggestedValuesHeaderItemBinding(component, view);
                        }
                        throw new IllegalArgumentException("The tag for suggested_values_header_item is invalid. Received: " + tag);
                    }
                }
                // As in block 0, every number from 51 to 76 has a case, so this null appears only
                // if a block 1 number lacks its case.
                return null;
            }
        }
        // Reached when layoutId is not in layoutIds (its lookup gave 0). The data binding library
        // then keeps asking its other registered mappers.
        return null;
    }

    /**
     * The overload for layouts whose root yields several views. As written, it returns null for
     * every input. Its only other effect is to throw when the layout is registered here and the
     * first view has no tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty array returns null before any lookup, so views[0] below is never read out of
        // bounds.
        if (views.length == 0) {
            return null;
        }

        // Uses the same 0-means-unknown lookup as the single-view overload.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view's tag is checked. The tags of the other views in the array are never
        // read.
        if (localizedLayoutId > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }

        // No binding is built here for any layout, so a known layout with a tagged first view also
        // ends as null.
        return null;
    }

  /** Turns a root view tag back into an R.layout id; 0 for a null or unknown tag. */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Looks up the full tag string, including its folder prefix and the _0 suffix. For example,
    // "layout/space_0" yields R.layout.space, while "space" yields nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing entry is unboxed as 0, the same value a null tag gives. Callers therefore cannot
    // tell an unknown tag from an absent one.
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This module registers only binding id 0; other ids give null. */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id it does not hold. Here that covers every id except
    // 0.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Loaded on first use of convertBrIdToString, since the JVM initializes a nested class only when
   * it is first accessed.
   */
  private static class InnerBrLookup {
    /**
     * Sized for its one entry.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // Id 0 is named "_all". No other binding variable id is registered in this module.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: every tag accepted by a case there has a key
   * here that leads back to its R.layout id. The class is initialized on first use of getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 77 keys for 76 layouts, because attachement_dialog_layout has two variant tags. The 77
     * passed here is only the map's starting capacity.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(77);

    static {
      // Keys must match the string literals in getDataBinder exactly. If a tag is changed in one
      // place only, getLayoutId and getDataBinder disagree for that layout.
      sKeys.put("layout/activity_collegue_nomination_0", R.layout.activity_collegue_nomination);
      sKeys.put("layout/activity_give_recognition_award_0", R.layout.activity_give_recognition_award);
      sKeys.put("layout/activity_recognition_hub_tab_layout_0", R.layout.activity_recognition_hub_tab_layout);
      sKeys.put("layout/activity_recognition_show_all_0", R.layout.activity_recognition_show_all);
      sKeys.put("layout/attachement_dialog_layout_0", R.layout.attachement_dialog_layout);
      // Both attachement_dialog_layout tags map to the same resource id. getLayoutId therefore
      // loses the variant, and only the tag passed to getDataBinder still distinguishes the two
      // binding classes.
      sKeys.put("layout-sw600dp/attachement_dialog_layout_0", R.layout.attachement_dialog_layout);
      sKeys.put("layout/attachments_preview_layout_0", R.layout.attachments_preview_layout);
      sKeys.put("layout/award_comments_row_0", R.layout.award_comments_row);
      sKeys.put("layout/award_post_toast_0", R.layout.award_post_toast);
      sKeys.put("layout/awareness_check_answer_layout_0", R.layout.awareness_check_answer_layout);
      sKeys.put("layout/awareness_check_single_answer_layout_0", R.layout.awareness_check_single_answer_layout);
      sKeys.put("layout/base_toolbar_layout_0", R.layout.base_toolbar_layout);
      sKeys.put("layout/bottom_sheet_layout_0", R.layout.bottom_sheet_layout);
      sKeys.put("layout/bottom_sheet_list_item_0", R.layout.bottom_sheet_list_item);
      sKeys.put("layout/common_error_layout_0", R.layout.common_error_layout);
      sKeys.put("layout/common_search_bar_layout_0", R.layout.common_search_bar_layout);
      sKeys.put("layout/company_values_list_item_0", R.layout.company_values_list_item);
      sKeys.put("layout/department_detail_bottom_sheet_layout_0", R.layout.department_detail_bottom_sheet_layout);
      sKeys.put("layout/empty_view_0", R.layout.empty_view);
      sKeys.put("layout/experties_company_values_item_0", R.layout.experties_company_values_item);
      sKeys.put("layout/experties_company_values_sheet_0", R.layout.experties_company_values_sheet);
      sKeys.put("layout/feed_type_list_item_0", R.layout.feed_type_list_item);
      sKeys.put("layout/fragment_enterprise_search_0", R.layout.fragment_enterprise_search);
      sKeys.put("layout/fragment_feed_type_selection_0", R.layout.fragment_feed_type_selection);
      sKeys.put("layout/fragment_manage_award_list_show_all_0", R.layout.fragment_manage_award_list_show_all);
      sKeys.put("layout/fragment_nominate_colleague_0", R.layout.fragment_nominate_colleague);
      sKeys.put("layout/fragment_nomination_colleague_show_all_0", R.layout.fragment_nomination_colleague_show_all);
      sKeys.put("layout/fragment_personalize_award_0", R.layout.fragment_personalize_award);
      sKeys.put("layout/fragment_profile_recognition_award_0", R.layout.fragment_profile_recognition_award);
      sKeys.put("layout/fragment_recognition_hub_give_award_fragment_0", R.layout.fragment_recognition_hub_give_award_fragment);
      sKeys.put("layout/item_progress_bar_common_0", R.layout.item_progress_bar_common);
      sKeys.put("layout/list_awards_recogntion_hub_0", R.layout.list_awards_recogntion_hub);
      sKeys.put("layout/list_item_awards_recognition_hub_dashboard_0", R.layout.list_item_awards_recognition_hub_dashboard);
      sKeys.put("layout/list_item_blank_view_0", R.layout.list_item_blank_view);
      sKeys.put("layout/list_item_recent_award_winner_0", R.layout.list_item_recent_award_winner);
      sKeys.put("layout/list_item_show_all_awards_0", R.layout.list_item_show_all_awards);
      sKeys.put("layout/list_view_item_row_0", R.layout.list_view_item_row);
      sKeys.put("layout/manage_award_parent_layout_0", R.layout.manage_award_parent_layout);
      sKeys.put("layout/navigation_drawer_footer_0", R.layout.navigation_drawer_footer);
      sKeys.put("layout/navigation_drawer_footer_app_version_0", R.layout.navigation_drawer_footer_app_version);
      sKeys.put("layout/navigation_drawer_profile_0", R.layout.navigation_drawer_profile);
      sKeys.put("layout/no_notification_screen_layout_0", R.layout.no_notification_screen_layout);
      sKeys.put("layout/notification_change_descriptive_popup_layout_0", R.layout.notification_change_descriptive_popup_layout);
      sKeys.put("layout/people_bottom_layout_0", R.layout.people_bottom_layout);
      sKeys.put("layout/people_list_item_bottom_sheet_common_0", R.layout.people_list_item_bottom_sheet_common);
      sKeys.put("layout/people_peer_to_peer_award_list_item_0", R.layout.people_peer_to_peer_award_list_item);
      sKeys.put("layout/profile_award_filter_list_0", R.layout.profile_award_filter_list);
      sKeys.put("layout/profile_recognition_company_values_filter_0", R.layout.profile_recognition_company_values_filter);
      sKeys.put("layout/profile_recurring_award_list_item_0", R.layout.profile_recurring_award_list_item);
      sKeys.put("layout/qna_content_info_layout_0", R.layout.qna_content_info_layout);
      sKeys.put("layout/recognition_dashboard_skeleton_0", R.layout.recognition_dashboard_skeleton);
      sKeys.put("layout/recognition_detail_skeleton_0", R.layout.recognition_detail_skeleton);
      sKeys.put("layout/recognition_hub_activity_item_0", R.layout.recognition_hub_activity_item);
      sKeys.put("layout/recognition_hub_award_details_layout_0", R.layout.recognition_hub_award_details_layout);
      sKeys.put("layout/recognition_hub_award_layout_0", R.layout.recognition_hub_award_layout);
      sKeys.put("layout/recognition_hub_dashboard_nominations_list_item_0", R.layout.recognition_hub_dashboard_nominations_list_item);
      sKeys.put("layout/recognition_hub_dashboard_peer_0", R.layout.recognition_hub_dashboard_peer);
      sKeys.put("layout/recognition_hub_dashboard_recent_winners_0", R.layout.recognition_hub_dashboard_recent_winners);
      sKeys.put("layout/recognition_hub_dashboard_teammate_0", R.layout.recognition_hub_dashboard_teammate);
      sKeys.put("layout/recognition_hub_manage_award_item_0", R.layout.recognition_hub_manage_award_item);
      sKeys.put("layout/recognition_hub_show_all_0", R.layout.recognition_hub_show_all);
      sKeys.put("layout/recognition_hub_show_all_colleagues_list_item_0", R.layout.recognition_hub_show_all_colleagues_list_item);
      sKeys.put("layout/recognition_hub_show_all_list_item_0", R.layout.recognition_hub_show_all_list_item);
      sKeys.put("layout/recognition_hub_tab_layout_0", R.layout.recognition_hub_tab_layout);
      sKeys.put("layout/recognition_hub_teammate_list_item_0", R.layout.recognition_hub_teammate_list_item);
      sKeys.put("layout/recognition_hub_teammate_showall_item_0", R.layout.recognition_hub_teammate_showall_item);
      sKeys.put("layout/recognize_user_single_selection_list_item_0", R.layout.recognize_user_single_selection_list_item);
      sKeys.put("layout/rh_activity_error_layout_0", R.layout.rh_activity_error_layout);
      sKeys.put("layout/sentiment_feedback_result_view_0", R.layout.sentiment_feedback_result_view);
      sKeys.put("layout/sentiment_leave_feedback_bottomsheet_0", R.layout.sentiment_leave_feedback_bottomsheet);
      sKeys.put("layout/sentiment_list_item_0", R.layout.sentiment_list_item);
      sKeys.put("layout/share_on_feed_layout_0", R.layout.share_on_feed_layout);
      sKeys.put("layout/show_more_msg_bottom_sheet_0", R.layout.show_more_msg_bottom_sheet);
      sKeys.put("layout/skeleton_garlanix_search_0", R.layout.skeleton_garlanix_search);
      sKeys.put("layout/skeleton_manage_award_item_0", R.layout.skeleton_manage_award_item);
      sKeys.put("layout/space_0", R.layout.space);
      // This is the last of the 77 keys. A new layout needs an entry here, one in layoutIds and a
      // case in getDataBinder, all with matching names and numbers.
      sKeys.put("layout/suggested_values_header_item_0", R.layout.suggested_values_header_item);
    }
  }
}
