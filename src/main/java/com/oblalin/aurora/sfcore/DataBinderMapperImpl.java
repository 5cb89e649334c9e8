/*
 * Maps layout resource ids to binding objects for the layouts handled here. A resource id is first
 * turned into a dense localized id from 1 to 243 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder
 * then splits that id into buckets of 50 with (id - 1) / 50: buckets 0 and 1 are switched inline
 * and buckets 2 to 4 go to three helper methods. Each case compares the root view's tag string
 * with the one string it expects and builds the matching binding, picking a tablet class where an
 * sw600dp tag exists, or throws on any other tag. getLayoutId runs the reverse path, from a tag
 * string to a resource id, through a map that is loaded on first use. collectDependencies lists
 * four more mappers.
 */
package com.oblalin.aurora.sfcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.q_2;

import com.simpplr.cb.envestnet.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.ActivityContentTabBinding;
import databinding.ActivityCreateQuestionBinding;
import app.databinding2.QuestionDetailBindingImpl;
import databinding.ActivityReportBinding;
import databinding.AlbumImageAttachmentItemBinding;
import databinding.AlbumImageAttachmentViewpagerItemBinding;
import app.databinding2.RecognitionCardBinding;
import databinding.ExpertiseListItemBinding;
import databinding.FragmentAddExpertiesBinding;
import databinding.FragmentAiseraBinding;
import databinding.FragmentCompanyValueBinding;
import databinding.FragmentCoveoSearchBinding;
import databinding.GlobalSearchPeopleFragmentBinding;
import databinding.GlobalSearchQuestionFragmentBinding;
import databinding.PeerAwardWriteCommentBinding;
import databinding.QuesDublicateStripLayoutBinding;
import databinding.QuestionDetailAnswerActionsBinding;
import databinding.RecognitionHubActivityBinding;
import databinding.RecognitionHubDashboardBinding;
import databinding.RecognitionHubDashboardNominationBinding;
import databinding.RecognitionHubPeerAwardDetailBinding;
import app.databinding2.AlbumBindingImpl;
import databinding.SfActivityFavouritesBinding;
import databinding.SfActivityFullscreenViewBinding;
import app.databinding2.HomeShowAllBindingImpl;
import databinding.SfActivityKalturaVideoBinding;
import databinding.SfActivityLeftPeopleDrawerBinding;
import databinding.SfActivityLoginBinding;
import databinding.SfActivityMaintenanceModeBinding;
import databinding.SfActivitySiteDashboardBinding;
import databinding.SfActivitySocialCampaignListingBinding;
import app.databinding2.AlbumItemBindingImpl;
import databinding.SfAlertTermsBinding;
import databinding.SfAppsFragmentBinding;
import databinding.SfAttachmentBottomLayoutBinding;
import databinding.SfAttachmentsPreviewLayoutBinding;
import app.databinding2.QuestionItemBindingImpl;
import app.databinding2.PeerAwardItemBinding;
import databinding.SfAwarenessCheckAnswerLayoutBinding;
import databinding.SfAwarenessCheckSingleAnswerLayoutBinding;
import databinding.SfCarousalRecyclerViewBinding;
import databinding.SfConfluenceFileAdapterRowBinding;
import databinding.SfContentAdapterLayoutNewdesignBinding;
import databinding.SfContentAdapterLayoutNewdesignTabletBinding;
import databinding.SfContentDetailComprehensionCheckLayoutBinding;
import databinding.SfContentListFragmentBinding;
import databinding.SfContentModerationReportBottomsheetBinding;
import databinding.SfContentonboardingFragmentBinding;
import databinding.SfDidYouMeanTopTabLayoutBinding;
import databinding.SfEmptyViewBinding;
import databinding.SfErrorLayoutBinding;
import databinding.SfFavouritesFilesAdapterRowBinding;
import databinding.SfFeedImagesVideolayoutBinding;
import databinding.SfFeedPostOptionBinding;
import databinding.SfFeedbackResultViewBinding;
import databinding.SfFileDetailEditDetailBinding;
import databinding.SfFileDetailExternalBinding;
import databinding.SfFilesFeedLayoutBinding;
import app.databinding2.PullRefreshBinding;
import databinding.SfFragmentAppsAdapterBinding;
import databinding.SfFragmentAutoCompleteSearchBinding;
import databinding.SfFragmentCommonListingBinding;
import databinding.SfFragmentCommonListingContentBinding;
import databinding.SfFragmentCommonListingFilesBinding;
import app.databinding2.FragmentPeopleBindingImpl;
import databinding.SfFragmentCommonListingVideoBinding;
import databinding.SfFragmentContentAlbumListBinding;
import databinding.SfFragmentContentApproveRejectBinding;
import databinding.SfFragmentContentAttachedFilesListBinding;
import databinding.SfFragmentContentBottombarBinding;
import databinding.SfFragmentContentFilesBinding;
import databinding.SfFragmentContentMustreadBottombarBinding;
import databinding.SfFragmentContentMustreadTopbarBinding;
import databinding.SfFragmentContentRejectedTopbarBinding;
import databinding.SfFragmentContentReleatedContentBinding;
import databinding.SfFragmentContentSentimentFeedbackBinding;
import databinding.SfFragmentContentTitlebarBinding;
import databinding.SfFragmentContentToolbarBinding;
import databinding.SfFragmentContentTopicsBinding;
import databinding.SfFragmentContentValidationBinding;
import app.databinding2.CreateRecognitionFragmentBindingImpl;
import databinding.SfFragmentDashboardLatestBinding;
import databinding.SfFragmentEnterpriseSearchBinding;
import databinding.SfFragmentEventAuthorOrganizersBinding;
import databinding.SfFragmentEventDetailBinding;
import databinding.SfFragmentEventDetailViewBinding;
import databinding.SfFragmentEventLocationBinding;
import databinding.SfFragmentEventRsvpBinding;
import databinding.SfFragmentEventTimeLocationBinding;
import databinding.SfFragmentEventTitlebarBinding;
import app.databinding2.FavoriteContentBindingImpl;
import databinding.SfFragmentGlobalSearchTopBinding;
import app.databinding2.HireAndCelebrationBindingImpl;
import databinding.SfFragmentLaunchpadParentBinding;
import databinding.SfFragmentLinksBinding;
import databinding.SfFragmentLinksAdapterBinding;
import databinding.SfFragmentNewsletterBinding;
import databinding.SfFragmentPageDetailBinding;
import databinding.SfFragmentPageDetailViewBinding;
import databinding.SfFragmentQuesSelectSiteBinding;
import app.databinding2.QuestionListBindingImpl;
import databinding.SfFragmentRecognitionPostBinding;
import databinding.SfFragmentSearchBinding;
import databinding.SfFragmentSelectAwardBinding;
import databinding.SfFragmentSiteAboutInfoBinding;
import databinding.SfFragmentSiteCategoriesBinding;
import databinding.SfFragmentSiteDashboardContentBinding;
import databinding.SfFragmentSiteDashboardFileBinding;
import databinding.SfFragmentSiteFeaturedBinding;
import databinding.SfFragmentSiteGridListBinding;
import databinding.SfFragmentSiteListingBinding;
import databinding.SfFragmentSiteMysitesBinding;
import databinding.SfFragmentSitePopularsitesBinding;
import databinding.SfFragmentSiteRecentlyPublishedBinding;
import databinding.SfFragmentSiteRequestBinding;
import databinding.SfFragmentSitesDashboardAboutSitesBinding;
import databinding.SfFragmentThanksFeedbackBinding;
import databinding.SfFragmentToolbarNewsletterBinding;
import databinding.SfFragmentUserSelectionBinding;
import databinding.SfFragmentVideoSearchBinding;
import databinding.SfFragmentWriteQuestionBinding;
import databinding.SfGlobalSearchFilesCommonFragmentBinding;
import databinding.SfHelpFeedbackActivityBinding;
import databinding.SfHomeNewFragmentBinding;
import databinding.SfItemProgressBarBinding;
import databinding.SfLatestTagLayoutBinding;
import databinding.SfLayoutAwarenessBottomSheetBinding;
import databinding.SfLayoutAwarenessSubmitLoadingBinding;
import databinding.SfLayoutAwarenessThankYouBinding;
import databinding.SfLayoutFullscreenImageBinding;
import databinding.SfLinksFragmentBinding;
import databinding.SfListItemAppsBinding;
import databinding.SfListItemAppsSearchBinding;
import app.databinding2.AwardItemBindingImpl;
import databinding.SfListItemContentBinding;
import databinding.SfListItemContentTabletBinding;
import databinding.SfListItemContentOnboardingBinding;
import databinding.SfListItemContentOnboardingTabletBinding;
import databinding.SfListItemContentTopSearchBinding;
import databinding.SfListItemContentTopSearchTabletBinding;
import databinding.SfListItemEventTopSearchBinding;
import databinding.SfListItemEventTopSearchTabletBinding;
import databinding.SfListItemFeedRecognitionBinding;
import databinding.SfListItemFeedRecognitionNominationBinding;
import databinding.SfListItemGlobalSearchFileBinding;
import databinding.SfListItemHomeBlankViewBinding;
import databinding.SfListItemHomeCarousalMobileStandardBinding;
import databinding.SfListItemHomeCarousalTabletShowcase25Binding;
import databinding.SfListItemHomeCarousalTabletShowcase50Binding;
import databinding.SfListItemHomeCarousalTabletShowcase502Binding;
import databinding.SfListItemHomeCarousalTabletStandardBinding;
import databinding.SfListItemHomeCelebrationAndHireBinding;
import databinding.SfListItemHomeContentBinding;
import databinding.SfListItemHomeContentTabBinding;
import databinding.SfListItemHomeLinkWithImagesBinding;
import databinding.SfListItemHomeLinksWithoutImageBinding;
import databinding.SfListItemHomePeopleContentBinding;
import databinding.SfListItemHomeTileSiteGridBinding;
import databinding.SfListItemLinksBinding;
import databinding.SfListItemLinksAutoCompleteBinding;
import databinding.SfListItemPeopleGlobalSearchBinding;
import databinding.SfListItemPeopleTopSearchBinding;
import databinding.SfListItemQuesFilterBinding;
import databinding.SfListItemQuesGlobalSerachBinding;
import app.databinding2.GroupItemBinding;
import databinding.SfListItemQuestionListBinding;
import databinding.SfListItemQuestionListContentBinding;
import databinding.SfListItemQuestionSortBinding;
import databinding.SfListItemRecentlyPublishedBinding;
import databinding.SfListItemRhActivityItemBinding;
import databinding.SfListItemSearchTypeEventBinding;
import databinding.SfListItemSearchTypeHeaderBinding;
import databinding.SfListItemSearchTypePeopleBinding;
import databinding.SfListItemSearchTypePopularBinding;
import databinding.SfListItemSentimentBinding;
import databinding.SfListItemShowAllBinding;
import databinding.SfListItemShowAllPeopleBinding;
import databinding.SfListItemShowAllSiteGridBinding;
import databinding.SfListItemSiteAboutBinding;
import databinding.SfListItemSiteTopSearchBinding;
import databinding.SfListItemTileLinkWithImageHorizontalBinding;
import databinding.SfListItemTileMediaBinding;
import databinding.SfListItemTypeAutoSerchOtherLayoutBinding;
import databinding.SfListItemUpcomingEventsBinding;
import databinding.SfListViewItemRowBinding;
import databinding.SfMentionAdapterRowBinding;
import databinding.SfMentionListLayoutBinding;
import databinding.SfNavigationDrawerFooterBinding;
import databinding.SfNavigationDrawerFooterAppVersionBinding;
import databinding.SfNavigationDrawerProfileBinding;
import databinding.SfNoQuestionLayoutBinding;
import databinding.SfOrganizersListFragmentBinding;
import databinding.SfPageCategoryItemBinding;
import databinding.SfPeerAwardCommentsBinding;
import databinding.SfPeopleAdapterBinding;
import databinding.SfPeopleBottomLayoutBinding;
import databinding.SfPeopleListItemBottomSheetBinding;
import databinding.SfPeopleTabFilterDrawerLayoutBinding;
import databinding.SfPrivateSiteRequestedAdminBinding;
import databinding.SfProfilePublishContentBinding;
import databinding.SfProfileThreeDotOptionsLayoutBinding;
import databinding.SfQnaAttachmentFileBinding;
import databinding.SfQnaLandToastBinding;
import databinding.SfQuestionDeleteBottomsheetLayoutBinding;
import app.databinding2.QuestionDetailViewModelHolder;
import databinding.SfQuestionDetailPageTextRowLayoutBinding;
import app.databinding2.QuestionDetailBindingImpl2;
import app.databinding2.QuestionDetailBindingImpl3;
import databinding.SfQuestionSeeMoreOptionLayoutBinding;
import databinding.SfQuestionSortBottomLayoutBinding;
import databinding.SfRecentPopularSeparatorBinding;
import databinding.SfRecognitionHubNominationAdapterBinding;
import databinding.SfRecognitionHubNominationVotersAdapterBinding;
import databinding.SfRecognitionHubNominationsBinding;
import databinding.SfRecognitionHubNominationsVotersBinding;
import databinding.SfRecognizeUserListItemBinding;
import app.databinding2.FeedDetailBinding;
import databinding.SfSiteCategoryItemBinding;
import databinding.SfSiteContentEventHeaderBinding;
import app.databinding2.SiteContentItemsBindingImpl;
import databinding.SfSiteContentTabFilterLayoutBinding;
import databinding.SfSiteFileRowBinding;
import databinding.SfSiteListFragmentBinding;
import databinding.SfSkeletonAlbumDetailBinding;
import databinding.SfSkeletonAppsBinding;
import databinding.SfSkeletonContentBinding;
import databinding.SfSkeletonEventDetailBinding;
import databinding.SfSkeletonFavoriteFilesBinding;
import databinding.SfSkeletonForQuestionDetailBinding;
import app.databinding2.QuestionSkeletonBinding;
import databinding.SfSkeletonHomeBinding;
import databinding.SfSkeletonLaunchpadBinding;
import databinding.SfSkeletonLayoutMustReadSectionBinding;
import databinding.SfSkeletonNotificationBinding;
import databinding.SfSkeletonPageDetailBinding;
import databinding.SfSkeletonPeopleFavoriteBinding;
import databinding.SfSkeletonPeopleFiltersBinding;
import databinding.SfSkeletonQuestionContentItemBinding;
import databinding.SfSkeletonSiteBinding;
import databinding.SfSkeletonSiteGridsBinding;
import databinding.SfSkeletonSiteGridsTabletBinding;
import databinding.SfSkeletonSiteListBinding;
import databinding.SfSkeletonSiteRequestBinding;
import databinding.SfSkeletonSiteSearchBinding;
import databinding.SfSocialCampaignSharedDialogBinding;
import databinding.SfVideoFavoriteRowBinding;
import databinding.SfVideoSearchDetailRowBinding;
import app.databinding2.WritePostBinding;
import databinding.SkeletonExpertiseCompanyValueBinding;

/**
 * Extends DataBinderMapper and keeps only static tables, so any instance answers the same way. The
 * id table is filled when the class loads, and the two nested lookup classes are filled when first
 * used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Localized ids run densely from 1 to 243 in this declaration order. getDataBinder buckets them
   * with (id - 1) / 50, so id 1 lands in bucket 0. No id may be 0, because SparseIntArray.get
   * returns 0 for a layout that is not in the table.
   */
  private static final int LAYOUT_ACTIVITYCONTENTTAB = 1;

  private static final int LAYOUT_ACTIVITYCREATEQUESTION = 2;

  private static final int LAYOUT_ACTIVITYQUESTIONDETAIL = 3;

  private static final int LAYOUT_ACTIVITYREPORT = 4;

  private static final int LAYOUT_ALBUMIMAGEATTACHMENTITEM = 5;

  private static final int LAYOUT_ALBUMIMAGEATTACHMENTVIEWPAGERITEM = 6;

  private static final int LAYOUT_DASHBOARDACTIVITYLAYOUT = 7;

  private static final int LAYOUT_EXPERTISELISTITEM = 8;

  private static final int LAYOUT_FRAGMENTADDEXPERTIES = 9;

  private static final int LAYOUT_FRAGMENTAISERA = 10;

  private static final int LAYOUT_FRAGMENTCOMPANYVALUE = 11;

  /**
   * Id 12. This constant's name does not follow the layout it is paired with in the static block.
   * The tag string checked in its case uses the layout's name, so go by that pairing, not by the
   * constant's spelling.
   */
  private static final int LAYOUT_FRAGMENTCOVEOSEARCH = 12;

  private static final int LAYOUT_GLOBALSEARCHPEOPLEFRAGMENT = 13;

  private static final int LAYOUT_GLOBALSEARCHQUESTIONFRAGMENT = 14;

  private static final int LAYOUT_PEERAWARDWRITECOMMENT = 15;

  private static final int LAYOUT_QUESDUBLICATESTRIPLAYOUT = 16;

  private static final int LAYOUT_QUESTIONDETAILANSWERACTIONS = 17;

  private static final int LAYOUT_RECOGNITIONHUBACTIVITY = 18;

  private static final int LAYOUT_RECOGNITIONHUBDASHBOARD = 19;

  private static final int LAYOUT_RECOGNITIONHUBDASHBOARDNOMINATION = 20;

  private static final int LAYOUT_RECOGNITIONHUBPEERAWARDDETAIL = 21;

  private static final int LAYOUT_SFACTIVITYALBUMATTACHMENT = 22;

  private static final int LAYOUT_SFACTIVITYFAVOURITES = 23;

  private static final int LAYOUT_SFACTIVITYFULLSCREENVIEW = 24;

  private static final int LAYOUT_SFACTIVITYHOMESHOWALL = 25;

  private static final int LAYOUT_SFACTIVITYKALTURAVIDEO = 26;

  private static final int LAYOUT_SFACTIVITYLEFTPEOPLEDRAWER = 27;

  private static final int LAYOUT_SFACTIVITYLOGIN = 28;

  private static final int LAYOUT_SFACTIVITYMAINTENANCEMODE = 29;

  private static final int LAYOUT_SFACTIVITYSITEDASHBOARD = 30;

  private static final int LAYOUT_SFACTIVITYSOCIALCAMPAIGNLISTING = 31;

  private static final int LAYOUT_SFALBUMADAPTERVIDEOSPHOTOS = 32;

  private static final int LAYOUT_SFALERTTERMS = 33;

  private static final int LAYOUT_SFAPPSFRAGMENT = 34;

  private static final int LAYOUT_SFATTACHMENTBOTTOMLAYOUT = 35;

  private static final int LAYOUT_SFATTACHMENTSPREVIEWLAYOUT = 36;

  private static final int LAYOUT_SFAUTOCOMPLETEQUESTIONLIST = 37;

  private static final int LAYOUT_SFAWARDLAYOUT = 38;

  private static final int LAYOUT_SFAWARENESSCHECKANSWERLAYOUT = 39;

  private static final int LAYOUT_SFAWARENESSCHECKSINGLEANSWERLAYOUT = 40;

  private static final int LAYOUT_SFCAROUSALRECYCLERVIEW = 41;

  private static final int LAYOUT_SFCONFLUENCEFILEADAPTERROW = 42;

  /**
   * Id 43 is the first of six ids whose layout has both a default and an sw600dp tag. Both tags
   * resolve to this one id, and its case chooses the binding class by the tag.
   */
  private static final int LAYOUT_SFCONTENTADAPTERLAYOUTNEWDESIGN = 43;

  private static final int LAYOUT_SFCONTENTDETAILCOMPREHENSIONCHECKLAYOUT = 44;

  private static final int LAYOUT_SFCONTENTLISTFRAGMENT = 45;

  private static final int LAYOUT_SFCONTENTMODERATIONREPORTBOTTOMSHEET = 46;

  private static final int LAYOUT_SFCONTENTONBOARDINGFRAGMENT = 47;

  private static final int LAYOUT_SFDIDYOUMEANTOPTABLAYOUT = 48;

  /**
   * Id 49, second to last in bucket 0: 48 / 50 = 0.
   */
  private static final int LAYOUT_SFEMPTYVIEW = 49;

  /**
   * Id 50 is the last id of bucket 0, since (50 - 1) / 50 = 0 under integer division. It is
   * handled by the first inline switch.
   */
  private static final int LAYOUT_SFERRORLAYOUT = 50;

  /**
   * Id 51 starts bucket 1, since (51 - 1) / 50 = 1. It and the next 49 ids go to the second inline
   * switch.
   */
  private static final int LAYOUT_SFFAVOURITESFILESADAPTERROW = 51;

  private static final int LAYOUT_SFFEEDIMAGESVIDEOLAYOUT = 52;

  private static final int LAYOUT_SFFEEDPOSTOPTION = 53;

  private static final int LAYOUT_SFFEEDBACKRESULTVIEW = 54;

  private static final int LAYOUT_SFFILEDETAILEDITDETAIL = 55;

  private static final int LAYOUT_SFFILEDETAILEXTERNAL = 56;

  private static final int LAYOUT_SFFILESFEEDLAYOUT = 57;

  private static final int LAYOUT_SFFRAGMENTAPPS = 58;

  private static final int LAYOUT_SFFRAGMENTAPPSADAPTER = 59;

  private static final int LAYOUT_SFFRAGMENTAUTOCOMPLETESEARCH = 60;

  private static final int LAYOUT_SFFRAGMENTCOMMONLISTING = 61;

  private static final int LAYOUT_SFFRAGMENTCOMMONLISTINGCONTENT = 62;

  private static final int LAYOUT_SFFRAGMENTCOMMONLISTINGFILES = 63;

  private static final int LAYOUT_SFFRAGMENTCOMMONLISTINGPEOPLE = 64;

  private static final int LAYOUT_SFFRAGMENTCOMMONLISTINGVIDEO = 65;

  private static final int LAYOUT_SFFRAGMENTCONTENTALBUMLIST = 66;

  private static final int LAYOUT_SFFRAGMENTCONTENTAPPROVEREJECT = 67;

  private static final int LAYOUT_SFFRAGMENTCONTENTATTACHEDFILESLIST = 68;

  private static final int LAYOUT_SFFRAGMENTCONTENTBOTTOMBAR = 69;

  private static final int LAYOUT_SFFRAGMENTCONTENTFILES = 70;

  private static final int LAYOUT_SFFRAGMENTCONTENTMUSTREADBOTTOMBAR = 71;

  private static final int LAYOUT_SFFRAGMENTCONTENTMUSTREADTOPBAR = 72;

  private static final int LAYOUT_SFFRAGMENTCONTENTREJECTEDTOPBAR = 73;

  private static final int LAYOUT_SFFRAGMENTCONTENTRELEATEDCONTENT = 74;

  private static final int LAYOUT_SFFRAGMENTCONTENTSENTIMENTFEEDBACK = 75;

  private static final int LAYOUT_SFFRAGMENTCONTENTTITLEBAR = 76;

  private static final int LAYOUT_SFFRAGMENTCONTENTTOOLBAR = 77;

  private static final int LAYOUT_SFFRAGMENTCONTENTTOPICS = 78;

  private static final int LAYOUT_SFFRAGMENTCONTENTVALIDATION = 79;

  private static final int LAYOUT_SFFRAGMENTCREATERECOGNITION = 80;

  private static final int LAYOUT_SFFRAGMENTDASHBOARDLATEST = 81;

  private static final int LAYOUT_SFFRAGMENTENTERPRISESEARCH = 82;

  private static final int LAYOUT_SFFRAGMENTEVENTAUTHORORGANIZERS = 83;

  private static final int LAYOUT_SFFRAGMENTEVENTDETAIL = 84;

  private static final int LAYOUT_SFFRAGMENTEVENTDETAILVIEW = 85;

  private static final int LAYOUT_SFFRAGMENTEVENTLOCATION = 86;

  private static final int LAYOUT_SFFRAGMENTEVENTRSVP = 87;

  private static final int LAYOUT_SFFRAGMENTEVENTTIMELOCATION = 88;

  private static final int LAYOUT_SFFRAGMENTEVENTTITLEBAR = 89;

  private static final int LAYOUT_SFFRAGMENTFAVORITECONTENT = 90;

  private static final int LAYOUT_SFFRAGMENTGLOBALSEARCHTOP = 91;

  private static final int LAYOUT_SFFRAGMENTHIREANDCELEBRATION = 92;

  private static final int LAYOUT_SFFRAGMENTLAUNCHPADPARENT = 93;

  private static final int LAYOUT_SFFRAGMENTLINKS = 94;

  private static final int LAYOUT_SFFRAGMENTLINKSADAPTER = 95;

  private static final int LAYOUT_SFFRAGMENTNEWSLETTER = 96;

  private static final int LAYOUT_SFFRAGMENTPAGEDETAIL = 97;

  private static final int LAYOUT_SFFRAGMENTPAGEDETAILVIEW = 98;

  private static final int LAYOUT_SFFRAGMENTQUESSELECTSITE = 99;

  /**
   * Id 100 is the last id of bucket 1, since 99 / 50 = 1.
   */
  private static final int LAYOUT_SFFRAGMENTQUESTIONLIST = 100;

  /**
   * Id 101 starts bucket 2, since 100 / 50 = 2. Ids 101 to 150 are handled by
   * getDataBinderForLayouts101To150.
   */
  private static final int LAYOUT_SFFRAGMENTRECOGNITIONPOST = 101;

  private static final int LAYOUT_SFFRAGMENTSEARCH = 102;

  private static final int LAYOUT_SFFRAGMENTSELECTAWARD = 103;

  private static final int LAYOUT_SFFRAGMENTSITEABOUTINFO = 104;

  private static final int LAYOUT_SFFRAGMENTSITECATEGORIES = 105;

  private static final int LAYOUT_SFFRAGMENTSITEDASHBOARDCONTENT = 106;

  private static final int LAYOUT_SFFRAGMENTSITEDASHBOARDFILE = 107;

  private static final int LAYOUT_SFFRAGMENTSITEFEATURED = 108;

  private static final int LAYOUT_SFFRAGMENTSITEGRIDLIST = 109;

  private static final int LAYOUT_SFFRAGMENTSITELISTING = 110;

  private static final int LAYOUT_SFFRAGMENTSITEMYSITES = 111;

  private static final int LAYOUT_SFFRAGMENTSITEPOPULARSITES = 112;

  private static final int LAYOUT_SFFRAGMENTSITERECENTLYPUBLISHED = 113;

  private static final int LAYOUT_SFFRAGMENTSITEREQUEST = 114;

  private static final int LAYOUT_SFFRAGMENTSITESDASHBOARDABOUTSITES = 115;

  private static final int LAYOUT_SFFRAGMENTTHANKSFEEDBACK = 116;

  private static final int LAYOUT_SFFRAGMENTTOOLBARNEWSLETTER = 117;

  private static final int LAYOUT_SFFRAGMENTUSERSELECTION = 118;

  private static final int LAYOUT_SFFRAGMENTVIDEOSEARCH = 119;

  private static final int LAYOUT_SFFRAGMENTWRITEQUESTION = 120;

  private static final int LAYOUT_SFGLOBALSEARCHFILESCOMMONFRAGMENT = 121;

  private static final int LAYOUT_SFHELPFEEDBACKACTIVITY = 122;

  private static final int LAYOUT_SFHOMENEWFRAGMENT = 123;

  private static final int LAYOUT_SFITEMPROGRESSBAR = 124;

  private static final int LAYOUT_SFLATESTTAGLAYOUT = 125;

  private static final int LAYOUT_SFLAYOUTAWARENESSBOTTOMSHEET = 126;

  private static final int LAYOUT_SFLAYOUTAWARENESSSUBMITLOADING = 127;

  private static final int LAYOUT_SFLAYOUTAWARENESSTHANKYOU = 128;

  private static final int LAYOUT_SFLAYOUTFULLSCREENIMAGE = 129;

  private static final int LAYOUT_SFLINKSFRAGMENT = 130;

  private static final int LAYOUT_SFLISTITEMAPPS = 131;

  private static final int LAYOUT_SFLISTITEMAPPSSEARCH = 132;

  private static final int LAYOUT_SFLISTITEMAWARDS = 133;

  /**
   * Ids 134 to 137 all have sw600dp tag variants. Each keeps one localized id, and its case tests
   * both tag strings.
   */
  private static final int LAYOUT_SFLISTITEMCONTENT = 134;

  private static final int LAYOUT_SFLISTITEMCONTENTONBOARDING = 135;

  private static final int LAYOUT_SFLISTITEMCONTENTTOPSEARCH = 136;

  private static final int LAYOUT_SFLISTITEMEVENTTOPSEARCH = 137;

  private static final int LAYOUT_SFLISTITEMFEEDRECOGNITION = 138;

  private static final int LAYOUT_SFLISTITEMFEEDRECOGNITIONNOMINATION = 139;

  private static final int LAYOUT_SFLISTITEMGLOBALSEARCHFILE = 140;

  private static final int LAYOUT_SFLISTITEMHOMEBLANKVIEW = 141;

  private static final int LAYOUT_SFLISTITEMHOMECAROUSALMOBILESTANDARD = 142;

  private static final int LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE25 = 143;

  private static final int LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE50 = 144;

  /**
   * Id 145. The layout name ends in 50_2 while the constant runs the digits together. Ids 144 and
   * 145 stay distinct because each is paired with a different layout.
   */
  private static final int LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE502 = 145;

  private static final int LAYOUT_SFLISTITEMHOMECAROUSALTABLETSTANDARD = 146;

  private static final int LAYOUT_SFLISTITEMHOMECELEBRATIONANDHIRE = 147;

  private static final int LAYOUT_SFLISTITEMHOMECONTENT = 148;

  private static final int LAYOUT_SFLISTITEMHOMECONTENTTAB = 149;

  /**
   * Id 150 closes bucket 2, since 149 / 50 = 2.
   */
  private static final int LAYOUT_SFLISTITEMHOMELINKWITHIMAGES = 150;

  /**
   * Id 151 opens bucket 3, since 150 / 50 = 3. It is routed to getDataBinderForLayouts151To200.
   */
  private static final int LAYOUT_SFLISTITEMHOMELINKSWITHOUTIMAGE = 151;

  private static final int LAYOUT_SFLISTITEMHOMEPEOPLECONTENT = 152;

  private static final int LAYOUT_SFLISTITEMHOMETILESITEGRID = 153;

  private static final int LAYOUT_SFLISTITEMLINKS = 154;

  private static final int LAYOUT_SFLISTITEMLINKSAUTOCOMPLETE = 155;

  private static final int LAYOUT_SFLISTITEMPEOPLEGLOBALSEARCH = 156;

  private static final int LAYOUT_SFLISTITEMPEOPLETOPSEARCH = 157;

  private static final int LAYOUT_SFLISTITEMQUESFILTER = 158;

  private static final int LAYOUT_SFLISTITEMQUESGLOBALSERACH = 159;

  private static final int LAYOUT_SFLISTITEMQUESSITESEARCH = 160;

  private static final int LAYOUT_SFLISTITEMQUESTIONLIST = 161;

  private static final int LAYOUT_SFLISTITEMQUESTIONLISTCONTENT = 162;

  private static final int LAYOUT_SFLISTITEMQUESTIONSORT = 163;

  private static final int LAYOUT_SFLISTITEMRECENTLYPUBLISHED = 164;

  private static final int LAYOUT_SFLISTITEMRHACTIVITYITEM = 165;

  private static final int LAYOUT_SFLISTITEMSEARCHTYPEEVENT = 166;

  private static final int LAYOUT_SFLISTITEMSEARCHTYPEHEADER = 167;

  private static final int LAYOUT_SFLISTITEMSEARCHTYPEPEOPLE = 168;

  private static final int LAYOUT_SFLISTITEMSEARCHTYPEPOPULAR = 169;

  private static final int LAYOUT_SFLISTITEMSENTIMENT = 170;

  private static final int LAYOUT_SFLISTITEMSHOWALL = 171;

  private static final int LAYOUT_SFLISTITEMSHOWALLPEOPLE = 172;

  private static final int LAYOUT_SFLISTITEMSHOWALLSITEGRID = 173;

  private static final int LAYOUT_SFLISTITEMSITEABOUT = 174;

  private static final int LAYOUT_SFLISTITEMSITETOPSEARCH = 175;

  private static final int LAYOUT_SFLISTITEMTILELINKWITHIMAGEHORIZONTAL = 176;

  private static final int LAYOUT_SFLISTITEMTILEMEDIA = 177;

  private static final int LAYOUT_SFLISTITEMTYPEAUTOSERCHOTHERLAYOUT = 178;

  private static final int LAYOUT_SFLISTITEMUPCOMINGEVENTS = 179;

  private static final int LAYOUT_SFLISTVIEWITEMROW = 180;

  private static final int LAYOUT_SFMENTIONADAPTERROW = 181;

  private static final int LAYOUT_SFMENTIONLISTLAYOUT = 182;

  private static final int LAYOUT_SFNAVIGATIONDRAWERFOOTER = 183;

  private static final int LAYOUT_SFNAVIGATIONDRAWERFOOTERAPPVERSION = 184;

  private static final int LAYOUT_SFNAVIGATIONDRAWERPROFILE = 185;

  private static final int LAYOUT_SFNOQUESTIONLAYOUT = 186;

  private static final int LAYOUT_SFORGANIZERSLISTFRAGMENT = 187;

  private static final int LAYOUT_SFPAGECATEGORYITEM = 188;

  private static final int LAYOUT_SFPEERAWARDCOMMENTS = 189;

  private static final int LAYOUT_SFPEOPLEADAPTER = 190;

  private static final int LAYOUT_SFPEOPLEBOTTOMLAYOUT = 191;

  private static final int LAYOUT_SFPEOPLELISTITEMBOTTOMSHEET = 192;

  private static final int LAYOUT_SFPEOPLETABFILTERDRAWERLAYOUT = 193;

  private static final int LAYOUT_SFPRIVATESITEREQUESTEDADMIN = 194;

  private static final int LAYOUT_SFPROFILEPUBLISHCONTENT = 195;

  private static final int LAYOUT_SFPROFILETHREEDOTOPTIONSLAYOUT = 196;

  private static final int LAYOUT_SFQNAATTACHMENTFILE = 197;

  private static final int LAYOUT_SFQNALANDTOAST = 198;

  private static final int LAYOUT_SFQUESTIONDELETEBOTTOMSHEETLAYOUT = 199;

  /**
   * Id 200 is the last id of bucket 3, since 199 / 50 = 3.
   */
  private static final int LAYOUT_SFQUESTIONDETAILANSLAYOUT = 200;

  /**
   * Id 201 opens bucket 4, since 200 / 50 = 4. It is routed to getDataBinderForLayouts201To243.
   */
  private static final int LAYOUT_SFQUESTIONDETAILPAGETEXTROWLAYOUT = 201;

  private static final int LAYOUT_SFQUESTIONDETAILQUESTPARENTLAYOUT = 202;

  private static final int LAYOUT_SFQUESTIONDETAILQUESTIONROOTLAYOUT = 203;

  private static final int LAYOUT_SFQUESTIONSEEMOREOPTIONLAYOUT = 204;

  private static final int LAYOUT_SFQUESTIONSORTBOTTOMLAYOUT = 205;

  private static final int LAYOUT_SFRECENTPOPULARSEPARATOR = 206;

  private static final int LAYOUT_SFRECOGNITIONHUBNOMINATIONADAPTER = 207;

  private static final int LAYOUT_SFRECOGNITIONHUBNOMINATIONVOTERSADAPTER = 208;

  private static final int LAYOUT_SFRECOGNITIONHUBNOMINATIONS = 209;

  private static final int LAYOUT_SFRECOGNITIONHUBNOMINATIONSVOTERS = 210;

  private static final int LAYOUT_SFRECOGNIZEUSERLISTITEM = 211;

  private static final int LAYOUT_SFREPLYFEEDFRAGMENT = 212;

  private static final int LAYOUT_SFSITECATEGORYITEM = 213;

  private static final int LAYOUT_SFSITECONTENTEVENTHEADER = 214;

  private static final int LAYOUT_SFSITECONTENTITEMSLIST = 215;

  private static final int LAYOUT_SFSITECONTENTTABFILTERLAYOUT = 216;

  private static final int LAYOUT_SFSITEFILEROW = 217;

  private static final int LAYOUT_SFSITELISTFRAGMENT = 218;

  private static final int LAYOUT_SFSKELETONALBUMDETAIL = 219;

  private static final int LAYOUT_SFSKELETONAPPS = 220;

  private static final int LAYOUT_SFSKELETONCONTENT = 221;

  private static final int LAYOUT_SFSKELETONEVENTDETAIL = 222;

  private static final int LAYOUT_SFSKELETONFAVORITEFILES = 223;

  private static final int LAYOUT_SFSKELETONFORQUESTIONDETAIL = 224;

  private static final int LAYOUT_SFSKELETONFORQUESTIONLIST = 225;

  private static final int LAYOUT_SFSKELETONHOME = 226;

  private static final int LAYOUT_SFSKELETONLAUNCHPAD = 227;

  private static final int LAYOUT_SFSKELETONLAYOUTMUSTREADSECTION = 228;

  private static final int LAYOUT_SFSKELETONNOTIFICATION = 229;

  private static final int LAYOUT_SFSKELETONPAGEDETAIL = 230;

  private static final int LAYOUT_SFSKELETONPEOPLEFAVORITE = 231;

  private static final int LAYOUT_SFSKELETONPEOPLEFILTERS = 232;

  private static final int LAYOUT_SFSKELETONQUESTIONCONTENTITEM = 233;

  private static final int LAYOUT_SFSKELETONSITE = 234;

  /**
   * Id 235 is the sixth id with an sw600dp variant and the only one in bucket 4.
   */
  private static final int LAYOUT_SFSKELETONSITEGRIDS = 235;

  private static final int LAYOUT_SFSKELETONSITELIST = 236;

  private static final int LAYOUT_SFSKELETONSITEREQUEST = 237;

  private static final int LAYOUT_SFSKELETONSITESEARCH = 238;

  private static final int LAYOUT_SFSOCIALCAMPAIGNSHAREDDIALOG = 239;

  private static final int LAYOUT_SFVIDEOFAVORITEROW = 240;

  private static final int LAYOUT_SFVIDEOSEARCHDETAILROW = 241;

  private static final int LAYOUT_SFWRITEQUESTIONLAYOUT = 242;

  /**
   * Id 243 is the largest id. 242 / 50 = 4, which is the last bucket getDataBinder tests. An id of
   * 251 or more would give bucket 5, which no branch handles, so getDataBinder would return null
   * for it.
   */
  private static final int LAYOUT_SKELETONEXPERTISECOMPANYVALUE = 243;

  /**
   * Maps each R.layout id to its localized id and is sized for the 243 entries the static block
   * adds. SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a layout
   * this mapper does not handle.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(243);

  static {
    // Filled once, when the class is initialized, before any getDataBinder call can read it. Keys
    // are resource ids and values are the dense constants above. Each layout appears once,
    // including the ones with tablet variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content_tab, LAYOUT_ACTIVITYCONTENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_question, LAYOUT_ACTIVITYCREATEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_detail, LAYOUT_ACTIVITYQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_report, LAYOUT_ACTIVITYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_image_attachment_item, LAYOUT_ALBUMIMAGEATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_image_attachment_viewpager_item, LAYOUT_ALBUMIMAGEATTACHMENTVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_activity_layout, LAYOUT_DASHBOARDACTIVITYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expertise_list_item, LAYOUT_EXPERTISELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_experties, LAYOUT_FRAGMENTADDEXPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_aisera, LAYOUT_FRAGMENTAISERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_company_value, LAYOUT_FRAGMENTCOMPANYVALUE);
    // Here the layout and the constant carry different names. The tag checked in the matching case
    // uses this layout's name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_garlanix_search, LAYOUT_FRAGMENTCOVEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_people_fragment, LAYOUT_GLOBALSEARCHPEOPLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.global_search_question_fragment, LAYOUT_GLOBALSEARCHQUESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peer_award_write_comment, LAYOUT_PEERAWARDWRITECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ques_dublicate_strip_layout, LAYOUT_QUESDUBLICATESTRIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.question_detail_answer_actions, LAYOUT_QUESTIONDETAILANSWERACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recognition_hub_activity, LAYOUT_RECOGNITIONHUBACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recognition_hub_dashboard, LAYOUT_RECOGNITIONHUBDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recognition_hub_dashboard_nomination, LAYOUT_RECOGNITIONHUBDASHBOARDNOMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recognition_hub_peer_award_detail, LAYOUT_RECOGNITIONHUBPEERAWARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_album_attachment, LAYOUT_SFACTIVITYALBUMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_favourites, LAYOUT_SFACTIVITYFAVOURITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_fullscreen_view, LAYOUT_SFACTIVITYFULLSCREENVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_home_show_all, LAYOUT_SFACTIVITYHOMESHOWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_kaltura_video, LAYOUT_SFACTIVITYKALTURAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_left_people_drawer, LAYOUT_SFACTIVITYLEFTPEOPLEDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_login, LAYOUT_SFACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_maintenance_mode, LAYOUT_SFACTIVITYMAINTENANCEMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_site_dashboard, LAYOUT_SFACTIVITYSITEDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_activity_social_campaign_listing, LAYOUT_SFACTIVITYSOCIALCAMPAIGNLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_album_adapter_videos_photos, LAYOUT_SFALBUMADAPTERVIDEOSPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_alert_terms, LAYOUT_SFALERTTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_apps_fragment, LAYOUT_SFAPPSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_attachment_bottom_layout, LAYOUT_SFATTACHMENTBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_attachments_preview_layout, LAYOUT_SFATTACHMENTSPREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_autocomplete_question_list, LAYOUT_SFAUTOCOMPLETEQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_award_layout, LAYOUT_SFAWARDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_awareness_check_answer_layout, LAYOUT_SFAWARENESSCHECKANSWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_awareness_check_single_answer_layout, LAYOUT_SFAWARENESSCHECKSINGLEANSWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_carousal_recycler_view, LAYOUT_SFCAROUSALRECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_confluence_file_adapter_row, LAYOUT_SFCONFLUENCEFILEADAPTERROW);
    // One entry covers both the default and the sw600dp file of this layout, because both share
    // one resource id. The tablet split happens later, on the tag string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_content_adapter_layout_newdesign, LAYOUT_SFCONTENTADAPTERLAYOUTNEWDESIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_content_detail_comprehension_check_layout, LAYOUT_SFCONTENTDETAILCOMPREHENSIONCHECKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_content_list_fragment, LAYOUT_SFCONTENTLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_content_moderation_report_bottomsheet, LAYOUT_SFCONTENTMODERATIONREPORTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_contentonboarding_fragment, LAYOUT_SFCONTENTONBOARDINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_did_you_mean_top_tab_layout, LAYOUT_SFDIDYOUMEANTOPTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_empty_view, LAYOUT_SFEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_error_layout, LAYOUT_SFERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_favourites_files_adapter_row, LAYOUT_SFFAVOURITESFILESADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_feed_images_videolayout, LAYOUT_SFFEEDIMAGESVIDEOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_feed_post_option, LAYOUT_SFFEEDPOSTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_feedback_result_view, LAYOUT_SFFEEDBACKRESULTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_file_detail_edit_detail, LAYOUT_SFFILEDETAILEDITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_file_detail_external, LAYOUT_SFFILEDETAILEXTERNAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_files_feed_layout, LAYOUT_SFFILESFEEDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_apps, LAYOUT_SFFRAGMENTAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_apps_adapter, LAYOUT_SFFRAGMENTAPPSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_auto_complete_search, LAYOUT_SFFRAGMENTAUTOCOMPLETESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_common_listing, LAYOUT_SFFRAGMENTCOMMONLISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_common_listing_content, LAYOUT_SFFRAGMENTCOMMONLISTINGCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_common_listing_files, LAYOUT_SFFRAGMENTCOMMONLISTINGFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_common_listing_people, LAYOUT_SFFRAGMENTCOMMONLISTINGPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_common_listing_video, LAYOUT_SFFRAGMENTCOMMONLISTINGVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_album_list, LAYOUT_SFFRAGMENTCONTENTALBUMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_approve_reject, LAYOUT_SFFRAGMENTCONTENTAPPROVEREJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_attached_files_list, LAYOUT_SFFRAGMENTCONTENTATTACHEDFILESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_bottombar, LAYOUT_SFFRAGMENTCONTENTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_files, LAYOUT_SFFRAGMENTCONTENTFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_mustread_bottombar, LAYOUT_SFFRAGMENTCONTENTMUSTREADBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_mustread_topbar, LAYOUT_SFFRAGMENTCONTENTMUSTREADTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_rejected_topbar, LAYOUT_SFFRAGMENTCONTENTREJECTEDTOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_releated_content, LAYOUT_SFFRAGMENTCONTENTRELEATEDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_sentiment_feedback, LAYOUT_SFFRAGMENTCONTENTSENTIMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_titlebar, LAYOUT_SFFRAGMENTCONTENTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_toolbar, LAYOUT_SFFRAGMENTCONTENTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_topics, LAYOUT_SFFRAGMENTCONTENTTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_content_validation, LAYOUT_SFFRAGMENTCONTENTVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_create_recognition, LAYOUT_SFFRAGMENTCREATERECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_dashboard_latest, LAYOUT_SFFRAGMENTDASHBOARDLATEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_enterprise_search, LAYOUT_SFFRAGMENTENTERPRISESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_author_organizers, LAYOUT_SFFRAGMENTEVENTAUTHORORGANIZERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_detail, LAYOUT_SFFRAGMENTEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_detail_view, LAYOUT_SFFRAGMENTEVENTDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_location, LAYOUT_SFFRAGMENTEVENTLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_rsvp, LAYOUT_SFFRAGMENTEVENTRSVP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_time_location, LAYOUT_SFFRAGMENTEVENTTIMELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_event_titlebar, LAYOUT_SFFRAGMENTEVENTTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_favorite_content, LAYOUT_SFFRAGMENTFAVORITECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_global_search_top, LAYOUT_SFFRAGMENTGLOBALSEARCHTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_hire_and_celebration, LAYOUT_SFFRAGMENTHIREANDCELEBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_launchpad_parent, LAYOUT_SFFRAGMENTLAUNCHPADPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_links, LAYOUT_SFFRAGMENTLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_links_adapter, LAYOUT_SFFRAGMENTLINKSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_newsletter, LAYOUT_SFFRAGMENTNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_page_detail, LAYOUT_SFFRAGMENTPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_page_detail_view, LAYOUT_SFFRAGMENTPAGEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_ques_select_site, LAYOUT_SFFRAGMENTQUESSELECTSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_question_list, LAYOUT_SFFRAGMENTQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_recognition_post, LAYOUT_SFFRAGMENTRECOGNITIONPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_search, LAYOUT_SFFRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_select_award, LAYOUT_SFFRAGMENTSELECTAWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_about_info, LAYOUT_SFFRAGMENTSITEABOUTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_categories, LAYOUT_SFFRAGMENTSITECATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_dashboard_content, LAYOUT_SFFRAGMENTSITEDASHBOARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_dashboard_file, LAYOUT_SFFRAGMENTSITEDASHBOARDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_featured, LAYOUT_SFFRAGMENTSITEFEATURED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_grid_list, LAYOUT_SFFRAGMENTSITEGRIDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_listing, LAYOUT_SFFRAGMENTSITELISTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_mysites, LAYOUT_SFFRAGMENTSITEMYSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_popularsites, LAYOUT_SFFRAGMENTSITEPOPULARSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_recently_published, LAYOUT_SFFRAGMENTSITERECENTLYPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_site_request, LAYOUT_SFFRAGMENTSITEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_sites_dashboard_about_sites, LAYOUT_SFFRAGMENTSITESDASHBOARDABOUTSITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_thanks_feedback, LAYOUT_SFFRAGMENTTHANKSFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_toolbar_newsletter, LAYOUT_SFFRAGMENTTOOLBARNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_user_selection, LAYOUT_SFFRAGMENTUSERSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_video_search, LAYOUT_SFFRAGMENTVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_fragment_write_question, LAYOUT_SFFRAGMENTWRITEQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_global_search_files_common_fragment, LAYOUT_SFGLOBALSEARCHFILESCOMMONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_help_feedback_activity, LAYOUT_SFHELPFEEDBACKACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_home_new_fragment, LAYOUT_SFHOMENEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_item_progress_bar, LAYOUT_SFITEMPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_latest_tag_layout, LAYOUT_SFLATESTTAGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_layout_awareness_bottom_sheet, LAYOUT_SFLAYOUTAWARENESSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_layout_awareness_submit_loading, LAYOUT_SFLAYOUTAWARENESSSUBMITLOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_layout_awareness_thank_you, LAYOUT_SFLAYOUTAWARENESSTHANKYOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_layout_fullscreen_image, LAYOUT_SFLAYOUTFULLSCREENIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_links_fragment, LAYOUT_SFLINKSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_apps, LAYOUT_SFLISTITEMAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_apps_search, LAYOUT_SFLISTITEMAPPSSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_awards, LAYOUT_SFLISTITEMAWARDS);
    // Ids 134 to 137 each get one entry here. Each of these layouts has two tag strings in
    // InnerLayoutIdLookup that lead back to the same resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_content, LAYOUT_SFLISTITEMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_content_onboarding, LAYOUT_SFLISTITEMCONTENTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_content_top_search, LAYOUT_SFLISTITEMCONTENTTOPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_event_top_search, LAYOUT_SFLISTITEMEVENTTOPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_feed_recognition, LAYOUT_SFLISTITEMFEEDRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_feed_recognition_nomination, LAYOUT_SFLISTITEMFEEDRECOGNITIONNOMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_global_search_file, LAYOUT_SFLISTITEMGLOBALSEARCHFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_blank_view, LAYOUT_SFLISTITEMHOMEBLANKVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_carousal_mobile_standard, LAYOUT_SFLISTITEMHOMECAROUSALMOBILESTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_carousal_tablet_showcase_25, LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_carousal_tablet_showcase_50, LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE50);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_carousal_tablet_showcase_50_2, LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE502);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_carousal_tablet_standard, LAYOUT_SFLISTITEMHOMECAROUSALTABLETSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_celebration_and_hire, LAYOUT_SFLISTITEMHOMECELEBRATIONANDHIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_content, LAYOUT_SFLISTITEMHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_content_tab, LAYOUT_SFLISTITEMHOMECONTENTTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_link_with_images, LAYOUT_SFLISTITEMHOMELINKWITHIMAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_links_without_image, LAYOUT_SFLISTITEMHOMELINKSWITHOUTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_people_content, LAYOUT_SFLISTITEMHOMEPEOPLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_home_tile_site_grid, LAYOUT_SFLISTITEMHOMETILESITEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_links, LAYOUT_SFLISTITEMLINKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_links_auto_complete, LAYOUT_SFLISTITEMLINKSAUTOCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_people_global_search, LAYOUT_SFLISTITEMPEOPLEGLOBALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_people_top_search, LAYOUT_SFLISTITEMPEOPLETOPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_ques_filter, LAYOUT_SFLISTITEMQUESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_ques_global_serach, LAYOUT_SFLISTITEMQUESGLOBALSERACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_ques_site_search, LAYOUT_SFLISTITEMQUESSITESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_question_list, LAYOUT_SFLISTITEMQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_question_list_content, LAYOUT_SFLISTITEMQUESTIONLISTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_question_sort, LAYOUT_SFLISTITEMQUESTIONSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_recently_published, LAYOUT_SFLISTITEMRECENTLYPUBLISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_rh_activity_item, LAYOUT_SFLISTITEMRHACTIVITYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_search_type_event, LAYOUT_SFLISTITEMSEARCHTYPEEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_search_type_header, LAYOUT_SFLISTITEMSEARCHTYPEHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_search_type_people, LAYOUT_SFLISTITEMSEARCHTYPEPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_search_type_popular, LAYOUT_SFLISTITEMSEARCHTYPEPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_sentiment, LAYOUT_SFLISTITEMSENTIMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_show_all, LAYOUT_SFLISTITEMSHOWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_show_all_people, LAYOUT_SFLISTITEMSHOWALLPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_show_all_site_grid, LAYOUT_SFLISTITEMSHOWALLSITEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_site_about, LAYOUT_SFLISTITEMSITEABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_site_top_search, LAYOUT_SFLISTITEMSITETOPSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_tile_link_with_image_horizontal, LAYOUT_SFLISTITEMTILELINKWITHIMAGEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_tile_media, LAYOUT_SFLISTITEMTILEMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_type_auto_serch_other_layout, LAYOUT_SFLISTITEMTYPEAUTOSERCHOTHERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_item_upcoming_events, LAYOUT_SFLISTITEMUPCOMINGEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_list_view_item_row, LAYOUT_SFLISTVIEWITEMROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_mention_adapter_row, LAYOUT_SFMENTIONADAPTERROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_mention_list_layout, LAYOUT_SFMENTIONLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_navigation_drawer_footer, LAYOUT_SFNAVIGATIONDRAWERFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_navigation_drawer_footer_app_version, LAYOUT_SFNAVIGATIONDRAWERFOOTERAPPVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_navigation_drawer_profile, LAYOUT_SFNAVIGATIONDRAWERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_no_question_layout, LAYOUT_SFNOQUESTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_organizers_list_fragment, LAYOUT_SFORGANIZERSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_page_category_item, LAYOUT_SFPAGECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_peer_award_comments, LAYOUT_SFPEERAWARDCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_people_adapter, LAYOUT_SFPEOPLEADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_people_bottom_layout, LAYOUT_SFPEOPLEBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_people_list_item_bottom_sheet, LAYOUT_SFPEOPLELISTITEMBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_people_tab_filter_drawer_layout, LAYOUT_SFPEOPLETABFILTERDRAWERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_private_site_requested_admin, LAYOUT_SFPRIVATESITEREQUESTEDADMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_profile_publish_content, LAYOUT_SFPROFILEPUBLISHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_profile_three_dot_options_layout, LAYOUT_SFPROFILETHREEDOTOPTIONSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_qna_attachment_file, LAYOUT_SFQNAATTACHMENTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_qna_land_toast, LAYOUT_SFQNALANDTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_delete_bottomsheet_layout, LAYOUT_SFQUESTIONDELETEBOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_detail_ans_layout, LAYOUT_SFQUESTIONDETAILANSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_detail_page_text_row_layout, LAYOUT_SFQUESTIONDETAILPAGETEXTROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_detail_quest_parent_layout, LAYOUT_SFQUESTIONDETAILQUESTPARENTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_detail_question_root_layout, LAYOUT_SFQUESTIONDETAILQUESTIONROOTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_see_more_option_layout, LAYOUT_SFQUESTIONSEEMOREOPTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_question_sort_bottom_layout, LAYOUT_SFQUESTIONSORTBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recent_popular_separator, LAYOUT_SFRECENTPOPULARSEPARATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recognition_hub_nomination_adapter, LAYOUT_SFRECOGNITIONHUBNOMINATIONADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recognition_hub_nomination_voters_adapter, LAYOUT_SFRECOGNITIONHUBNOMINATIONVOTERSADAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recognition_hub_nominations, LAYOUT_SFRECOGNITIONHUBNOMINATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recognition_hub_nominations_voters, LAYOUT_SFRECOGNITIONHUBNOMINATIONSVOTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_recognize_user_list_item, LAYOUT_SFRECOGNIZEUSERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_reply_feed_fragment, LAYOUT_SFREPLYFEEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_category_item, LAYOUT_SFSITECATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_content_event_header, LAYOUT_SFSITECONTENTEVENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_content_items_list, LAYOUT_SFSITECONTENTITEMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_content_tab_filter_layout, LAYOUT_SFSITECONTENTTABFILTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_file_row, LAYOUT_SFSITEFILEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_site_list_fragment, LAYOUT_SFSITELISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_album_detail, LAYOUT_SFSKELETONALBUMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_apps, LAYOUT_SFSKELETONAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_content, LAYOUT_SFSKELETONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_event_detail, LAYOUT_SFSKELETONEVENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_favorite_files, LAYOUT_SFSKELETONFAVORITEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_for_question_detail, LAYOUT_SFSKELETONFORQUESTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_for_question_list, LAYOUT_SFSKELETONFORQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_home, LAYOUT_SFSKELETONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_launchpad, LAYOUT_SFSKELETONLAUNCHPAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_layout_must_read_section, LAYOUT_SFSKELETONLAYOUTMUSTREADSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_notification, LAYOUT_SFSKELETONNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_page_detail, LAYOUT_SFSKELETONPAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_people_favorite, LAYOUT_SFSKELETONPEOPLEFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_people_filters, LAYOUT_SFSKELETONPEOPLEFILTERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_question_content_item, LAYOUT_SFSKELETONQUESTIONCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_site, LAYOUT_SFSKELETONSITE);
    // The sixth layout with a tablet variant. Both of its tag strings in InnerLayoutIdLookup map
    // back to this one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_site_grids, LAYOUT_SFSKELETONSITEGRIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_site_list, LAYOUT_SFSKELETONSITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_site_request, LAYOUT_SFSKELETONSITEREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_skeleton_site_search, LAYOUT_SFSKELETONSITESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_social_campaign_shared_dialog, LAYOUT_SFSOCIALCAMPAIGNSHAREDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_video_favorite_row, LAYOUT_SFVIDEOFAVORITEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_video_search_detail_row, LAYOUT_SFVIDEOSEARCHDETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sf_write_question_layout, LAYOUT_SFWRITEQUESTIONLAYOUT);
    // The last of the 243 puts, matching the capacity given to the constructor. A layout added
    // without a put here is never recognized by getDataBinder, which returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.skeleton_expertise_company_value, LAYOUT_SKELETONEXPERTISECOMPANYVALUE);
  }

  /**
   * Builds the binding for a single root view. It translates layoutId to a localized id, requires
   * a non-null tag, picks a bucket of 50 ids, and lets that bucket's switch compare the tag with
   * the expected string. It returns null when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, and
   * throws when the tag is null or does not match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 from SparseIntArray.get, so the check below skips all the work
    // and the method ends with null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Localized ids start at 1, so any positive value means this mapper handles the layout.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down to the helper methods, so every case compares against
      // the same object.
      final Object tag = view.getTag();
      // A null tag is rejected before any bucket is chosen. The later equals calls put the literal
      // first, so they could not throw on null either.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Bucket 0 covers ids 1 to 50. For id 1, (1 - 1) / 50 = 0, and for id 50, 49 / 50 = 0 under
      // integer division.
      if(methodIndex == 0) {
        // Each case either returns a new binding or throws, so no case falls through to the next
        // one.
        switch(localizedLayoutId) {
          // Id 1, the lowest: (1 - 1) / 50 = 0. Only the exact tag string below builds the
          // binding. Any other tag, even one from a similar layout, throws.
          case  LAYOUT_ACTIVITYCONTENTTAB: {
            if ("layout/activity_content_tab_0".equals(tag)) {
              return new ActivityContentTabBinding(component, view);
            }
            // The result of q_2.n, given this fixed text and the received tag, becomes the
            // exception message. Each case puts its own layout name in that text, so a failure
            // points to one layout.
            throw new IllegalArgumentException(q_2.n("The tag for activity_content_tab is invalid. Received: ", tag));
          }
          // Id 2 in bucket 0. The check calls String.equals on the literal, so the match is exact
          // and case-sensitive, with no trimming.
          case  LAYOUT_ACTIVITYCREATEQUESTION: {
            if ("layout/activity_create_question_0".equals(tag)) {
              return new ActivityCreateQuestionBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for activity_create_question is invalid. Received: ", tag));
          }
          // Id 3. The binding built here is QuestionDetailBindingImpl, whose name differs from the
          // layout name. Find it through this case, not through the name.
          case  LAYOUT_ACTIVITYQUESTIONDETAIL: {
            if ("layout/activity_question_detail_0".equals(tag)) {
              return new QuestionDetailBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for activity_question_detail is invalid. Received: ", tag));
          }
          // Id 4, (4 - 1) / 50 = 0. Every call returns a new binding object; this mapper keeps no
          // cache.
          case  LAYOUT_ACTIVITYREPORT: {
            if ("layout/activity_report_0".equals(tag)) {
              return new ActivityReportBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for activity_report is invalid. Received: ", tag));
          }
          // Id 5. This layout and id 6 share most of their name, so their tag strings must stay
          // distinct for each case to match only its own layout.
          case  LAYOUT_ALBUMIMAGEATTACHMENTITEM: {
            if ("layout/album_image_attachment_item_0".equals(tag)) {
              return new AlbumImageAttachmentItemBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for album_image_attachment_item is invalid. Received: ", tag));
          }
          // Id 6. A view tagged for id 5 that reaches this case throws; it is not given the id 5
          // binding.
          case  LAYOUT_ALBUMIMAGEATTACHMENTVIEWPAGERITEM: {
            if ("layout/album_image_attachment_viewpager_item_0".equals(tag)) {
              return new AlbumImageAttachmentViewpagerItemBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for album_image_attachment_viewpager_item is invalid. Received: ", tag));
          }
          // Id 7. The layout name gives no hint that the class built is RecognitionCardBinding.
          // Renaming either side means editing this case.
          case  LAYOUT_DASHBOARDACTIVITYLAYOUT: {
            if ("layout/dashboard_activity_layout_0".equals(tag)) {
              return new RecognitionCardBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for dashboard_activity_layout is invalid. Received: ", tag));
          }
          // Id 8. The binding class is written with its full package name, so it needs no import.
          // The type built is CalriZoItemBindingImpl.
          case  LAYOUT_EXPERTISELISTITEM: {
            if ("layout/expertise_list_item_0".equals(tag)) {
              return new app.sfbinding.CalriZoItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for expertise_list_item is invalid. Received: ", tag));
          }
          // Id 9. The tag string keeps the layout's own spelling exactly. Changing the spelling in
          // only one place would break the match.
          case  LAYOUT_FRAGMENTADDEXPERTIES: {
            if ("layout/fragment_add_experties_0".equals(tag)) {
              return new FragmentAddExpertiesBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for fragment_add_experties is invalid. Received: ", tag));
          }
          // Id 10 in bucket 0. As in every case, the result is a match or a throw; nothing inside
          // a case returns null.
          case  LAYOUT_FRAGMENTAISERA: {
            if ("layout/fragment_aisera_0".equals(tag)) {
              return new FragmentAiseraBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for fragment_aisera is invalid. Received: ", tag));
          }
          // Id 11, (11 - 1) / 50 = 0. There is a single tag variant, so only one string is tested.
          case  LAYOUT_FRAGMENTCOMPANYVALUE: {
            if ("layout/fragment_company_value_0".equals(tag)) {
              return new FragmentCompanyValueBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for fragment_company_value is invalid. Received: ", tag));
          }
          // Id 12. The tag checked here carries the layout's name, while the constant and the
          // binding class carry another name. The view's tag holds the layout name, so that is the
          // string that must match.
          case  LAYOUT_FRAGMENTCOVEOSEARCH: {
            if ("layout/fragment_garlanix_search_0".equals(tag)) {
              return new FragmentCoveoSearchBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for fragment_garlanix_search is invalid. Received: ", tag));
          }
          // Id 13. A wrong tag throws IllegalArgumentException, unlike the null-tag check above,
          // which throws a plain RuntimeException.
          case  LAYOUT_GLOBALSEARCHPEOPLEFRAGMENT: {
            if ("layout/global_search_people_fragment_0".equals(tag)) {
              return new GlobalSearchPeopleFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for global_search_people_fragment is invalid. Received: ", tag));
          }
          // Id 14 follows id 13 in the table, and both fall in bucket 0 because 13 / 50 = 0.
          case  LAYOUT_GLOBALSEARCHQUESTIONFRAGMENT: {
            if ("layout/global_search_question_fragment_0".equals(tag)) {
              return new GlobalSearchQuestionFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for global_search_question_fragment is invalid. Received: ", tag));
          }
          // Id 15 in bucket 0. It has one tag variant, and the same string is a key in
          // InnerLayoutIdLookup, so getLayoutId maps it back to this layout.
          case  LAYOUT_PEERAWARDWRITECOMMENT: {
            if ("layout/peer_award_write_comment_0".equals(tag)) {
              return new PeerAwardWriteCommentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for peer_award_write_comment is invalid. Received: ", tag));
          }
          // Id 16. The tag keeps the layout's spelling letter for letter. The string in this case
          // and the key in InnerLayoutIdLookup must agree.
          case  LAYOUT_QUESDUBLICATESTRIPLAYOUT: {
            if ("layout/ques_dublicate_strip_layout_0".equals(tag)) {
              return new QuesDublicateStripLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for ques_dublicate_strip_layout is invalid. Received: ", tag));
          }
          // Id 17, (17 - 1) / 50 = 0. The binding class follows the layout name.
          case  LAYOUT_QUESTIONDETAILANSWERACTIONS: {
            if ("layout/question_detail_answer_actions_0".equals(tag)) {
              return new QuestionDetailAnswerActionsBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for question_detail_answer_actions is invalid. Received: ", tag));
          }
          // Id 18 is the first of four consecutive layouts whose names share one prefix. Each has
          // its own id and its own tag string.
          case  LAYOUT_RECOGNITIONHUBACTIVITY: {
            if ("layout/recognition_hub_activity_0".equals(tag)) {
              return new RecognitionHubActivityBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for recognition_hub_activity is invalid. Received: ", tag));
          }
          // Id 19. Its tag is a prefix of id 20's tag, but equals needs the whole string, so
          // neither case accepts the other's view.
          case  LAYOUT_RECOGNITIONHUBDASHBOARD: {
            if ("layout/recognition_hub_dashboard_0".equals(tag)) {
              return new RecognitionHubDashboardBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for recognition_hub_dashboard is invalid. Received: ", tag));
          }
          // Id 20, (20 - 1) / 50 = 0. Only its own full tag string matches.
          case  LAYOUT_RECOGNITIONHUBDASHBOARDNOMINATION: {
            if ("layout/recognition_hub_dashboard_nomination_0".equals(tag)) {
              return new RecognitionHubDashboardNominationBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for recognition_hub_dashboard_nomination is invalid. Received: ", tag));
          }
          // Id 21, the last of the four layouts that share this prefix. A mismatch throws with
          // this layout's name in the message.
          case  LAYOUT_RECOGNITIONHUBPEERAWARDDETAIL: {
            if ("layout/recognition_hub_peer_award_detail_0".equals(tag)) {
              return new RecognitionHubPeerAwardDetailBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for recognition_hub_peer_award_detail is invalid. Received: ", tag));
          }
          // Id 22. It builds AlbumBindingImpl, a class whose name does not follow the layout name.
          case  LAYOUT_SFACTIVITYALBUMATTACHMENT: {
            if ("layout/sf_activity_album_attachment_0".equals(tag)) {
              return new AlbumBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_album_attachment is invalid. Received: ", tag));
          }
          // Id 23, (23 - 1) / 50 = 0. It has a single tag variant and builds a new binding per
          // call.
          case  LAYOUT_SFACTIVITYFAVOURITES: {
            if ("layout/sf_activity_favourites_0".equals(tag)) {
              return new SfActivityFavouritesBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_favourites is invalid. Received: ", tag));
          }
          // Id 24 in bucket 0. The tag must match exactly.
          case  LAYOUT_SFACTIVITYFULLSCREENVIEW: {
            if ("layout/sf_activity_fullscreen_view_0".equals(tag)) {
              return new SfActivityFullscreenViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_fullscreen_view is invalid. Received: ", tag));
          }
          // Id 25. It builds HomeShowAllBindingImpl, which lives in a different package from most
          // bindings in this file.
          case  LAYOUT_SFACTIVITYHOMESHOWALL: {
            if ("layout/sf_activity_home_show_all_0".equals(tag)) {
              return new HomeShowAllBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_home_show_all is invalid. Received: ", tag));
          }
          // Id 26, (26 - 1) / 50 = 0. It has one tag variant, and any other tag throws.
          case  LAYOUT_SFACTIVITYKALTURAVIDEO: {
            if ("layout/sf_activity_kaltura_video_0".equals(tag)) {
              return new SfActivityKalturaVideoBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_kaltura_video is invalid. Received: ", tag));
          }
          // Id 27 in bucket 0. component is passed to the binding's constructor as received.
          case  LAYOUT_SFACTIVITYLEFTPEOPLEDRAWER: {
            if ("layout/sf_activity_left_people_drawer_0".equals(tag)) {
              return new SfActivityLeftPeopleDrawerBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_left_people_drawer is invalid. Received: ", tag));
          }
          // Id 28, (28 - 1) / 50 = 0. The binding class follows the layout name.
          case  LAYOUT_SFACTIVITYLOGIN: {
            if ("layout/sf_activity_login_0".equals(tag)) {
              return new SfActivityLoginBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_login is invalid. Received: ", tag));
          }
          // Id 29 in bucket 0. A view whose tag was set to anything but this string ends in
          // IllegalArgumentException.
          case  LAYOUT_SFACTIVITYMAINTENANCEMODE: {
            if ("layout/sf_activity_maintenance_mode_0".equals(tag)) {
              return new SfActivityMaintenanceModeBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_maintenance_mode is invalid. Received: ", tag));
          }
          // Id 30, (30 - 1) / 50 = 0. Its tag string is also a key in InnerLayoutIdLookup.
          case  LAYOUT_SFACTIVITYSITEDASHBOARD: {
            if ("layout/sf_activity_site_dashboard_0".equals(tag)) {
              return new SfActivitySiteDashboardBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_site_dashboard is invalid. Received: ", tag));
          }
          // Id 31 in bucket 0. It has one tag variant.
          case  LAYOUT_SFACTIVITYSOCIALCAMPAIGNLISTING: {
            if ("layout/sf_activity_social_campaign_listing_0".equals(tag)) {
              return new SfActivitySocialCampaignListingBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_activity_social_campaign_listing is invalid. Received: ", tag));
          }
          // Id 32. It builds AlbumItemBindingImpl, whose name does not follow the layout name.
          case  LAYOUT_SFALBUMADAPTERVIDEOSPHOTOS: {
            if ("layout/sf_album_adapter_videos_photos_0".equals(tag)) {
              return new AlbumItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_album_adapter_videos_photos is invalid. Received: ", tag));
          }
          // Id 33, (33 - 1) / 50 = 0. Only the exact tag builds a binding.
          case  LAYOUT_SFALERTTERMS: {
            if ("layout/sf_alert_terms_0".equals(tag)) {
              return new SfAlertTermsBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_alert_terms is invalid. Received: ", tag));
          }
          // Id 34 in bucket 0. This layout's name is close to id 58's, but the two have different
          // tag strings and separate cases.
          case  LAYOUT_SFAPPSFRAGMENT: {
            if ("layout/sf_apps_fragment_0".equals(tag)) {
              return new SfAppsFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_apps_fragment is invalid. Received: ", tag));
          }
          // Id 35, (35 - 1) / 50 = 0. It has a single tag variant.
          case  LAYOUT_SFATTACHMENTBOTTOMLAYOUT: {
            if ("layout/sf_attachment_bottom_layout_0".equals(tag)) {
              return new SfAttachmentBottomLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_attachment_bottom_layout is invalid. Received: ", tag));
          }
          // Id 36 in bucket 0. A mismatch throws rather than falling through to id 37.
          case  LAYOUT_SFATTACHMENTSPREVIEWLAYOUT: {
            if ("layout/sf_attachments_preview_layout_0".equals(tag)) {
              return new SfAttachmentsPreviewLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_attachments_preview_layout is invalid. Received: ", tag));
          }
          // Id 37. It builds QuestionItemBindingImpl, a class whose name does not follow the
          // layout name.
          case  LAYOUT_SFAUTOCOMPLETEQUESTIONLIST: {
            if ("layout/sf_autocomplete_question_list_0".equals(tag)) {
              return new QuestionItemBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_autocomplete_question_list is invalid. Received: ", tag));
          }
          // Id 38. It builds PeerAwardItemBinding, whose name does not follow the layout name.
          case  LAYOUT_SFAWARDLAYOUT: {
            if ("layout/sf_award_layout_0".equals(tag)) {
              return new PeerAwardItemBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_award_layout is invalid. Received: ", tag));
          }
          // Id 39. Its tag and id 40's tag differ in the middle, so each case accepts only its
          // own.
          case  LAYOUT_SFAWARENESSCHECKANSWERLAYOUT: {
            if ("layout/sf_awareness_check_answer_layout_0".equals(tag)) {
              return new SfAwarenessCheckAnswerLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_awareness_check_answer_layout is invalid. Received: ", tag));
          }
          // Id 40, (40 - 1) / 50 = 0. It builds a new binding per call.
          case  LAYOUT_SFAWARENESSCHECKSINGLEANSWERLAYOUT: {
            if ("layout/sf_awareness_check_single_answer_layout_0".equals(tag)) {
              return new SfAwarenessCheckSingleAnswerLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_awareness_check_single_answer_layout is invalid. Received: ", tag));
          }
          // Id 41 in bucket 0. The tag keeps the layout's own spelling.
          case  LAYOUT_SFCAROUSALRECYCLERVIEW: {
            if ("layout/sf_carousal_recycler_view_0".equals(tag)) {
              return new SfCarousalRecyclerViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_carousal_recycler_view is invalid. Received: ", tag));
          }
          // Id 42, (42 - 1) / 50 = 0. It has one tag variant, and any other tag throws.
          case  LAYOUT_SFCONFLUENCEFILEADAPTERROW: {
            if ("layout/sf_confluence_file_adapter_row_0".equals(tag)) {
              return new SfConfluenceFileAdapterRowBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_confluence_file_adapter_row is invalid. Received: ", tag));
          }
          // Id 43. The sw600dp tag is tested first and the default tag second. The two strings
          // differ, so the order changes only how many comparisons run, not the result.
          case  LAYOUT_SFCONTENTADAPTERLAYOUTNEWDESIGN: {
            // A view inflated from the sw600dp file carries this tag and gets the tablet binding
            // class.
            if ("layout-sw600dp/sf_content_adapter_layout_newdesign_0".equals(tag)) {
              return new SfContentAdapterLayoutNewdesignTabletBinding(component, view);
            }
            // Otherwise the default file's tag gives the phone binding class. Any other tag means
            // the view came from neither file and throws below.
            if ("layout/sf_content_adapter_layout_newdesign_0".equals(tag)) {
              return new SfContentAdapterLayoutNewdesignBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_content_adapter_layout_newdesign is invalid. Received: ", tag));
          }
          // Id 44, (44 - 1) / 50 = 0. It has a single tag variant.
          case  LAYOUT_SFCONTENTDETAILCOMPREHENSIONCHECKLAYOUT: {
            if ("layout/sf_content_detail_comprehension_check_layout_0".equals(tag)) {
              return new SfContentDetailComprehensionCheckLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_content_detail_comprehension_check_layout is invalid. Received: ", tag));
          }
          // Id 45 in bucket 0. The binding class follows the layout name.
          case  LAYOUT_SFCONTENTLISTFRAGMENT: {
            if ("layout/sf_content_list_fragment_0".equals(tag)) {
              return new SfContentListFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_content_list_fragment is invalid. Received: ", tag));
          }
          // Id 46, (46 - 1) / 50 = 0. Only the exact tag matches.
          case  LAYOUT_SFCONTENTMODERATIONREPORTBOTTOMSHEET: {
            if ("layout/sf_content_moderation_report_bottomsheet_0".equals(tag)) {
              return new SfContentModerationReportBottomsheetBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_content_moderation_report_bottomsheet is invalid. Received: ", tag));
          }
          // Id 47 in bucket 0. The layout name runs two words together, and the tag string must
          // keep that form.
          case  LAYOUT_SFCONTENTONBOARDINGFRAGMENT: {
            if ("layout/sf_contentonboarding_fragment_0".equals(tag)) {
              return new SfContentonboardingFragmentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_contentonboarding_fragment is invalid. Received: ", tag));
          }
          // Id 48, (48 - 1) / 50 = 0. It has one tag variant.
          case  LAYOUT_SFDIDYOUMEANTOPTABLAYOUT: {
            if ("layout/sf_did_you_mean_top_tab_layout_0".equals(tag)) {
              return new SfDidYouMeanTopTabLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_did_you_mean_top_tab_layout is invalid. Received: ", tag));
          }
          // Id 49, 48 / 50 = 0. A mismatch throws with this layout's name in the message.
          case  LAYOUT_SFEMPTYVIEW: {
            if ("layout/sf_empty_view_0".equals(tag)) {
              return new SfEmptyViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_empty_view is invalid. Received: ", tag));
          }
          // Id 50, the last case of bucket 0, since 49 / 50 = 0. The next id, 51, goes to the
          // second switch.
          case  LAYOUT_SFERRORLAYOUT: {
            if ("layout/sf_error_layout_0".equals(tag)) {
              return new SfErrorLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_error_layout is invalid. Received: ", tag));
          }
        }
        // Reached only by an id from 1 to 50 that has no case here. Every declared id in that
        // range has one, so this null appears only if a table entry is added without a case.
        return null;
      }
      // Bucket 1 covers ids 51 to 100. For id 64, (64 - 1) / 50 = 1.
      if(methodIndex == 1) {
        // Same shape as the first switch: a matching tag builds the binding and any other tag
        // throws.
        switch(localizedLayoutId) {
          // Id 51, the first in bucket 1: 50 / 50 = 1.
          case  LAYOUT_SFFAVOURITESFILESADAPTERROW: {
            if ("layout/sf_favourites_files_adapter_row_0".equals(tag)) {
              return new SfFavouritesFilesAdapterRowBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_favourites_files_adapter_row is invalid. Received: ", tag));
          }
          // Id 52, (52 - 1) / 50 = 1. It has a single tag variant.
          case  LAYOUT_SFFEEDIMAGESVIDEOLAYOUT: {
            if ("layout/sf_feed_images_videolayout_0".equals(tag)) {
              return new SfFeedImagesVideolayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_feed_images_videolayout is invalid. Received: ", tag));
          }
          // Id 53 in bucket 1. It builds a new binding per call.
          case  LAYOUT_SFFEEDPOSTOPTION: {
            if ("layout/sf_feed_post_option_0".equals(tag)) {
              return new SfFeedPostOptionBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_feed_post_option is invalid. Received: ", tag));
          }
          // Id 54, (54 - 1) / 50 = 1. Only the exact tag matches.
          case  LAYOUT_SFFEEDBACKRESULTVIEW: {
            if ("layout/sf_feedback_result_view_0".equals(tag)) {
              return new SfFeedbackResultViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_feedback_result_view is invalid. Received: ", tag));
          }
          // Id 55. Its tag shares a prefix with id 56's, but equals compares the full string.
          case  LAYOUT_SFFILEDETAILEDITDETAIL: {
            if ("layout/sf_file_detail_edit_detail_0".equals(tag)) {
              return new SfFileDetailEditDetailBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_file_detail_edit_detail is invalid. Received: ", tag));
          }
          // Id 56 in bucket 1. A mismatch throws rather than trying id 55's tag.
          case  LAYOUT_SFFILEDETAILEXTERNAL: {
            if ("layout/sf_file_detail_external_0".equals(tag)) {
              return new SfFileDetailExternalBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_file_detail_external is invalid. Received: ", tag));
          }
          // Id 57, (57 - 1) / 50 = 1. The binding class follows the layout name.
          case  LAYOUT_SFFILESFEEDLAYOUT: {
            if ("layout/sf_files_feed_layout_0".equals(tag)) {
              return new SfFilesFeedLayoutBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_files_feed_layout is invalid. Received: ", tag));
          }
          // Id 58. It builds PullRefreshBinding, a name unrelated to the layout name. Its tag also
          // differs from id 59's only by a suffix.
          case  LAYOUT_SFFRAGMENTAPPS: {
            if ("layout/sf_fragment_apps_0".equals(tag)) {
              return new PullRefreshBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_apps is invalid. Received: ", tag));
          }
          // Id 59, (59 - 1) / 50 = 1. Only the adapter tag matches here.
          case  LAYOUT_SFFRAGMENTAPPSADAPTER: {
            if ("layout/sf_fragment_apps_adapter_0".equals(tag)) {
              return new SfFragmentAppsAdapterBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_apps_adapter is invalid. Received: ", tag));
          }
          // Id 60 in bucket 1. It has one tag variant.
          case  LAYOUT_SFFRAGMENTAUTOCOMPLETESEARCH: {
            if ("layout/sf_fragment_auto_complete_search_0".equals(tag)) {
              return new SfFragmentAutoCompleteSearchBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_auto_complete_search is invalid. Received: ", tag));
          }
          // Id 61 is the first of five layouts that share one listing prefix. Its tag is the
          // shortest of the five, and equals keeps it from matching the longer ones.
          case  LAYOUT_SFFRAGMENTCOMMONLISTING: {
            if ("layout/sf_fragment_common_listing_0".equals(tag)) {
              return new SfFragmentCommonListingBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_common_listing is invalid. Received: ", tag));
          }
          // Id 62, (62 - 1) / 50 = 1. It is the second of the five layouts with the listing
          // prefix.
          case  LAYOUT_SFFRAGMENTCOMMONLISTINGCONTENT: {
            if ("layout/sf_fragment_common_listing_content_0".equals(tag)) {
              return new SfFragmentCommonListingContentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_common_listing_content is invalid. Received: ", tag));
          }
          // Id 63 in bucket 1. Only the files tag matches.
          case  LAYOUT_SFFRAGMENTCOMMONLISTINGFILES: {
            if ("layout/sf_fragment_common_listing_files_0".equals(tag)) {
              return new SfFragmentCommonListingFilesBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_common_listing_files is invalid. Received: ", tag));
          }
          // Id 64. It builds FragmentPeopleBindingImpl, whose name does not follow the layout
          // name.
          case  LAYOUT_SFFRAGMENTCOMMONLISTINGPEOPLE: {
            if ("layout/sf_fragment_common_listing_people_0".equals(tag)) {
              return new FragmentPeopleBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_common_listing_people is invalid. Received: ", tag));
          }
          // Id 65, the last of the five listing layouts, with (65 - 1) / 50 = 1.
          case  LAYOUT_SFFRAGMENTCOMMONLISTINGVIDEO: {
            if ("layout/sf_fragment_common_listing_video_0".equals(tag)) {
              return new SfFragmentCommonListingVideoBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_common_listing_video is invalid. Received: ", tag));
          }
          // Id 66 opens a run of content-prefixed layouts, ids 66 to 79. Each has its own tag.
          case  LAYOUT_SFFRAGMENTCONTENTALBUMLIST: {
            if ("layout/sf_fragment_content_album_list_0".equals(tag)) {
              return new SfFragmentContentAlbumListBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_album_list is invalid. Received: ", tag));
          }
          // Id 67, (67 - 1) / 50 = 1. It has a single tag variant.
          case  LAYOUT_SFFRAGMENTCONTENTAPPROVEREJECT: {
            if ("layout/sf_fragment_content_approve_reject_0".equals(tag)) {
              return new SfFragmentContentApproveRejectBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_approve_reject is invalid. Received: ", tag));
          }
          // Id 68 in bucket 1. A mismatch throws with this layout's name in the message.
          case  LAYOUT_SFFRAGMENTCONTENTATTACHEDFILESLIST: {
            if ("layout/sf_fragment_content_attached_files_list_0".equals(tag)) {
              return new SfFragmentContentAttachedFilesListBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_attached_files_list is invalid. Received: ", tag));
          }
          // Id 69. Its tag is distinct from the mustread bottombar tag of id 71, so the two never
          // cross.
          case  LAYOUT_SFFRAGMENTCONTENTBOTTOMBAR: {
            if ("layout/sf_fragment_content_bottombar_0".equals(tag)) {
              return new SfFragmentContentBottombarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_bottombar is invalid. Received: ", tag));
          }
          // Id 70, (70 - 1) / 50 = 1. Only the exact tag builds a binding.
          case  LAYOUT_SFFRAGMENTCONTENTFILES: {
            if ("layout/sf_fragment_content_files_0".equals(tag)) {
              return new SfFragmentContentFilesBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_files is invalid. Received: ", tag));
          }
          // Id 71 in bucket 1. This tag and id 72's differ only in their last word.
          case  LAYOUT_SFFRAGMENTCONTENTMUSTREADBOTTOMBAR: {
            if ("layout/sf_fragment_content_mustread_bottombar_0".equals(tag)) {
              return new SfFragmentContentMustreadBottombarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_mustread_bottombar is invalid. Received: ", tag));
          }
          // Id 72, (72 - 1) / 50 = 1. It builds a new binding per call.
          case  LAYOUT_SFFRAGMENTCONTENTMUSTREADTOPBAR: {
            if ("layout/sf_fragment_content_mustread_topbar_0".equals(tag)) {
              return new SfFragmentContentMustreadTopbarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_mustread_topbar is invalid. Received: ", tag));
          }
          // Id 73 in bucket 1. It has one tag variant.
          case  LAYOUT_SFFRAGMENTCONTENTREJECTEDTOPBAR: {
            if ("layout/sf_fragment_content_rejected_topbar_0".equals(tag)) {
              return new SfFragmentContentRejectedTopbarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_rejected_topbar is invalid. Received: ", tag));
          }
          // Id 74. The tag keeps the layout's own spelling, and the key in InnerLayoutIdLookup
          // must match it letter for letter.
          case  LAYOUT_SFFRAGMENTCONTENTRELEATEDCONTENT: {
            if ("layout/sf_fragment_content_releated_content_0".equals(tag)) {
              return new SfFragmentContentReleatedContentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_releated_content is invalid. Received: ", tag));
          }
          // Id 75, (75 - 1) / 50 = 1. The binding class follows the layout name.
          case  LAYOUT_SFFRAGMENTCONTENTSENTIMENTFEEDBACK: {
            if ("layout/sf_fragment_content_sentiment_feedback_0".equals(tag)) {
              return new SfFragmentContentSentimentFeedbackBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_sentiment_feedback is invalid. Received: ", tag));
          }
          // Id 76 in bucket 1. Only the exact tag matches.
          case  LAYOUT_SFFRAGMENTCONTENTTITLEBAR: {
            if ("layout/sf_fragment_content_titlebar_0".equals(tag)) {
              return new SfFragmentContentTitlebarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_titlebar is invalid. Received: ", tag));
          }
          // Id 77, (77 - 1) / 50 = 1. A mismatch throws.
          case  LAYOUT_SFFRAGMENTCONTENTTOOLBAR: {
            if ("layout/sf_fragment_content_toolbar_0".equals(tag)) {
              return new SfFragmentContentToolbarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_toolbar is invalid. Received: ", tag));
          }
          // Id 78 in bucket 1. It has a single tag variant.
          case  LAYOUT_SFFRAGMENTCONTENTTOPICS: {
            if ("layout/sf_fragment_content_topics_0".equals(tag)) {
              return new SfFragmentContentTopicsBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_topics is invalid. Received: ", tag));
          }
          // Id 79, the last of the content-prefixed run, with (79 - 1) / 50 = 1.
          case  LAYOUT_SFFRAGMENTCONTENTVALIDATION: {
            if ("layout/sf_fragment_content_validation_0".equals(tag)) {
              return new SfFragmentContentValidationBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_content_validation is invalid. Received: ", tag));
          }
          // Id 80. It builds CreateRecognitionFragmentBindingImpl, whose name reorders the
          // layout's words.
          case  LAYOUT_SFFRAGMENTCREATERECOGNITION: {
            if ("layout/sf_fragment_create_recognition_0".equals(tag)) {
              return new CreateRecognitionFragmentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_create_recognition is invalid. Received: ", tag));
          }
          // Id 81, (81 - 1) / 50 = 1. It has one tag variant.
          case  LAYOUT_SFFRAGMENTDASHBOARDLATEST: {
            if ("layout/sf_fragment_dashboard_latest_0".equals(tag)) {
              return new SfFragmentDashboardLatestBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_dashboard_latest is invalid. Received: ", tag));
          }
          // Id 82 in bucket 1. The binding class follows the layout name.
          case  LAYOUT_SFFRAGMENTENTERPRISESEARCH: {
            if ("layout/sf_fragment_enterprise_search_0".equals(tag)) {
              return new SfFragmentEnterpriseSearchBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_enterprise_search is invalid. Received: ", tag));
          }
          // Id 83 opens seven event layouts, ids 83 to 89. Their tags share a prefix, and each
          // case accepts only its full string.
          case  LAYOUT_SFFRAGMENTEVENTAUTHORORGANIZERS: {
            if ("layout/sf_fragment_event_author_organizers_0".equals(tag)) {
              return new SfFragmentEventAuthorOrganizersBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_author_organizers is invalid. Received: ", tag));
          }
          // Id 84. Its tag is a prefix of id 85's tag, but equals needs the whole string, so a
          // view for id 85 is not taken here.
          case  LAYOUT_SFFRAGMENTEVENTDETAIL: {
            if ("layout/sf_fragment_event_detail_0".equals(tag)) {
              return new SfFragmentEventDetailBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_detail is invalid. Received: ", tag));
          }
          // Id 85, (85 - 1) / 50 = 1. Only the detail view tag matches.
          case  LAYOUT_SFFRAGMENTEVENTDETAILVIEW: {
            if ("layout/sf_fragment_event_detail_view_0".equals(tag)) {
              return new SfFragmentEventDetailViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_detail_view is invalid. Received: ", tag));
          }
          // Id 86. Its tag differs from id 88's, which also holds the word location.
          case  LAYOUT_SFFRAGMENTEVENTLOCATION: {
            if ("layout/sf_fragment_event_location_0".equals(tag)) {
              return new SfFragmentEventLocationBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_location is invalid. Received: ", tag));
          }
          // Id 87, (87 - 1) / 50 = 1. It has a single tag variant.
          case  LAYOUT_SFFRAGMENTEVENTRSVP: {
            if ("layout/sf_fragment_event_rsvp_0".equals(tag)) {
              return new SfFragmentEventRsvpBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_rsvp is invalid. Received: ", tag));
          }
          // Id 88 in bucket 1. A mismatch throws with this layout's name in the message.
          case  LAYOUT_SFFRAGMENTEVENTTIMELOCATION: {
            if ("layout/sf_fragment_event_time_location_0".equals(tag)) {
              return new SfFragmentEventTimeLocationBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_time_location is invalid. Received: ", tag));
          }
          // Id 89, the last of the event layouts, with (89 - 1) / 50 = 1.
          case  LAYOUT_SFFRAGMENTEVENTTITLEBAR: {
            if ("layout/sf_fragment_event_titlebar_0".equals(tag)) {
              return new SfFragmentEventTitlebarBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_event_titlebar is invalid. Received: ", tag));
          }
          // Id 90. It builds FavoriteContentBindingImpl, which is imported from another package
          // like the other renamed classes.
          case  LAYOUT_SFFRAGMENTFAVORITECONTENT: {
            if ("layout/sf_fragment_favorite_content_0".equals(tag)) {
              return new FavoriteContentBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_favorite_content is invalid. Received: ", tag));
          }
          // Id 91, (91 - 1) / 50 = 1. It has one tag variant.
          case  LAYOUT_SFFRAGMENTGLOBALSEARCHTOP: {
            if ("layout/sf_fragment_global_search_top_0".equals(tag)) {
              return new SfFragmentGlobalSearchTopBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_global_search_top is invalid. Received: ", tag));
          }
          // Id 92. It builds HireAndCelebrationBindingImpl, which drops the layout's prefix.
          case  LAYOUT_SFFRAGMENTHIREANDCELEBRATION: {
            if ("layout/sf_fragment_hire_and_celebration_0".equals(tag)) {
              return new HireAndCelebrationBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_hire_and_celebration is invalid. Received: ", tag));
          }
          // Id 93, (93 - 1) / 50 = 1. Only the exact tag matches.
          case  LAYOUT_SFFRAGMENTLAUNCHPADPARENT: {
            if ("layout/sf_fragment_launchpad_parent_0".equals(tag)) {
              return new SfFragmentLaunchpadParentBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_launchpad_parent is invalid. Received: ", tag));
          }
          // Id 94. Its tag is a prefix of id 95's tag, so exact equality is what separates the two
          // cases.
          case  LAYOUT_SFFRAGMENTLINKS: {
            if ("layout/sf_fragment_links_0".equals(tag)) {
              return new SfFragmentLinksBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_links is invalid. Received: ", tag));
          }
          // Id 95 in bucket 1. It builds a new binding per call.
          case  LAYOUT_SFFRAGMENTLINKSADAPTER: {
            if ("layout/sf_fragment_links_adapter_0".equals(tag)) {
              return new SfFragmentLinksAdapterBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_links_adapter is invalid. Received: ", tag));
          }
          // Id 96, (96 - 1) / 50 = 1. It has a single tag variant.
          case  LAYOUT_SFFRAGMENTNEWSLETTER: {
            if ("layout/sf_fragment_newsletter_0".equals(tag)) {
              return new SfFragmentNewsletterBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_newsletter is invalid. Received: ", tag));
          }
          // Id 97. Its tag is a prefix of id 98's tag, and only a full match builds this binding.
          case  LAYOUT_SFFRAGMENTPAGEDETAIL: {
            if ("layout/sf_fragment_page_detail_0".equals(tag)) {
              return new SfFragmentPageDetailBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_page_detail is invalid. Received: ", tag));
          }
          // Id 98, (98 - 1) / 50 = 1. Only the detail view tag matches.
          case  LAYOUT_SFFRAGMENTPAGEDETAILVIEW: {
            if ("layout/sf_fragment_page_detail_view_0".equals(tag)) {
              return new SfFragmentPageDetailViewBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_page_detail_view is invalid. Received: ", tag));
          }
          // Id 99 in bucket 1. A mismatch throws.
          case  LAYOUT_SFFRAGMENTQUESSELECTSITE: {
            if ("layout/sf_fragment_ques_select_site_0".equals(tag)) {
              return new SfFragmentQuesSelectSiteBinding(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_ques_select_site is invalid. Received: ", tag));
          }
          // Id 100, the last in bucket 1: 99 / 50 = 1. It builds QuestionListBindingImpl, whose
          // name does not follow the layout name.
          case  LAYOUT_SFFRAGMENTQUESTIONLIST: {
            if ("layout/sf_fragment_question_list_0".equals(tag)) {
              return new QuestionListBindingImpl(component, view);
            }
            throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_question_list is invalid. Received: ", tag));
          }
        }
        // Same role as the null above, for an id from 51 to 100 that has no case.
        return null;
      }
      // Buckets 2 to 4 go to helper methods that take the tag already read here, which keeps each
      // switch to at most 50 cases.
      if(methodIndex == 2) {
        // Ids 101 to 150. For id 133, 132 / 50 = 2.
        return getDataBinderForLayouts101To150(component, view, localizedLayoutId, tag);
      }
      // Ids 151 to 200. For id 160, 159 / 50 = 3.
      if(methodIndex == 3) {
        return getDataBinderForLayouts151To200(component, view, localizedLayoutId, tag);
      }
      // Ids 201 to 243. For id 243, 242 / 50 = 4, the highest bucket tested.
      if(methodIndex == 4) {
        return getDataBinderForLayouts201To243(component, view, localizedLayoutId, tag);
      }
    }
    // Reached when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP, or when a positive id falls in
    // a bucket above 4, which no current id does.
    return null;
  }

  /**
   * Overload for a layout made of several root views. It returns null for an empty array and
   * otherwise checks only the first view's tag. No path builds a binding: every path returns null,
   * except a known layout whose first view has no tag, which throws.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the read of views[0] below: an empty array gives null before any lookup.
    if(views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, giving 0 for layouts not handled here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the rest of the array is never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Both the known and the unknown layout end here, so this overload returns no binding for any
    // layout.
    return null;
  }

  /**
   * Handles ids 101 to 150 for getDataBinder, which has already checked that the tag is not null.
   * It returns a binding when the tag matches, throws on a mismatch, and returns null for an id
   * outside its range.
   */
  public final ViewDataBinding getDataBinderForLayouts101To150(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Ids arrive already bucketed, so only cases 101 to 150 can match. Any other id reaches the
    // null at the end.
    switch(localizedLayoutId) {
      // Id 101, the first of this helper: (101 - 1) / 50 = 2 in getDataBinder sends it here.
      case  LAYOUT_SFFRAGMENTRECOGNITIONPOST: {
        if ("layout/sf_fragment_recognition_post_0".equals(tag)) {
          return new SfFragmentRecognitionPostBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_recognition_post is invalid. Received: ", tag));
      }
      // Id 102. Its tag is a prefix of many longer tags, but exact equality keeps it from matching
      // them.
      case  LAYOUT_SFFRAGMENTSEARCH: {
        if ("layout/sf_fragment_search_0".equals(tag)) {
          return new SfFragmentSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_search is invalid. Received: ", tag));
      }
      // Id 103, bucket 2. It has a single tag variant.
      case  LAYOUT_SFFRAGMENTSELECTAWARD: {
        if ("layout/sf_fragment_select_award_0".equals(tag)) {
          return new SfFragmentSelectAwardBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_select_award is invalid. Received: ", tag));
      }
      // Id 104 opens the site run, ids 104 to 115. Each case accepts only its own full tag.
      case  LAYOUT_SFFRAGMENTSITEABOUTINFO: {
        if ("layout/sf_fragment_site_about_info_0".equals(tag)) {
          return new SfFragmentSiteAboutInfoBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_about_info is invalid. Received: ", tag));
      }
      // Id 105, (105 - 1) / 50 = 2. Only the exact tag matches.
      case  LAYOUT_SFFRAGMENTSITECATEGORIES: {
        if ("layout/sf_fragment_site_categories_0".equals(tag)) {
          return new SfFragmentSiteCategoriesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_categories is invalid. Received: ", tag));
      }
      // Id 106. Its tag differs from id 107's only in the last word.
      case  LAYOUT_SFFRAGMENTSITEDASHBOARDCONTENT: {
        if ("layout/sf_fragment_site_dashboard_content_0".equals(tag)) {
          return new SfFragmentSiteDashboardContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_dashboard_content is invalid. Received: ", tag));
      }
      // Id 107, bucket 2. A mismatch throws with this layout's name in the message.
      case  LAYOUT_SFFRAGMENTSITEDASHBOARDFILE: {
        if ("layout/sf_fragment_site_dashboard_file_0".equals(tag)) {
          return new SfFragmentSiteDashboardFileBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_dashboard_file is invalid. Received: ", tag));
      }
      // Id 108, (108 - 1) / 50 = 2. It builds a new binding per call.
      case  LAYOUT_SFFRAGMENTSITEFEATURED: {
        if ("layout/sf_fragment_site_featured_0".equals(tag)) {
          return new SfFragmentSiteFeaturedBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_featured is invalid. Received: ", tag));
      }
      // Id 109, bucket 2. It has one tag variant.
      case  LAYOUT_SFFRAGMENTSITEGRIDLIST: {
        if ("layout/sf_fragment_site_grid_list_0".equals(tag)) {
          return new SfFragmentSiteGridListBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_grid_list is invalid. Received: ", tag));
      }
      // Id 110, (110 - 1) / 50 = 2. The binding class follows the layout name.
      case  LAYOUT_SFFRAGMENTSITELISTING: {
        if ("layout/sf_fragment_site_listing_0".equals(tag)) {
          return new SfFragmentSiteListingBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_listing is invalid. Received: ", tag));
      }
      // Id 111. The tag joins two words with no underscore, and the key in InnerLayoutIdLookup has
      // the same form.
      case  LAYOUT_SFFRAGMENTSITEMYSITES: {
        if ("layout/sf_fragment_site_mysites_0".equals(tag)) {
          return new SfFragmentSiteMysitesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_mysites is invalid. Received: ", tag));
      }
      // Id 112, bucket 2. Like id 111, its tag runs two words together.
      case  LAYOUT_SFFRAGMENTSITEPOPULARSITES: {
        if ("layout/sf_fragment_site_popularsites_0".equals(tag)) {
          return new SfFragmentSitePopularsitesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_popularsites is invalid. Received: ", tag));
      }
      // Id 113. Its tag differs from id 164's tag, which shares the same final words.
      case  LAYOUT_SFFRAGMENTSITERECENTLYPUBLISHED: {
        if ("layout/sf_fragment_site_recently_published_0".equals(tag)) {
          return new SfFragmentSiteRecentlyPublishedBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_recently_published is invalid. Received: ", tag));
      }
      // Id 114, (114 - 1) / 50 = 2. It has a single tag variant.
      case  LAYOUT_SFFRAGMENTSITEREQUEST: {
        if ("layout/sf_fragment_site_request_0".equals(tag)) {
          return new SfFragmentSiteRequestBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_site_request is invalid. Received: ", tag));
      }
      // Id 115, the end of the site run. The layout's prefix says sites, plural, unlike ids 104 to
      // 114.
      case  LAYOUT_SFFRAGMENTSITESDASHBOARDABOUTSITES: {
        if ("layout/sf_fragment_sites_dashboard_about_sites_0".equals(tag)) {
          return new SfFragmentSitesDashboardAboutSitesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_sites_dashboard_about_sites is invalid. Received: ", tag));
      }
      // Id 116, bucket 2. Only the exact tag matches.
      case  LAYOUT_SFFRAGMENTTHANKSFEEDBACK: {
        if ("layout/sf_fragment_thanks_feedback_0".equals(tag)) {
          return new SfFragmentThanksFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_thanks_feedback is invalid. Received: ", tag));
      }
      // Id 117, (117 - 1) / 50 = 2. Its tag is distinct from id 96's, though both hold the word
      // newsletter.
      case  LAYOUT_SFFRAGMENTTOOLBARNEWSLETTER: {
        if ("layout/sf_fragment_toolbar_newsletter_0".equals(tag)) {
          return new SfFragmentToolbarNewsletterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_toolbar_newsletter is invalid. Received: ", tag));
      }
      // Id 118, bucket 2. It builds a new binding per call.
      case  LAYOUT_SFFRAGMENTUSERSELECTION: {
        if ("layout/sf_fragment_user_selection_0".equals(tag)) {
          return new SfFragmentUserSelectionBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_user_selection is invalid. Received: ", tag));
      }
      // Id 119, (119 - 1) / 50 = 2. It has one tag variant.
      case  LAYOUT_SFFRAGMENTVIDEOSEARCH: {
        if ("layout/sf_fragment_video_search_0".equals(tag)) {
          return new SfFragmentVideoSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_video_search is invalid. Received: ", tag));
      }
      // Id 120. Its tag differs from id 242's, which also holds the words write and question.
      case  LAYOUT_SFFRAGMENTWRITEQUESTION: {
        if ("layout/sf_fragment_write_question_0".equals(tag)) {
          return new SfFragmentWriteQuestionBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_fragment_write_question is invalid. Received: ", tag));
      }
      // Id 121, (121 - 1) / 50 = 2. The binding class follows the layout name.
      case  LAYOUT_SFGLOBALSEARCHFILESCOMMONFRAGMENT: {
        if ("layout/sf_global_search_files_common_fragment_0".equals(tag)) {
          return new SfGlobalSearchFilesCommonFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_global_search_files_common_fragment is invalid. Received: ", tag));
      }
      // Id 122, bucket 2. A mismatch throws.
      case  LAYOUT_SFHELPFEEDBACKACTIVITY: {
        if ("layout/sf_help_feedback_activity_0".equals(tag)) {
          return new SfHelpFeedbackActivityBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_help_feedback_activity is invalid. Received: ", tag));
      }
      // Id 123, (123 - 1) / 50 = 2. It has a single tag variant.
      case  LAYOUT_SFHOMENEWFRAGMENT: {
        if ("layout/sf_home_new_fragment_0".equals(tag)) {
          return new SfHomeNewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_home_new_fragment is invalid. Received: ", tag));
      }
      // Id 124, bucket 2. Only the exact tag matches.
      case  LAYOUT_SFITEMPROGRESSBAR: {
        if ("layout/sf_item_progress_bar_0".equals(tag)) {
          return new SfItemProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_item_progress_bar is invalid. Received: ", tag));
      }
      // Id 125, (125 - 1) / 50 = 2. It builds a new binding per call.
      case  LAYOUT_SFLATESTTAGLAYOUT: {
        if ("layout/sf_latest_tag_layout_0".equals(tag)) {
          return new SfLatestTagLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_latest_tag_layout is invalid. Received: ", tag));
      }
      // Id 126 is the first of three layouts that share the awareness prefix, ids 126 to 128. Each
      // has its own tag.
      case  LAYOUT_SFLAYOUTAWARENESSBOTTOMSHEET: {
        if ("layout/sf_layout_awareness_bottom_sheet_0".equals(tag)) {
          return new SfLayoutAwarenessBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_layout_awareness_bottom_sheet is invalid. Received: ", tag));
      }
      // Id 127, bucket 2. Only the submit loading tag matches here.
      case  LAYOUT_SFLAYOUTAWARENESSSUBMITLOADING: {
        if ("layout/sf_layout_awareness_submit_loading_0".equals(tag)) {
          return new SfLayoutAwarenessSubmitLoadingBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_layout_awareness_submit_loading is invalid. Received: ", tag));
      }
      // Id 128, the last of the three awareness layouts, with (128 - 1) / 50 = 2.
      case  LAYOUT_SFLAYOUTAWARENESSTHANKYOU: {
        if ("layout/sf_layout_awareness_thank_you_0".equals(tag)) {
          return new SfLayoutAwarenessThankYouBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_layout_awareness_thank_you is invalid. Received: ", tag));
      }
      // Id 129, bucket 2. It has one tag variant, distinct from id 24's fullscreen tag.
      case  LAYOUT_SFLAYOUTFULLSCREENIMAGE: {
        if ("layout/sf_layout_fullscreen_image_0".equals(tag)) {
          return new SfLayoutFullscreenImageBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_layout_fullscreen_image is invalid. Received: ", tag));
      }
      // Id 130, (130 - 1) / 50 = 2. Its tag differs from id 94's, though both name links.
      case  LAYOUT_SFLINKSFRAGMENT: {
        if ("layout/sf_links_fragment_0".equals(tag)) {
          return new SfLinksFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_links_fragment is invalid. Received: ", tag));
      }
      // Id 131. Its tag is a prefix of id 132's, and exact equality separates them.
      case  LAYOUT_SFLISTITEMAPPS: {
        if ("layout/sf_list_item_apps_0".equals(tag)) {
          return new SfListItemAppsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_apps is invalid. Received: ", tag));
      }
      // Id 132, bucket 2. Only the apps search tag matches.
      case  LAYOUT_SFLISTITEMAPPSSEARCH: {
        if ("layout/sf_list_item_apps_search_0".equals(tag)) {
          return new SfListItemAppsSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_apps_search is invalid. Received: ", tag));
      }
      // Id 133. It builds AwardItemBindingImpl, whose name does not follow the layout name.
      case  LAYOUT_SFLISTITEMAWARDS: {
        if ("layout/sf_list_item_awards_0".equals(tag)) {
          return new AwardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_awards is invalid. Received: ", tag));
      }
      // Id 134. The default tag is tested first and the sw600dp tag second. The order affects only
      // the number of comparisons.
      case  LAYOUT_SFLISTITEMCONTENT: {
        if ("layout/sf_list_item_content_0".equals(tag)) {
          return new SfListItemContentBinding(component, view);
        }
        if ("layout-sw600dp/sf_list_item_content_0".equals(tag)) {
          return new SfListItemContentTabletBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_content is invalid. Received: ", tag));
      }
      // Id 135. It has both default and sw600dp tags, tested default first, and each yields its
      // own binding class.
      case  LAYOUT_SFLISTITEMCONTENTONBOARDING: {
        if ("layout/sf_list_item_content_onboarding_0".equals(tag)) {
          return new SfListItemContentOnboardingBinding(component, view);
        }
        if ("layout-sw600dp/sf_list_item_content_onboarding_0".equals(tag)) {
          return new SfListItemContentOnboardingTabletBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_content_onboarding is invalid. Received: ", tag));
      }
      // Id 136. Here the sw600dp tag is tested first, the reverse of ids 134, 135 and 137. Because
      // the strings are distinct, the result is the same either way.
      case  LAYOUT_SFLISTITEMCONTENTTOPSEARCH: {
        if ("layout-sw600dp/sf_list_item_content_top_search_0".equals(tag)) {
          return new SfListItemContentTopSearchTabletBinding(component, view);
        }
        if ("layout/sf_list_item_content_top_search_0".equals(tag)) {
          return new SfListItemContentTopSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_content_top_search is invalid. Received: ", tag));
      }
      // Id 137. Default tag first, then sw600dp. Any third tag throws.
      case  LAYOUT_SFLISTITEMEVENTTOPSEARCH: {
        if ("layout/sf_list_item_event_top_search_0".equals(tag)) {
          return new SfListItemEventTopSearchBinding(component, view);
        }
        if ("layout-sw600dp/sf_list_item_event_top_search_0".equals(tag)) {
          return new SfListItemEventTopSearchTabletBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_event_top_search is invalid. Received: ", tag));
      }
      // Id 138. Its tag is a prefix of id 139's, so only a full match builds this binding.
      case  LAYOUT_SFLISTITEMFEEDRECOGNITION: {
        if ("layout/sf_list_item_feed_recognition_0".equals(tag)) {
          return new SfListItemFeedRecognitionBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_feed_recognition is invalid. Received: ", tag));
      }
      // Id 139, (139 - 1) / 50 = 2. Only the nomination tag matches.
      case  LAYOUT_SFLISTITEMFEEDRECOGNITIONNOMINATION: {
        if ("layout/sf_list_item_feed_recognition_nomination_0".equals(tag)) {
          return new SfListItemFeedRecognitionNominationBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_feed_recognition_nomination is invalid. Received: ", tag));
      }
      // Id 140, bucket 2. It has a single tag variant.
      case  LAYOUT_SFLISTITEMGLOBALSEARCHFILE: {
        if ("layout/sf_list_item_global_search_file_0".equals(tag)) {
          return new SfListItemGlobalSearchFileBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_global_search_file is invalid. Received: ", tag));
      }
      // Id 141 opens the home item run, ids 141 to 153. Each has its own tag.
      case  LAYOUT_SFLISTITEMHOMEBLANKVIEW: {
        if ("layout/sf_list_item_home_blank_view_0".equals(tag)) {
          return new SfListItemHomeBlankViewBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_blank_view is invalid. Received: ", tag));
      }
      // Id 142 is the first of five carousal layouts, ids 142 to 146. Their tags differ only in
      // their last words.
      case  LAYOUT_SFLISTITEMHOMECAROUSALMOBILESTANDARD: {
        if ("layout/sf_list_item_home_carousal_mobile_standard_0".equals(tag)) {
          return new SfListItemHomeCarousalMobileStandardBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_carousal_mobile_standard is invalid. Received: ", tag));
      }
      // Id 143, bucket 2. Only the tag ending in 25 before the suffix matches here.
      case  LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE25: {
        if ("layout/sf_list_item_home_carousal_tablet_showcase_25_0".equals(tag)) {
          return new SfListItemHomeCarousalTabletShowcase25Binding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_carousal_tablet_showcase_25 is invalid. Received: ", tag));
      }
      // Id 144. Its tag is a prefix of id 145's tag, and equals needs the whole string, so the two
      // cases never swap.
      case  LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE50: {
        if ("layout/sf_list_item_home_carousal_tablet_showcase_50_0".equals(tag)) {
          return new SfListItemHomeCarousalTabletShowcase50Binding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_carousal_tablet_showcase_50 is invalid. Received: ", tag));
      }
      // Id 145, (145 - 1) / 50 = 2. Its tag has the extra 2 segment that id 144's lacks.
      case  LAYOUT_SFLISTITEMHOMECAROUSALTABLETSHOWCASE502: {
        if ("layout/sf_list_item_home_carousal_tablet_showcase_50_2_0".equals(tag)) {
          return new SfListItemHomeCarousalTabletShowcase502Binding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_carousal_tablet_showcase_50_2 is invalid. Received: ", tag));
      }
      // Id 146, the last carousal layout, in bucket 2.
      case  LAYOUT_SFLISTITEMHOMECAROUSALTABLETSTANDARD: {
        if ("layout/sf_list_item_home_carousal_tablet_standard_0".equals(tag)) {
          return new SfListItemHomeCarousalTabletStandardBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_carousal_tablet_standard is invalid. Received: ", tag));
      }
      // Id 147, (147 - 1) / 50 = 2. It builds a layout-named class, unlike id 92, which shares the
      // words in another order.
      case  LAYOUT_SFLISTITEMHOMECELEBRATIONANDHIRE: {
        if ("layout/sf_list_item_home_celebration_and_hire_0".equals(tag)) {
          return new SfListItemHomeCelebrationAndHireBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_celebration_and_hire is invalid. Received: ", tag));
      }
      // Id 148. Its tag is a prefix of id 149's, so only the exact string matches here.
      case  LAYOUT_SFLISTITEMHOMECONTENT: {
        if ("layout/sf_list_item_home_content_0".equals(tag)) {
          return new SfListItemHomeContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_content is invalid. Received: ", tag));
      }
      // Id 149, bucket 2. Only the content tab tag matches.
      case  LAYOUT_SFLISTITEMHOMECONTENTTAB: {
        if ("layout/sf_list_item_home_content_tab_0".equals(tag)) {
          return new SfListItemHomeContentTabBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_content_tab is invalid. Received: ", tag));
      }
      // Id 150, the last of this helper: 149 / 50 = 2.
      case  LAYOUT_SFLISTITEMHOMELINKWITHIMAGES: {
        if ("layout/sf_list_item_home_link_with_images_0".equals(tag)) {
          return new SfListItemHomeLinkWithImagesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_link_with_images is invalid. Received: ", tag));
      }
    }
    // Hit only for an id outside 101 to 150, which getDataBinder never passes here.
    return null;
  }

  /**
   * Handles ids 151 to 200 with the tag getDataBinder already read and checked for null. Each case
   * returns a binding or throws, and an id outside the range gives null.
   */
  public static ViewDataBinding getDataBinderForLayouts151To200(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only cases 151 to 200 are present, so a misrouted id falls through to null, not to a wrong
    // binding.
    switch(localizedLayoutId) {
      // Id 151, the first of this helper: 150 / 50 = 3.
      case  LAYOUT_SFLISTITEMHOMELINKSWITHOUTIMAGE: {
        if ("layout/sf_list_item_home_links_without_image_0".equals(tag)) {
          return new SfListItemHomeLinksWithoutImageBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_links_without_image is invalid. Received: ", tag));
      }
      // Id 152, bucket 3. It has a single tag variant.
      case  LAYOUT_SFLISTITEMHOMEPEOPLECONTENT: {
        if ("layout/sf_list_item_home_people_content_0".equals(tag)) {
          return new SfListItemHomePeopleContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_people_content is invalid. Received: ", tag));
      }
      // Id 153, the last of the home item run, with (153 - 1) / 50 = 3.
      case  LAYOUT_SFLISTITEMHOMETILESITEGRID: {
        if ("layout/sf_list_item_home_tile_site_grid_0".equals(tag)) {
          return new SfListItemHomeTileSiteGridBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_home_tile_site_grid is invalid. Received: ", tag));
      }
      // Id 154. Its tag is a prefix of id 155's, and exact equality keeps them apart.
      case  LAYOUT_SFLISTITEMLINKS: {
        if ("layout/sf_list_item_links_0".equals(tag)) {
          return new SfListItemLinksBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_links is invalid. Received: ", tag));
      }
      // Id 155, bucket 3. Only the auto complete tag matches.
      case  LAYOUT_SFLISTITEMLINKSAUTOCOMPLETE: {
        if ("layout/sf_list_item_links_auto_complete_0".equals(tag)) {
          return new SfListItemLinksAutoCompleteBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_links_auto_complete is invalid. Received: ", tag));
      }
      // Id 156, (156 - 1) / 50 = 3. Its tag differs from id 157's only in the middle words.
      case  LAYOUT_SFLISTITEMPEOPLEGLOBALSEARCH: {
        if ("layout/sf_list_item_people_global_search_0".equals(tag)) {
          return new SfListItemPeopleGlobalSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_people_global_search is invalid. Received: ", tag));
      }
      // Id 157, bucket 3. It builds a new binding per call.
      case  LAYOUT_SFLISTITEMPEOPLETOPSEARCH: {
        if ("layout/sf_list_item_people_top_search_0".equals(tag)) {
          return new SfListItemPeopleTopSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_people_top_search is invalid. Received: ", tag));
      }
      // Id 158, (158 - 1) / 50 = 3. It has one tag variant.
      case  LAYOUT_SFLISTITEMQUESFILTER: {
        if ("layout/sf_list_item_ques_filter_0".equals(tag)) {
          return new SfListItemQuesFilterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_ques_filter is invalid. Received: ", tag));
      }
      // Id 159. The tag keeps the layout's spelling exactly, and the key in InnerLayoutIdLookup
      // must too.
      case  LAYOUT_SFLISTITEMQUESGLOBALSERACH: {
        if ("layout/sf_list_item_ques_global_serach_0".equals(tag)) {
          return new SfListItemQuesGlobalSerachBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_ques_global_serach is invalid. Received: ", tag));
      }
      // Id 160. It builds GroupItemBinding, a name unrelated to the layout name.
      case  LAYOUT_SFLISTITEMQUESSITESEARCH: {
        if ("layout/sf_list_item_ques_site_search_0".equals(tag)) {
          return new GroupItemBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_ques_site_search is invalid. Received: ", tag));
      }
      // Id 161. Its tag is a prefix of id 162's, so only a full match builds this binding.
      case  LAYOUT_SFLISTITEMQUESTIONLIST: {
        if ("layout/sf_list_item_question_list_0".equals(tag)) {
          return new SfListItemQuestionListBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_question_list is invalid. Received: ", tag));
      }
      // Id 162, bucket 3. Only the list content tag matches.
      case  LAYOUT_SFLISTITEMQUESTIONLISTCONTENT: {
        if ("layout/sf_list_item_question_list_content_0".equals(tag)) {
          return new SfListItemQuestionListContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_question_list_content is invalid. Received: ", tag));
      }
      // Id 163, (163 - 1) / 50 = 3. Its tag differs from id 205's, though both name a question
      // sort.
      case  LAYOUT_SFLISTITEMQUESTIONSORT: {
        if ("layout/sf_list_item_question_sort_0".equals(tag)) {
          return new SfListItemQuestionSortBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_question_sort is invalid. Received: ", tag));
      }
      // Id 164, bucket 3. It has a single tag variant.
      case  LAYOUT_SFLISTITEMRECENTLYPUBLISHED: {
        if ("layout/sf_list_item_recently_published_0".equals(tag)) {
          return new SfListItemRecentlyPublishedBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_recently_published is invalid. Received: ", tag));
      }
      // Id 165, (165 - 1) / 50 = 3. Only the exact tag matches.
      case  LAYOUT_SFLISTITEMRHACTIVITYITEM: {
        if ("layout/sf_list_item_rh_activity_item_0".equals(tag)) {
          return new SfListItemRhActivityItemBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_rh_activity_item is invalid. Received: ", tag));
      }
      // Id 166 is the first of four search type layouts, ids 166 to 169. Each has its own tag.
      case  LAYOUT_SFLISTITEMSEARCHTYPEEVENT: {
        if ("layout/sf_list_item_search_type_event_0".equals(tag)) {
          return new SfListItemSearchTypeEventBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_search_type_event is invalid. Received: ", tag));
      }
      // Id 167, bucket 3. Only the header tag matches here.
      case  LAYOUT_SFLISTITEMSEARCHTYPEHEADER: {
        if ("layout/sf_list_item_search_type_header_0".equals(tag)) {
          return new SfListItemSearchTypeHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_search_type_header is invalid. Received: ", tag));
      }
      // Id 168, (168 - 1) / 50 = 3. A mismatch throws with this layout's name in the message.
      case  LAYOUT_SFLISTITEMSEARCHTYPEPEOPLE: {
        if ("layout/sf_list_item_search_type_people_0".equals(tag)) {
          return new SfListItemSearchTypePeopleBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_search_type_people is invalid. Received: ", tag));
      }
      // Id 169, the last search type layout, in bucket 3.
      case  LAYOUT_SFLISTITEMSEARCHTYPEPOPULAR: {
        if ("layout/sf_list_item_search_type_popular_0".equals(tag)) {
          return new SfListItemSearchTypePopularBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_search_type_popular is invalid. Received: ", tag));
      }
      // Id 170, (170 - 1) / 50 = 3. It builds a new binding per call.
      case  LAYOUT_SFLISTITEMSENTIMENT: {
        if ("layout/sf_list_item_sentiment_0".equals(tag)) {
          return new SfListItemSentimentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_sentiment is invalid. Received: ", tag));
      }
      // Id 171. Its tag is a prefix of the tags of ids 172 and 173, so exact equality decides.
      case  LAYOUT_SFLISTITEMSHOWALL: {
        if ("layout/sf_list_item_show_all_0".equals(tag)) {
          return new SfListItemShowAllBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_show_all is invalid. Received: ", tag));
      }
      // Id 172, bucket 3. Only the show all people tag matches.
      case  LAYOUT_SFLISTITEMSHOWALLPEOPLE: {
        if ("layout/sf_list_item_show_all_people_0".equals(tag)) {
          return new SfListItemShowAllPeopleBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_show_all_people is invalid. Received: ", tag));
      }
      // Id 173, (173 - 1) / 50 = 3. Only the site grid variant of show all matches.
      case  LAYOUT_SFLISTITEMSHOWALLSITEGRID: {
        if ("layout/sf_list_item_show_all_site_grid_0".equals(tag)) {
          return new SfListItemShowAllSiteGridBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_show_all_site_grid is invalid. Received: ", tag));
      }
      // Id 174, bucket 3. It has a single tag variant.
      case  LAYOUT_SFLISTITEMSITEABOUT: {
        if ("layout/sf_list_item_site_about_0".equals(tag)) {
          return new SfListItemSiteAboutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_site_about is invalid. Received: ", tag));
      }
      // Id 175, (175 - 1) / 50 = 3. The binding class follows the layout name.
      case  LAYOUT_SFLISTITEMSITETOPSEARCH: {
        if ("layout/sf_list_item_site_top_search_0".equals(tag)) {
          return new SfListItemSiteTopSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_site_top_search is invalid. Received: ", tag));
      }
      // Id 176, bucket 3. It has one tag variant with a long name that must match in full.
      case  LAYOUT_SFLISTITEMTILELINKWITHIMAGEHORIZONTAL: {
        if ("layout/sf_list_item_tile_link_with_image_horizontal_0".equals(tag)) {
          return new SfListItemTileLinkWithImageHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_tile_link_with_image_horizontal is invalid. Received: ", tag));
      }
      // Id 177, (177 - 1) / 50 = 3. Only the exact tag matches.
      case  LAYOUT_SFLISTITEMTILEMEDIA: {
        if ("layout/sf_list_item_tile_media_0".equals(tag)) {
          return new SfListItemTileMediaBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_tile_media is invalid. Received: ", tag));
      }
      // Id 178. The tag keeps the layout's own spelling of its middle word, and the string in
      // InnerLayoutIdLookup must agree.
      case  LAYOUT_SFLISTITEMTYPEAUTOSERCHOTHERLAYOUT: {
        if ("layout/sf_list_item_type_auto_serch_other_layout_0".equals(tag)) {
          return new SfListItemTypeAutoSerchOtherLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_type_auto_serch_other_layout is invalid. Received: ", tag));
      }
      // Id 179, bucket 3. It builds a new binding per call.
      case  LAYOUT_SFLISTITEMUPCOMINGEVENTS: {
        if ("layout/sf_list_item_upcoming_events_0".equals(tag)) {
          return new SfListItemUpcomingEventsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_item_upcoming_events is invalid. Received: ", tag));
      }
      // Id 180, (180 - 1) / 50 = 3. It has a single tag variant.
      case  LAYOUT_SFLISTVIEWITEMROW: {
        if ("layout/sf_list_view_item_row_0".equals(tag)) {
          return new SfListViewItemRowBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_list_view_item_row is invalid. Received: ", tag));
      }
      // Id 181. Its tag differs from id 182's only in the last words.
      case  LAYOUT_SFMENTIONADAPTERROW: {
        if ("layout/sf_mention_adapter_row_0".equals(tag)) {
          return new SfMentionAdapterRowBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_mention_adapter_row is invalid. Received: ", tag));
      }
      // Id 182, bucket 3. Only the list layout tag matches.
      case  LAYOUT_SFMENTIONLISTLAYOUT: {
        if ("layout/sf_mention_list_layout_0".equals(tag)) {
          return new SfMentionListLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_mention_list_layout is invalid. Received: ", tag));
      }
      // Id 183. Its tag is a prefix of id 184's, so only a full match builds this binding.
      case  LAYOUT_SFNAVIGATIONDRAWERFOOTER: {
        if ("layout/sf_navigation_drawer_footer_0".equals(tag)) {
          return new SfNavigationDrawerFooterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_navigation_drawer_footer is invalid. Received: ", tag));
      }
      // Id 184, (184 - 1) / 50 = 3. Only the app version variant matches.
      case  LAYOUT_SFNAVIGATIONDRAWERFOOTERAPPVERSION: {
        if ("layout/sf_navigation_drawer_footer_app_version_0".equals(tag)) {
          return new SfNavigationDrawerFooterAppVersionBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_navigation_drawer_footer_app_version is invalid. Received: ", tag));
      }
      // Id 185, bucket 3. It has one tag variant.
      case  LAYOUT_SFNAVIGATIONDRAWERPROFILE: {
        if ("layout/sf_navigation_drawer_profile_0".equals(tag)) {
          return new SfNavigationDrawerProfileBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_navigation_drawer_profile is invalid. Received: ", tag));
      }
      // Id 186, (186 - 1) / 50 = 3. A mismatch throws.
      case  LAYOUT_SFNOQUESTIONLAYOUT: {
        if ("layout/sf_no_question_layout_0".equals(tag)) {
          return new SfNoQuestionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_no_question_layout is invalid. Received: ", tag));
      }
      // Id 187, bucket 3. Only the exact tag matches.
      case  LAYOUT_SFORGANIZERSLISTFRAGMENT: {
        if ("layout/sf_organizers_list_fragment_0".equals(tag)) {
          return new SfOrganizersListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_organizers_list_fragment is invalid. Received: ", tag));
      }
      // Id 188, (188 - 1) / 50 = 3. Its tag differs from id 213's, which also ends in category
      // item.
      case  LAYOUT_SFPAGECATEGORYITEM: {
        if ("layout/sf_page_category_item_0".equals(tag)) {
          return new SfPageCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_page_category_item is invalid. Received: ", tag));
      }
      // Id 189, bucket 3. It has a single tag variant.
      case  LAYOUT_SFPEERAWARDCOMMENTS: {
        if ("layout/sf_peer_award_comments_0".equals(tag)) {
          return new SfPeerAwardCommentsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_peer_award_comments is invalid. Received: ", tag));
      }
      // Id 190 is the first of four layouts that share the people prefix, ids 190 to 193.
      case  LAYOUT_SFPEOPLEADAPTER: {
        if ("layout/sf_people_adapter_0".equals(tag)) {
          return new SfPeopleAdapterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_people_adapter is invalid. Received: ", tag));
      }
      // Id 191, (191 - 1) / 50 = 3. Only the bottom layout tag matches.
      case  LAYOUT_SFPEOPLEBOTTOMLAYOUT: {
        if ("layout/sf_people_bottom_layout_0".equals(tag)) {
          return new SfPeopleBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_people_bottom_layout is invalid. Received: ", tag));
      }
      // Id 192, bucket 3. It builds a new binding per call.
      case  LAYOUT_SFPEOPLELISTITEMBOTTOMSHEET: {
        if ("layout/sf_people_list_item_bottom_sheet_0".equals(tag)) {
          return new SfPeopleListItemBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_people_list_item_bottom_sheet is invalid. Received: ", tag));
      }
      // Id 193, the last of the people-prefixed layouts, with (193 - 1) / 50 = 3.
      case  LAYOUT_SFPEOPLETABFILTERDRAWERLAYOUT: {
        if ("layout/sf_people_tab_filter_drawer_layout_0".equals(tag)) {
          return new SfPeopleTabFilterDrawerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_people_tab_filter_drawer_layout is invalid. Received: ", tag));
      }
      // Id 194, bucket 3. It has one tag variant.
      case  LAYOUT_SFPRIVATESITEREQUESTEDADMIN: {
        if ("layout/sf_private_site_requested_admin_0".equals(tag)) {
          return new SfPrivateSiteRequestedAdminBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_private_site_requested_admin is invalid. Received: ", tag));
      }
      // Id 195. Its tag differs from id 196's after the shared profile prefix.
      case  LAYOUT_SFPROFILEPUBLISHCONTENT: {
        if ("layout/sf_profile_publish_content_0".equals(tag)) {
          return new SfProfilePublishContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_profile_publish_content is invalid. Received: ", tag));
      }
      // Id 196, (196 - 1) / 50 = 3. Only the exact tag matches.
      case  LAYOUT_SFPROFILETHREEDOTOPTIONSLAYOUT: {
        if ("layout/sf_profile_three_dot_options_layout_0".equals(tag)) {
          return new SfProfileThreeDotOptionsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_profile_three_dot_options_layout is invalid. Received: ", tag));
      }
      // Id 197. Its tag differs from id 198's after the shared prefix.
      case  LAYOUT_SFQNAATTACHMENTFILE: {
        if ("layout/sf_qna_attachment_file_0".equals(tag)) {
          return new SfQnaAttachmentFileBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_qna_attachment_file is invalid. Received: ", tag));
      }
      // Id 198, bucket 3. It has a single tag variant.
      case  LAYOUT_SFQNALANDTOAST: {
        if ("layout/sf_qna_land_toast_0".equals(tag)) {
          return new SfQnaLandToastBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_qna_land_toast is invalid. Received: ", tag));
      }
      // Id 199, (199 - 1) / 50 = 3. A mismatch throws with this layout's name in the message.
      case  LAYOUT_SFQUESTIONDELETEBOTTOMSHEETLAYOUT: {
        if ("layout/sf_question_delete_bottomsheet_layout_0".equals(tag)) {
          return new SfQuestionDeleteBottomsheetLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_delete_bottomsheet_layout is invalid. Received: ", tag));
      }
      // Id 200, the last of this helper: 199 / 50 = 3. It builds QuestionDetailViewModelHolder, a
      // name that does not follow the layout name.
      case  LAYOUT_SFQUESTIONDETAILANSLAYOUT: {
        if ("layout/sf_question_detail_ans_layout_0".equals(tag)) {
          return new QuestionDetailViewModelHolder(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_detail_ans_layout is invalid. Received: ", tag));
      }
    }
    // Hit only for an id outside 151 to 200, which getDataBinder never passes here.
    return null;
  }

  /**
   * Handles ids 201 to 243, the final and shortest bucket with 43 cases. It takes the tag already
   * checked for null, returns a binding or throws, and gives null for an id outside its range.
   */
  public static ViewDataBinding getDataBinderForLayouts201To243(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
    // Only ids 201 to 243 have cases here; any other id reaches the null at the end.
    switch(localizedLayoutId) {
      // Id 201, the first of this helper: 200 / 50 = 4.
      case  LAYOUT_SFQUESTIONDETAILPAGETEXTROWLAYOUT: {
        if ("layout/sf_question_detail_page_text_row_layout_0".equals(tag)) {
          return new SfQuestionDetailPageTextRowLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_detail_page_text_row_layout is invalid. Received: ", tag));
      }
      // Id 202. It builds QuestionDetailBindingImpl2, whose name does not follow the layout name.
      case  LAYOUT_SFQUESTIONDETAILQUESTPARENTLAYOUT: {
        if ("layout/sf_question_detail_quest_parent_layout_0".equals(tag)) {
          return new QuestionDetailBindingImpl2(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_detail_quest_parent_layout is invalid. Received: ", tag));
      }
      // Id 203. It builds QuestionDetailBindingImpl3. Its tag differs from id 202's only in the
      // middle words.
      case  LAYOUT_SFQUESTIONDETAILQUESTIONROOTLAYOUT: {
        if ("layout/sf_question_detail_question_root_layout_0".equals(tag)) {
          return new QuestionDetailBindingImpl3(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_detail_question_root_layout is invalid. Received: ", tag));
      }
      // Id 204, bucket 4. It has a single tag variant.
      case  LAYOUT_SFQUESTIONSEEMOREOPTIONLAYOUT: {
        if ("layout/sf_question_see_more_option_layout_0".equals(tag)) {
          return new SfQuestionSeeMoreOptionLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_see_more_option_layout is invalid. Received: ", tag));
      }
      // Id 205, (205 - 1) / 50 = 4. Only the exact tag matches.
      case  LAYOUT_SFQUESTIONSORTBOTTOMLAYOUT: {
        if ("layout/sf_question_sort_bottom_layout_0".equals(tag)) {
          return new SfQuestionSortBottomLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_question_sort_bottom_layout is invalid. Received: ", tag));
      }
      // Id 206, bucket 4. It builds a new binding per call.
      case  LAYOUT_SFRECENTPOPULARSEPARATOR: {
        if ("layout/sf_recent_popular_separator_0".equals(tag)) {
          return new SfRecentPopularSeparatorBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recent_popular_separator is invalid. Received: ", tag));
      }
      // Id 207 is the first of four nomination layouts, ids 207 to 210. Their tags differ in
      // number and in the voters and adapter words.
      case  LAYOUT_SFRECOGNITIONHUBNOMINATIONADAPTER: {
        if ("layout/sf_recognition_hub_nomination_adapter_0".equals(tag)) {
          return new SfRecognitionHubNominationAdapterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recognition_hub_nomination_adapter is invalid. Received: ", tag));
      }
      // Id 208, bucket 4. Only the voters adapter tag matches.
      case  LAYOUT_SFRECOGNITIONHUBNOMINATIONVOTERSADAPTER: {
        if ("layout/sf_recognition_hub_nomination_voters_adapter_0".equals(tag)) {
          return new SfRecognitionHubNominationVotersAdapterBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recognition_hub_nomination_voters_adapter is invalid. Received: ", tag));
      }
      // Id 209. Its tag is a prefix of id 210's, so only a full match builds this binding.
      case  LAYOUT_SFRECOGNITIONHUBNOMINATIONS: {
        if ("layout/sf_recognition_hub_nominations_0".equals(tag)) {
          return new SfRecognitionHubNominationsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recognition_hub_nominations is invalid. Received: ", tag));
      }
      // Id 210, the last of the nomination layouts, with (210 - 1) / 50 = 4.
      case  LAYOUT_SFRECOGNITIONHUBNOMINATIONSVOTERS: {
        if ("layout/sf_recognition_hub_nominations_voters_0".equals(tag)) {
          return new SfRecognitionHubNominationsVotersBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recognition_hub_nominations_voters is invalid. Received: ", tag));
      }
      // Id 211. The binding class is written with its full package name, so it needs no import.
      // The type built is RecognizeUserItemBindingImpl.
      case  LAYOUT_SFRECOGNIZEUSERLISTITEM: {
        if ("layout/sf_recognize_user_list_item_0".equals(tag)) {
          return new app.sfbinding.RecognizeUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_recognize_user_list_item is invalid. Received: ", tag));
      }
      // Id 212. It builds FeedDetailBinding, a name unrelated to the layout name.
      case  LAYOUT_SFREPLYFEEDFRAGMENT: {
        if ("layout/sf_reply_feed_fragment_0".equals(tag)) {
          return new FeedDetailBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_reply_feed_fragment is invalid. Received: ", tag));
      }
      // Id 213, bucket 4. It has one tag variant.
      case  LAYOUT_SFSITECATEGORYITEM: {
        if ("layout/sf_site_category_item_0".equals(tag)) {
          return new SfSiteCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_category_item is invalid. Received: ", tag));
      }
      // Id 214 opens three site content layouts, ids 214 to 216. Each has its own tag.
      case  LAYOUT_SFSITECONTENTEVENTHEADER: {
        if ("layout/sf_site_content_event_header_0".equals(tag)) {
          return new SfSiteContentEventHeaderBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_content_event_header is invalid. Received: ", tag));
      }
      // Id 215. It builds SiteContentItemsBindingImpl, which drops the layout's prefix and last
      // word.
      case  LAYOUT_SFSITECONTENTITEMSLIST: {
        if ("layout/sf_site_content_items_list_0".equals(tag)) {
          return new SiteContentItemsBindingImpl(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_content_items_list is invalid. Received: ", tag));
      }
      // Id 216, (216 - 1) / 50 = 4. Only the tab filter tag matches.
      case  LAYOUT_SFSITECONTENTTABFILTERLAYOUT: {
        if ("layout/sf_site_content_tab_filter_layout_0".equals(tag)) {
          return new SfSiteContentTabFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_content_tab_filter_layout is invalid. Received: ", tag));
      }
      // Id 217, bucket 4. It has a single tag variant.
      case  LAYOUT_SFSITEFILEROW: {
        if ("layout/sf_site_file_row_0".equals(tag)) {
          return new SfSiteFileRowBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_file_row is invalid. Received: ", tag));
      }
      // Id 218, (218 - 1) / 50 = 4. Only the exact tag matches.
      case  LAYOUT_SFSITELISTFRAGMENT: {
        if ("layout/sf_site_list_fragment_0".equals(tag)) {
          return new SfSiteListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_site_list_fragment is invalid. Received: ", tag));
      }
      // Id 219 opens the skeleton run, ids 219 to 238. Each tag differs in its last words only.
      case  LAYOUT_SFSKELETONALBUMDETAIL: {
        if ("layout/sf_skeleton_album_detail_0".equals(tag)) {
          return new SfSkeletonAlbumDetailBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_album_detail is invalid. Received: ", tag));
      }
      // Id 220, bucket 4. It has one tag variant.
      case  LAYOUT_SFSKELETONAPPS: {
        if ("layout/sf_skeleton_apps_0".equals(tag)) {
          return new SfSkeletonAppsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_apps is invalid. Received: ", tag));
      }
      // Id 221, (221 - 1) / 50 = 4. It builds a new binding per call.
      case  LAYOUT_SFSKELETONCONTENT: {
        if ("layout/sf_skeleton_content_0".equals(tag)) {
          return new SfSkeletonContentBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_content is invalid. Received: ", tag));
      }
      // Id 222, bucket 4. Only the event detail skeleton tag matches.
      case  LAYOUT_SFSKELETONEVENTDETAIL: {
        if ("layout/sf_skeleton_event_detail_0".equals(tag)) {
          return new SfSkeletonEventDetailBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_event_detail is invalid. Received: ", tag));
      }
      // Id 223, (223 - 1) / 50 = 4. It has a single tag variant.
      case  LAYOUT_SFSKELETONFAVORITEFILES: {
        if ("layout/sf_skeleton_favorite_files_0".equals(tag)) {
          return new SfSkeletonFavoriteFilesBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_favorite_files is invalid. Received: ", tag));
      }
      // Id 224. Its tag differs from id 225's only in the last word.
      case  LAYOUT_SFSKELETONFORQUESTIONDETAIL: {
        if ("layout/sf_skeleton_for_question_detail_0".equals(tag)) {
          return new SfSkeletonForQuestionDetailBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_for_question_detail is invalid. Received: ", tag));
      }
      // Id 225. It builds QuestionSkeletonBinding, a name that does not follow the layout name.
      case  LAYOUT_SFSKELETONFORQUESTIONLIST: {
        if ("layout/sf_skeleton_for_question_list_0".equals(tag)) {
          return new QuestionSkeletonBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_for_question_list is invalid. Received: ", tag));
      }
      // Id 226, bucket 4. Only the exact tag matches.
      case  LAYOUT_SFSKELETONHOME: {
        if ("layout/sf_skeleton_home_0".equals(tag)) {
          return new SfSkeletonHomeBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_home is invalid. Received: ", tag));
      }
      // Id 227, (227 - 1) / 50 = 4. It has one tag variant.
      case  LAYOUT_SFSKELETONLAUNCHPAD: {
        if ("layout/sf_skeleton_launchpad_0".equals(tag)) {
          return new SfSkeletonLaunchpadBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_launchpad is invalid. Received: ", tag));
      }
      // Id 228, bucket 4. A mismatch throws with this layout's name in the message.
      case  LAYOUT_SFSKELETONLAYOUTMUSTREADSECTION: {
        if ("layout/sf_skeleton_layout_must_read_section_0".equals(tag)) {
          return new SfSkeletonLayoutMustReadSectionBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_layout_must_read_section is invalid. Received: ", tag));
      }
      // Id 229, (229 - 1) / 50 = 4. It builds a new binding per call.
      case  LAYOUT_SFSKELETONNOTIFICATION: {
        if ("layout/sf_skeleton_notification_0".equals(tag)) {
          return new SfSkeletonNotificationBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_notification is invalid. Received: ", tag));
      }
      // Id 230, bucket 4. Its tag differs from id 97's, which names a page detail without the
      // skeleton prefix.
      case  LAYOUT_SFSKELETONPAGEDETAIL: {
        if ("layout/sf_skeleton_page_detail_0".equals(tag)) {
          return new SfSkeletonPageDetailBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_page_detail is invalid. Received: ", tag));
      }
      // Id 231. Its tag differs from id 232's only in the last word.
      case  LAYOUT_SFSKELETONPEOPLEFAVORITE: {
        if ("layout/sf_skeleton_people_favorite_0".equals(tag)) {
          return new SfSkeletonPeopleFavoriteBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_people_favorite is invalid. Received: ", tag));
      }
      // Id 232, (232 - 1) / 50 = 4. Only the filters tag matches.
      case  LAYOUT_SFSKELETONPEOPLEFILTERS: {
        if ("layout/sf_skeleton_people_filters_0".equals(tag)) {
          return new SfSkeletonPeopleFiltersBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_people_filters is invalid. Received: ", tag));
      }
      // Id 233, bucket 4. It has a single tag variant.
      case  LAYOUT_SFSKELETONQUESTIONCONTENTITEM: {
        if ("layout/sf_skeleton_question_content_item_0".equals(tag)) {
          return new SfSkeletonQuestionContentItemBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_question_content_item is invalid. Received: ", tag));
      }
      // Id 234. Its tag is a prefix of the tags of ids 235 to 238, so exact equality decides.
      case  LAYOUT_SFSKELETONSITE: {
        if ("layout/sf_skeleton_site_0".equals(tag)) {
          return new SfSkeletonSiteBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_site is invalid. Received: ", tag));
      }
      // Id 235. The sw600dp tag is tested first, then the default one. The strings are distinct,
      // so the order does not change which class is built.
      case  LAYOUT_SFSKELETONSITEGRIDS: {
        if ("layout-sw600dp/sf_skeleton_site_grids_0".equals(tag)) {
          return new SfSkeletonSiteGridsTabletBinding(component, view);
        }
        if ("layout/sf_skeleton_site_grids_0".equals(tag)) {
          return new SfSkeletonSiteGridsBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_site_grids is invalid. Received: ", tag));
      }
      // Id 236, (236 - 1) / 50 = 4. Only the site list skeleton tag matches.
      case  LAYOUT_SFSKELETONSITELIST: {
        if ("layout/sf_skeleton_site_list_0".equals(tag)) {
          return new SfSkeletonSiteListBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_site_list is invalid. Received: ", tag));
      }
      // Id 237, bucket 4. It has one tag variant.
      case  LAYOUT_SFSKELETONSITEREQUEST: {
        if ("layout/sf_skeleton_site_request_0".equals(tag)) {
          return new SfSkeletonSiteRequestBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_site_request is invalid. Received: ", tag));
      }
      // Id 238, the last of the skeleton run, with (238 - 1) / 50 = 4.
      case  LAYOUT_SFSKELETONSITESEARCH: {
        if ("layout/sf_skeleton_site_search_0".equals(tag)) {
          return new SfSkeletonSiteSearchBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_skeleton_site_search is invalid. Received: ", tag));
      }
      // Id 239, bucket 4. It has a single tag variant.
      case  LAYOUT_SFSOCIALCAMPAIGNSHAREDDIALOG: {
        if ("layout/sf_social_campaign_shared_dialog_0".equals(tag)) {
          return new SfSocialCampaignSharedDialogBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_social_campaign_shared_dialog is invalid. Received: ", tag));
      }
      // Id 240, (240 - 1) / 50 = 4. Only the exact tag matches.
      case  LAYOUT_SFVIDEOFAVORITEROW: {
        if ("layout/sf_video_favorite_row_0".equals(tag)) {
          return new SfVideoFavoriteRowBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_video_favorite_row is invalid. Received: ", tag));
      }
      // Id 241, bucket 4. It builds a new binding per call.
      case  LAYOUT_SFVIDEOSEARCHDETAILROW: {
        if ("layout/sf_video_search_detail_row_0".equals(tag)) {
          return new SfVideoSearchDetailRowBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_video_search_detail_row is invalid. Received: ", tag));
      }
      // Id 242. It builds WritePostBinding, a name that does not follow the layout name.
      case  LAYOUT_SFWRITEQUESTIONLAYOUT: {
        if ("layout/sf_write_question_layout_0".equals(tag)) {
          return new WritePostBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for sf_write_question_layout is invalid. Received: ", tag));
      }
      // Id 243, the highest id: 242 / 50 = 4. It is the last case any bucket holds.
      case  LAYOUT_SKELETONEXPERTISECOMPANYVALUE: {
        if ("layout/skeleton_expertise_company_value_0".equals(tag)) {
          return new SkeletonExpertiseCompanyValueBinding(component, view);
        }
        throw new IllegalArgumentException(q_2.n("The tag for skeleton_expertise_company_value is invalid. Received: ", tag));
      }
    }
    // Hit only for an id outside 201 to 243, which getDataBinder never passes here.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id, the same id getDataBinder accepts. The
   * default and sw600dp tags of one layout give the same id. It returns 0 for a null or unknown
   * tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag short-circuits to 0, the same value an unknown tag gets, so callers cannot tell
    // the two apart.
    if (tag == null) {
      return 0;
    }
    // The first call that touches InnerLayoutIdLookup makes the JVM initialize it, so its map is
    // built then, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null from the map, which becomes 0 here. Unboxing happens only when the
    // key exists.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-resource id into its name through InnerBrLookup. Only id 0 has a name, so any
   * other id gives null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list of four more mappers on every call: the one from the androidx data binding
   * base adapters and three from other packages under this class's root package. This class keeps
   * no reference to the list or the mappers.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.recognition_hub.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.surveys.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table for binding-resource ids. It is built when convertBrIdToString
   * first touches it.
   */
  private static class InnerBrLookup {
    /**
     * 7 is only an initial capacity; the static block stores a single key.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0 maps to _all, the only name this mapper can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Table from tag string to R.layout id for getLayoutId. The JVM initializes it on the first
   * access to sKeys.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map ends up with 249 keys: one default tag per layout plus six sw600dp tags. 243 is only
     * the starting capacity, and the map grows as needed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(243);

    static {
      // Keys are the exact tag strings the switch cases compare against. A key spelled differently
      // here than in its case would let getLayoutId resolve a tag that getDataBinder then rejects.
      sKeys.put("layout/activity_content_tab_0", R.layout.activity_content_tab);
      sKeys.put("layout/activity_create_question_0", R.layout.activity_create_question);
      sKeys.put("layout/activity_question_detail_0", R.layout.activity_question_detail);
      sKeys.put("layout/activity_report_0", R.layout.activity_report);
      sKeys.put("layout/album_image_attachment_item_0", R.layout.album_image_attachment_item);
      sKeys.put("layout/album_image_attachment_viewpager_item_0", R.layout.album_image_attachment_viewpager_item);
      sKeys.put("layout/dashboard_activity_layout_0", R.layout.dashboard_activity_layout);
      sKeys.put("layout/expertise_list_item_0", R.layout.expertise_list_item);
      sKeys.put("layout/fragment_add_experties_0", R.layout.fragment_add_experties);
      sKeys.put("layout/fragment_aisera_0", R.layout.fragment_aisera);
      sKeys.put("layout/fragment_company_value_0", R.layout.fragment_company_value);
      sKeys.put("layout/fragment_garlanix_search_0", R.layout.fragment_garlanix_search);
      sKeys.put("layout/global_search_people_fragment_0", R.layout.global_search_people_fragment);
      sKeys.put("layout/global_search_question_fragment_0", R.layout.global_search_question_fragment);
      sKeys.put("layout/peer_award_write_comment_0", R.layout.peer_award_write_comment);
      sKeys.put("layout/ques_dublicate_strip_layout_0", R.layout.ques_dublicate_strip_layout);
      sKeys.put("layout/question_detail_answer_actions_0", R.layout.question_detail_answer_actions);
      sKeys.put("layout/recognition_hub_activity_0", R.layout.recognition_hub_activity);
      sKeys.put("layout/recognition_hub_dashboard_0", R.layout.recognition_hub_dashboard);
      sKeys.put("layout/recognition_hub_dashboard_nomination_0", R.layout.recognition_hub_dashboard_nomination);
      sKeys.put("layout/recognition_hub_peer_award_detail_0", R.layout.recognition_hub_peer_award_detail);
      sKeys.put("layout/sf_activity_album_attachment_0", R.layout.sf_activity_album_attachment);
      sKeys.put("layout/sf_activity_favourites_0", R.layout.sf_activity_favourites);
      sKeys.put("layout/sf_activity_fullscreen_view_0", R.layout.sf_activity_fullscreen_view);
      sKeys.put("layout/sf_activity_home_show_all_0", R.layout.sf_activity_home_show_all);
      sKeys.put("layout/sf_activity_kaltura_video_0", R.layout.sf_activity_kaltura_video);
      sKeys.put("layout/sf_activity_left_people_drawer_0", R.layout.sf_activity_left_people_drawer);
      sKeys.put("layout/sf_activity_login_0", R.layout.sf_activity_login);
      sKeys.put("layout/sf_activity_maintenance_mode_0", R.layout.sf_activity_maintenance_mode);
      sKeys.put("layout/sf_activity_site_dashboard_0", R.layout.sf_activity_site_dashboard);
      sKeys.put("layout/sf_activity_social_campaign_listing_0", R.layout.sf_activity_social_campaign_listing);
      sKeys.put("layout/sf_album_adapter_videos_photos_0", R.layout.sf_album_adapter_videos_photos);
      sKeys.put("layout/sf_alert_terms_0", R.layout.sf_alert_terms);
      sKeys.put("layout/sf_apps_fragment_0", R.layout.sf_apps_fragment);
      sKeys.put("layout/sf_attachment_bottom_layout_0", R.layout.sf_attachment_bottom_layout);
      sKeys.put("layout/sf_attachments_preview_layout_0", R.layout.sf_attachments_preview_layout);
      sKeys.put("layout/sf_autocomplete_question_list_0", R.layout.sf_autocomplete_question_list);
      sKeys.put("layout/sf_award_layout_0", R.layout.sf_award_layout);
      sKeys.put("layout/sf_awareness_check_answer_layout_0", R.layout.sf_awareness_check_answer_layout);
      sKeys.put("layout/sf_awareness_check_single_answer_layout_0", R.layout.sf_awareness_check_single_answer_layout);
      sKeys.put("layout/sf_carousal_recycler_view_0", R.layout.sf_carousal_recycler_view);
      sKeys.put("layout/sf_confluence_file_adapter_row_0", R.layout.sf_confluence_file_adapter_row);
      // Both tags of this layout map to the same R.layout id, so getLayoutId cannot tell a tablet
      // tag from a default one. Only getDataBinder's tag check does.
      sKeys.put("layout-sw600dp/sf_content_adapter_layout_newdesign_0", R.layout.sf_content_adapter_layout_newdesign);
      sKeys.put("layout/sf_content_adapter_layout_newdesign_0", R.layout.sf_content_adapter_layout_newdesign);
      sKeys.put("layout/sf_content_detail_comprehension_check_layout_0", R.layout.sf_content_detail_comprehension_check_layout);
      sKeys.put("layout/sf_content_list_fragment_0", R.layout.sf_content_list_fragment);
      sKeys.put("layout/sf_content_moderation_report_bottomsheet_0", R.layout.sf_content_moderation_report_bottomsheet);
      sKeys.put("layout/sf_contentonboarding_fragment_0", R.layout.sf_contentonboarding_fragment);
      sKeys.put("layout/sf_did_you_mean_top_tab_layout_0", R.layout.sf_did_you_mean_top_tab_layout);
      sKeys.put("layout/sf_empty_view_0", R.layout.sf_empty_view);
      sKeys.put("layout/sf_error_layout_0", R.layout.sf_error_layout);
      sKeys.put("layout/sf_favourites_files_adapter_row_0", R.layout.sf_favourites_files_adapter_row);
      sKeys.put("layout/sf_feed_images_videolayout_0", R.layout.sf_feed_images_videolayout);
      sKeys.put("layout/sf_feed_post_option_0", R.layout.sf_feed_post_option);
      sKeys.put("layout/sf_feedback_result_view_0", R.layout.sf_feedback_result_view);
      sKeys.put("layout/sf_file_detail_edit_detail_0", R.layout.sf_file_detail_edit_detail);
      sKeys.put("layout/sf_file_detail_external_0", R.layout.sf_file_detail_external);
      sKeys.put("layout/sf_files_feed_layout_0", R.layout.sf_files_feed_layout);
      sKeys.put("layout/sf_fragment_apps_0", R.layout.sf_fragment_apps);
      sKeys.put("layout/sf_fragment_apps_adapter_0", R.layout.sf_fragment_apps_adapter);
      sKeys.put("layout/sf_fragment_auto_complete_search_0", R.layout.sf_fragment_auto_complete_search);
      sKeys.put("layout/sf_fragment_common_listing_0", R.layout.sf_fragment_common_listing);
      sKeys.put("layout/sf_fragment_common_listing_content_0", R.layout.sf_fragment_common_listing_content);
      sKeys.put("layout/sf_fragment_common_listing_files_0", R.layout.sf_fragment_common_listing_files);
      sKeys.put("layout/sf_fragment_common_listing_people_0", R.layout.sf_fragment_common_listing_people);
      sKeys.put("layout/sf_fragment_common_listing_video_0", R.layout.sf_fragment_common_listing_video);
      sKeys.put("layout/sf_fragment_content_album_list_0", R.layout.sf_fragment_content_album_list);
      sKeys.put("layout/sf_fragment_content_approve_reject_0", R.layout.sf_fragment_content_approve_reject);
      sKeys.put("layout/sf_fragment_content_attached_files_list_0", R.layout.sf_fragment_content_attached_files_list);
      sKeys.put("layout/sf_fragment_content_bottombar_0", R.layout.sf_fragment_content_bottombar);
      sKeys.put("layout/sf_fragment_content_files_0", R.layout.sf_fragment_content_files);
      sKeys.put("layout/sf_fragment_content_mustread_bottombar_0", R.layout.sf_fragment_content_mustread_bottombar);
      sKeys.put("layout/sf_fragment_content_mustread_topbar_0", R.layout.sf_fragment_content_mustread_topbar);
      sKeys.put("layout/sf_fragment_content_rejected_topbar_0", R.layout.sf_fragment_content_rejected_topbar);
      sKeys.put("layout/sf_fragment_content_releated_content_0", R.layout.sf_fragment_content_releated_content);
      sKeys.put("layout/sf_fragment_content_sentiment_feedback_0", R.layout.sf_fragment_content_sentiment_feedback);
      sKeys.put("layout/sf_fragment_content_titlebar_0", R.layout.sf_fragment_content_titlebar);
      sKeys.put("layout/sf_fragment_content_toolbar_0", R.layout.sf_fragment_content_toolbar);
      sKeys.put("layout/sf_fragment_content_topics_0", R.layout.sf_fragment_content_topics);
      sKeys.put("layout/sf_fragment_content_validation_0", R.layout.sf_fragment_content_validation);
      sKeys.put("layout/sf_fragment_create_recognition_0", R.layout.sf_fragment_create_recognition);
      sKeys.put("layout/sf_fragment_dashboard_latest_0", R.layout.sf_fragment_dashboard_latest);
      sKeys.put("layout/sf_fragment_enterprise_search_0", R.layout.sf_fragment_enterprise_search);
      sKeys.put("layout/sf_fragment_event_author_organizers_0", R.layout.sf_fragment_event_author_organizers);
      sKeys.put("layout/sf_fragment_event_detail_0", R.layout.sf_fragment_event_detail);
      sKeys.put("layout/sf_fragment_event_detail_view_0", R.layout.sf_fragment_event_detail_view);
      sKeys.put("layout/sf_fragment_event_location_0", R.layout.sf_fragment_event_location);
      sKeys.put("layout/sf_fragment_event_rsvp_0", R.layout.sf_fragment_event_rsvp);
      sKeys.put("layout/sf_fragment_event_time_location_0", R.layout.sf_fragment_event_time_location);
      sKeys.put("layout/sf_fragment_event_titlebar_0", R.layout.sf_fragment_event_titlebar);
      sKeys.put("layout/sf_fragment_favorite_content_0", R.layout.sf_fragment_favorite_content);
      sKeys.put("layout/sf_fragment_global_search_top_0", R.layout.sf_fragment_global_search_top);
      sKeys.put("layout/sf_fragment_hire_and_celebration_0", R.layout.sf_fragment_hire_and_celebration);
      sKeys.put("layout/sf_fragment_launchpad_parent_0", R.layout.sf_fragment_launchpad_parent);
      sKeys.put("layout/sf_fragment_links_0", R.layout.sf_fragment_links);
      sKeys.put("layout/sf_fragment_links_adapter_0", R.layout.sf_fragment_links_adapter);
      sKeys.put("layout/sf_fragment_newsletter_0", R.layout.sf_fragment_newsletter);
      sKeys.put("layout/sf_fragment_page_detail_0", R.layout.sf_fragment_page_detail);
      sKeys.put("layout/sf_fragment_page_detail_view_0", R.layout.sf_fragment_page_detail_view);
      sKeys.put("layout/sf_fragment_ques_select_site_0", R.layout.sf_fragment_ques_select_site);
      sKeys.put("layout/sf_fragment_question_list_0", R.layout.sf_fragment_question_list);
      sKeys.put("layout/sf_fragment_recognition_post_0", R.layout.sf_fragment_recognition_post);
      sKeys.put("layout/sf_fragment_search_0", R.layout.sf_fragment_search);
      sKeys.put("layout/sf_fragment_select_award_0", R.layout.sf_fragment_select_award);
      sKeys.put("layout/sf_fragment_site_about_info_0", R.layout.sf_fragment_site_about_info);
      sKeys.put("layout/sf_fragment_site_categories_0", R.layout.sf_fragment_site_categories);
      sKeys.put("layout/sf_fragment_site_dashboard_content_0", R.layout.sf_fragment_site_dashboard_content);
      sKeys.put("layout/sf_fragment_site_dashboard_file_0", R.layout.sf_fragment_site_dashboard_file);
      sKeys.put("layout/sf_fragment_site_featured_0", R.layout.sf_fragment_site_featured);
      sKeys.put("layout/sf_fragment_site_grid_list_0", R.layout.sf_fragment_site_grid_list);
      sKeys.put("layout/sf_fragment_site_listing_0", R.layout.sf_fragment_site_listing);
      sKeys.put("layout/sf_fragment_site_mysites_0", R.layout.sf_fragment_site_mysites);
      sKeys.put("layout/sf_fragment_site_popularsites_0", R.layout.sf_fragment_site_popularsites);
      sKeys.put("layout/sf_fragment_site_recently_published_0", R.layout.sf_fragment_site_recently_published);
      sKeys.put("layout/sf_fragment_site_request_0", R.layout.sf_fragment_site_request);
      sKeys.put("layout/sf_fragment_sites_dashboard_about_sites_0", R.layout.sf_fragment_sites_dashboard_about_sites);
      sKeys.put("layout/sf_fragment_thanks_feedback_0", R.layout.sf_fragment_thanks_feedback);
      sKeys.put("layout/sf_fragment_toolbar_newsletter_0", R.layout.sf_fragment_toolbar_newsletter);
      sKeys.put("layout/sf_fragment_user_selection_0", R.layout.sf_fragment_user_selection);
      sKeys.put("layout/sf_fragment_video_search_0", R.layout.sf_fragment_video_search);
      sKeys.put("layout/sf_fragment_write_question_0", R.layout.sf_fragment_write_question);
      sKeys.put("layout/sf_global_search_files_common_fragment_0", R.layout.sf_global_search_files_common_fragment);
      sKeys.put("layout/sf_help_feedback_activity_0", R.layout.sf_help_feedback_activity);
      sKeys.put("layout/sf_home_new_fragment_0", R.layout.sf_home_new_fragment);
      sKeys.put("layout/sf_item_progress_bar_0", R.layout.sf_item_progress_bar);
      sKeys.put("layout/sf_latest_tag_layout_0", R.layout.sf_latest_tag_layout);
      sKeys.put("layout/sf_layout_awareness_bottom_sheet_0", R.layout.sf_layout_awareness_bottom_sheet);
      sKeys.put("layout/sf_layout_awareness_submit_loading_0", R.layout.sf_layout_awareness_submit_loading);
      sKeys.put("layout/sf_layout_awareness_thank_you_0", R.layout.sf_layout_awareness_thank_you);
      sKeys.put("layout/sf_layout_fullscreen_image_0", R.layout.sf_layout_fullscreen_image);
      sKeys.put("layout/sf_links_fragment_0", R.layout.sf_links_fragment);
      sKeys.put("layout/sf_list_item_apps_0", R.layout.sf_list_item_apps);
      sKeys.put("layout/sf_list_item_apps_search_0", R.layout.sf_list_item_apps_search);
      sKeys.put("layout/sf_list_item_awards_0", R.layout.sf_list_item_awards);
      sKeys.put("layout/sf_list_item_content_0", R.layout.sf_list_item_content);
      // The sw600dp tag for id 134 maps to the same resource id as the default tag on the line
      // above.
      sKeys.put("layout-sw600dp/sf_list_item_content_0", R.layout.sf_list_item_content);
      sKeys.put("layout/sf_list_item_content_onboarding_0", R.layout.sf_list_item_content_onboarding);
      // The tablet tag for id 135, sharing the default tag's resource id.
      sKeys.put("layout-sw600dp/sf_list_item_content_onboarding_0", R.layout.sf_list_item_content_onboarding);
      sKeys.put("layout/sf_list_item_content_top_search_0", R.layout.sf_list_item_content_top_search);
      // The tablet tag for id 136. Here it is listed second, while its case tests it first.
      sKeys.put("layout-sw600dp/sf_list_item_content_top_search_0", R.layout.sf_list_item_content_top_search);
      sKeys.put("layout/sf_list_item_event_top_search_0", R.layout.sf_list_item_event_top_search);
      // The tablet tag for id 137, the last of the four consecutive layouts that have tablet
      // variants.
      sKeys.put("layout-sw600dp/sf_list_item_event_top_search_0", R.layout.sf_list_item_event_top_search);
      sKeys.put("layout/sf_list_item_feed_recognition_0", R.layout.sf_list_item_feed_recognition);
      sKeys.put("layout/sf_list_item_feed_recognition_nomination_0", R.layout.sf_list_item_feed_recognition_nomination);
      sKeys.put("layout/sf_list_item_global_search_file_0", R.layout.sf_list_item_global_search_file);
      sKeys.put("layout/sf_list_item_home_blank_view_0", R.layout.sf_list_item_home_blank_view);
      sKeys.put("layout/sf_list_item_home_carousal_mobile_standard_0", R.layout.sf_list_item_home_carousal_mobile_standard);
      sKeys.put("layout/sf_list_item_home_carousal_tablet_showcase_25_0", R.layout.sf_list_item_home_carousal_tablet_showcase_25);
      sKeys.put("layout/sf_list_item_home_carousal_tablet_showcase_50_0", R.layout.sf_list_item_home_carousal_tablet_showcase_50);
      sKeys.put("layout/sf_list_item_home_carousal_tablet_showcase_50_2_0", R.layout.sf_list_item_home_carousal_tablet_showcase_50_2);
      sKeys.put("layout/sf_list_item_home_carousal_tablet_standard_0", R.layout.sf_list_item_home_carousal_tablet_standard);
      sKeys.put("layout/sf_list_item_home_celebration_and_hire_0", R.layout.sf_list_item_home_celebration_and_hire);
      sKeys.put("layout/sf_list_item_home_content_0", R.layout.sf_list_item_home_content);
      sKeys.put("layout/sf_list_item_home_content_tab_0", R.layout.sf_list_item_home_content_tab);
      sKeys.put("layout/sf_list_item_home_link_with_images_0", R.layout.sf_list_item_home_link_with_images);
      sKeys.put("layout/sf_list_item_home_links_without_image_0", R.layout.sf_list_item_home_links_without_image);
      sKeys.put("layout/sf_list_item_home_people_content_0", R.layout.sf_list_item_home_people_content);
      sKeys.put("layout/sf_list_item_home_tile_site_grid_0", R.layout.sf_list_item_home_tile_site_grid);
      sKeys.put("layout/sf_list_item_links_0", R.layout.sf_list_item_links);
      sKeys.put("layout/sf_list_item_links_auto_complete_0", R.layout.sf_list_item_links_auto_complete);
      sKeys.put("layout/sf_list_item_people_global_search_0", R.layout.sf_list_item_people_global_search);
      sKeys.put("layout/sf_list_item_people_top_search_0", R.layout.sf_list_item_people_top_search);
      sKeys.put("layout/sf_list_item_ques_filter_0", R.layout.sf_list_item_ques_filter);
      sKeys.put("layout/sf_list_item_ques_global_serach_0", R.layout.sf_list_item_ques_global_serach);
      sKeys.put("layout/sf_list_item_ques_site_search_0", R.layout.sf_list_item_ques_site_search);
      sKeys.put("layout/sf_list_item_question_list_0", R.layout.sf_list_item_question_list);
      sKeys.put("layout/sf_list_item_question_list_content_0", R.layout.sf_list_item_question_list_content);
      sKeys.put("layout/sf_list_item_question_sort_0", R.layout.sf_list_item_question_sort);
      sKeys.put("layout/sf_list_item_recently_published_0", R.layout.sf_list_item_recently_published);
      sKeys.put("layout/sf_list_item_rh_activity_item_0", R.layout.sf_list_item_rh_activity_item);
      sKeys.put("layout/sf_list_item_search_type_event_0", R.layout.sf_list_item_search_type_event);
      sKeys.put("layout/sf_list_item_search_type_header_0", R.layout.sf_list_item_search_type_header);
      sKeys.put("layout/sf_list_item_search_type_people_0", R.layout.sf_list_item_search_type_people);
      sKeys.put("layout/sf_list_item_search_type_popular_0", R.layout.sf_list_item_search_type_popular);
      sKeys.put("layout/sf_list_item_sentiment_0", R.layout.sf_list_item_sentiment);
      sKeys.put("layout/sf_list_item_show_all_0", R.layout.sf_list_item_show_all);
      sKeys.put("layout/sf_list_item_show_all_people_0", R.layout.sf_list_item_show_all_people);
      sKeys.put("layout/sf_list_item_show_all_site_grid_0", R.layout.sf_list_item_show_all_site_grid);
      sKeys.put("layout/sf_list_item_site_about_0", R.layout.sf_list_item_site_about);
      sKeys.put("layout/sf_list_item_site_top_search_0", R.layout.sf_list_item_site_top_search);
      sKeys.put("layout/sf_list_item_tile_link_with_image_horizontal_0", R.layout.sf_list_item_tile_link_with_image_horizontal);
      sKeys.put("layout/sf_list_item_tile_media_0", R.layout.sf_list_item_tile_media);
      sKeys.put("layout/sf_list_item_type_auto_serch_other_layout_0", R.layout.sf_list_item_type_auto_serch_other_layout);
      sKeys.put("layout/sf_list_item_upcoming_events_0", R.layout.sf_list_item_upcoming_events);
      sKeys.put("layout/sf_list_view_item_row_0", R.layout.sf_list_view_item_row);
      sKeys.put("layout/sf_mention_adapter_row_0", R.layout.sf_mention_adapter_row);
      sKeys.put("layout/sf_mention_list_layout_0", R.layout.sf_mention_list_layout);
      sKeys.put("layout/sf_navigation_drawer_footer_0", R.layout.sf_navigation_drawer_footer);
      sKeys.put("layout/sf_navigation_drawer_footer_app_version_0", R.layout.sf_navigation_drawer_footer_app_version);
      sKeys.put("layout/sf_navigation_drawer_profile_0", R.layout.sf_navigation_drawer_profile);
      sKeys.put("layout/sf_no_question_layout_0", R.layout.sf_no_question_layout);
      sKeys.put("layout/sf_organizers_list_fragment_0", R.layout.sf_organizers_list_fragment);
      sKeys.put("layout/sf_page_category_item_0", R.layout.sf_page_category_item);
      sKeys.put("layout/sf_peer_award_comments_0", R.layout.sf_peer_award_comments);
      sKeys.put("layout/sf_people_adapter_0", R.layout.sf_people_adapter);
      sKeys.put("layout/sf_people_bottom_layout_0", R.layout.sf_people_bottom_layout);
      sKeys.put("layout/sf_people_list_item_bottom_sheet_0", R.layout.sf_people_list_item_bottom_sheet);
      sKeys.put("layout/sf_people_tab_filter_drawer_layout_0", R.layout.sf_people_tab_filter_drawer_layout);
      sKeys.put("layout/sf_private_site_requested_admin_0", R.layout.sf_private_site_requested_admin);
      sKeys.put("layout/sf_profile_publish_content_0", R.layout.sf_profile_publish_content);
      sKeys.put("layout/sf_profile_three_dot_options_layout_0", R.layout.sf_profile_three_dot_options_layout);
      sKeys.put("layout/sf_qna_attachment_file_0", R.layout.sf_qna_attachment_file);
      sKeys.put("layout/sf_qna_land_toast_0", R.layout.sf_qna_land_toast);
      sKeys.put("layout/sf_question_delete_bottomsheet_layout_0", R.layout.sf_question_delete_bottomsheet_layout);
      sKeys.put("layout/sf_question_detail_ans_layout_0", R.layout.sf_question_detail_ans_layout);
      sKeys.put("layout/sf_question_detail_page_text_row_layout_0", R.layout.sf_question_detail_page_text_row_layout);
      sKeys.put("layout/sf_question_detail_quest_parent_layout_0", R.layout.sf_question_detail_quest_parent_layout);
      sKeys.put("layout/sf_question_detail_question_root_layout_0", R.layout.sf_question_detail_question_root_layout);
      sKeys.put("layout/sf_question_see_more_option_layout_0", R.layout.sf_question_see_more_option_layout);
      sKeys.put("layout/sf_question_sort_bottom_layout_0", R.layout.sf_question_sort_bottom_layout);
      sKeys.put("layout/sf_recent_popular_separator_0", R.layout.sf_recent_popular_separator);
      sKeys.put("layout/sf_recognition_hub_nomination_adapter_0", R.layout.sf_recognition_hub_nomination_adapter);
      sKeys.put("layout/sf_recognition_hub_nomination_voters_adapter_0", R.layout.sf_recognition_hub_nomination_voters_adapter);
      sKeys.put("layout/sf_recognition_hub_nominations_0", R.layout.sf_recognition_hub_nominations);
      sKeys.put("layout/sf_recognition_hub_nominations_voters_0", R.layout.sf_recognition_hub_nominations_voters);
      sKeys.put("layout/sf_recognize_user_list_item_0", R.layout.sf_recognize_user_list_item);
      sKeys.put("layout/sf_reply_feed_fragment_0", R.layout.sf_reply_feed_fragment);
      sKeys.put("layout/sf_site_category_item_0", R.layout.sf_site_category_item);
      sKeys.put("layout/sf_site_content_event_header_0", R.layout.sf_site_content_event_header);
      sKeys.put("layout/sf_site_content_items_list_0", R.layout.sf_site_content_items_list);
      sKeys.put("layout/sf_site_content_tab_filter_layout_0", R.layout.sf_site_content_tab_filter_layout);
      sKeys.put("layout/sf_site_file_row_0", R.layout.sf_site_file_row);
      sKeys.put("layout/sf_site_list_fragment_0", R.layout.sf_site_list_fragment);
      sKeys.put("layout/sf_skeleton_album_detail_0", R.layout.sf_skeleton_album_detail);
      sKeys.put("layout/sf_skeleton_apps_0", R.layout.sf_skeleton_apps);
      sKeys.put("layout/sf_skeleton_content_0", R.layout.sf_skeleton_content);
      sKeys.put("layout/sf_skeleton_event_detail_0", R.layout.sf_skeleton_event_detail);
      sKeys.put("layout/sf_skeleton_favorite_files_0", R.layout.sf_skeleton_favorite_files);
      sKeys.put("layout/sf_skeleton_for_question_detail_0", R.layout.sf_skeleton_for_question_detail);
      sKeys.put("layout/sf_skeleton_for_question_list_0", R.layout.sf_skeleton_for_question_list);
      sKeys.put("layout/sf_skeleton_home_0", R.layout.sf_skeleton_home);
      sKeys.put("layout/sf_skeleton_launchpad_0", R.layout.sf_skeleton_launchpad);
      sKeys.put("layout/sf_skeleton_layout_must_read_section_0", R.layout.sf_skeleton_layout_must_read_section);
      sKeys.put("layout/sf_skeleton_notification_0", R.layout.sf_skeleton_notification);
      sKeys.put("layout/sf_skeleton_page_detail_0", R.layout.sf_skeleton_page_detail);
      sKeys.put("layout/sf_skeleton_people_favorite_0", R.layout.sf_skeleton_people_favorite);
      sKeys.put("layout/sf_skeleton_people_filters_0", R.layout.sf_skeleton_people_filters);
      sKeys.put("layout/sf_skeleton_question_content_item_0", R.layout.sf_skeleton_question_content_item);
      sKeys.put("layout/sf_skeleton_site_0", R.layout.sf_skeleton_site);
      // The tablet tag for id 235. Like the id 43 entry, it is listed before its default tag, in
      // the same order its case tests them.
      sKeys.put("layout-sw600dp/sf_skeleton_site_grids_0", R.layout.sf_skeleton_site_grids);
      sKeys.put("layout/sf_skeleton_site_grids_0", R.layout.sf_skeleton_site_grids);
      sKeys.put("layout/sf_skeleton_site_list_0", R.layout.sf_skeleton_site_list);
      sKeys.put("layout/sf_skeleton_site_request_0", R.layout.sf_skeleton_site_request);
      sKeys.put("layout/sf_skeleton_site_search_0", R.layout.sf_skeleton_site_search);
      sKeys.put("layout/sf_social_campaign_shared_dialog_0", R.layout.sf_social_campaign_shared_dialog);
      sKeys.put("layout/sf_video_favorite_row_0", R.layout.sf_video_favorite_row);
      sKeys.put("layout/sf_video_search_detail_row_0", R.layout.sf_video_search_detail_row);
      sKeys.put("layout/sf_write_question_layout_0", R.layout.sf_write_question_layout);
      // The last of the 249 keys, for id 243.
      sKeys.put("layout/skeleton_expertise_company_value_0", R.layout.skeleton_expertise_company_value);
    }
  }
}
