/*
 * Maps Android layout resource ids and root-view tags to the data-binding classes for this
 * package's layouts, and hands every other layout to the mappers returned by collectDependencies.
 * A lookup first turns an R.layout id into a local number from 1 to 132 through layoutIds, then
 * switches on that number in three ranges: 1 to 50 in the first switch of getDataBinder, 51 to 100
 * in a nested switch, and 101 to 132 in getDataBinderForLayoutId. Inside each case the root view's
 * tag string picks the binding class, so one layout id can yield either a default or an sw600dp
 * (smallest width 600dp) binding, and a tag that matches neither throws. getLayoutId runs the
 * other way, from tag to R.layout id, and convertBrIdToString names binding ids, each through its
 * own lazily built table. All tables are static and filled once in static initializers, and
 * instances hold no fields of their own.
 */
package com.oblalin.aurora.zeus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.simpplr.cb.envestnet.R;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityAlbumAttachmentBinding;
import bindings.ActivityFavouritesBinding2;
import bindings.ActivityFullscreenViewBinding;
import bindings.ActivityHomeShowAllBinding;
import bindings.ActivityKalturaVideoBinding;
import bindings.ActivityLeftPeopleDrawerBinding;
import bindings.ActivitySiteMembershipRequestBinding;
import bindings.ActivityZeusLoginBinding;
import bindings.AwardItemBinding;
import bindings.AwardLayoutBinding;
import bindings.AttendingOrganizerBindingImpl;
import bindings.CarousalRecyclerViewBinding;
import bindings.ContentAdapterLayoutNewdesignBinding;
import bindings.ContentAdapterLayoutNewdesignTabletBinding;
import bindings.ContentDetailComprehensionCheckLayoutBinding;
import bindings.ContentListFragmentBinding;
import bindings.FavouritesFilesAdapterRowBinding;
import bindings.FeedImagesVideolayoutBinding;
import bindings.FeedPostBindingImpl;
import bindings.FileDetailEditDetailBinding;
import bindings.FileDetailExternalBinding;
import bindings.FilesFeedLayoutBinding;
import bindings.FragmentAppsAdapterBinding;
import bindings.FragmentAppsBinding;
import bindings.FragmentCommonListingBinding;
import bindings.FragmentCommonListingContentBinding;
import bindings.FragmentCommonListingFilesBinding;
import bindings.FragmentCommonListingPeopleBinding;
import bindings.FragmentContentAlbumListBinding;
import bindings.FragmentContentApproveRejectBinding;
import bindings.FragmentContentAttachedFilesListBinding;
import bindings.FragmentContentBottombarBinding;
import bindings.FragmentContentFilesBinding;
import bindings.FragmentContentMustreadBottombarBinding;
import bindings.FragmentContentMustreadTopbarBinding;
import bindings.FragmentContentRejectedTopbarBinding;
import bindings.FragmentContentReleatedContentBinding;
import bindings.FragmentContentSentimentFeedbackBinding;
import bindings.FragmentContentTitlebarBinding;
import bindings.FragmentContentToolbarBinding;
import bindings.FragmentContentTopicsBinding;
import bindings.FragmentCreateRecognitionBinding;
import bindings.FragmentDashboardLatestBinding;
import bindings.FragmentDashboardLatestTabletBinding;
import bindings.FragmentEventAuthorOrganizersBinding;
import bindings.FragmentEventDetailBinding;
import bindings.FragmentEventDetailViewBinding;
import bindings.FragmentEventLocationBinding;
import bindings.FragmentEventRsvpBinding;
import bindings.FragmentEventTimeLocationBinding;
import bindings.FragmentEventTitlebarBinding;
import bindings.FragmentFavoriteContentBinding;
import bindings.FragmentHireAndCelebrationBinding;
import bindings.FragmentLaunchpadParentBinding;
import bindings.FragmentLinksAdapterBinding;
import bindings.FragmentLinksBinding;
import bindings.FragmentNewsletterBinding;
import bindings.FragmentNewsletterBindingImpl;
import bindings.FragmentPageDetailBinding;
import bindings.FragmentPageDetailViewBinding;
import bindings.FragmentProfileAwardBinding;
import bindings.FragmentRecognitionPostBinding;
import bindings.FragmentSelectAwardBinding;
import bindings.FragmentSiteAboutInfoBinding;
import bindings.FragmentSiteCategoriesBinding;
import bindings.FragmentSiteDashboardContentBinding;
import bindings.FragmentSiteDashboardFileBinding;
import bindings.FragmentSiteFeaturedBinding;
import bindings.FragmentSiteGridListBinding;
import bindings.FragmentSiteListingBinding;
import bindings.FragmentSiteMysitesBinding;
import bindings.FragmentSitePopularsitesBinding;
import bindings.FragmentSiteRecentlyPublishedBinding;
import bindings.FragmentSitesDashboardAboutSitesBinding;
import bindings.FragmentThanksFeedbackBinding;
import bindings.FragmentUserSelectionBinding;
import bindings.FragmentVideoSearchBinding;
import bindings.HelpFeedbackActivityBinding2;
import bindings.HomeNewFragmentBinding;
import bindings.ItemProgressBarBinding;
import bindings.LatestTagLayoutBinding;
import bindings.LayoutAwarenessBottomSheetBinding;
import bindings.LayoutAwarenessSubmitLoadingBinding;
import bindings.LayoutAwarenessThankYouBinding;
import bindings.LayoutFullscreenImageBinding;
import bindings.ListItemAwardsBinding;
import bindings.ListItemContentBinding;
import bindings.ListItemContentTabletBinding;
import bindings.ListItemHomeBlankViewBinding;
import bindings.ListItemHomeCarousalMobileStandardBinding;
import bindings.ListItemHomeCarousalTabletShowcase25Binding;
import bindings.ListItemHomeCarousalTabletShowcase50AltBinding;
import bindings.ListItemHomeCarousalTabletShowcase50Binding;
import bindings.ListItemHomeCarousalTabletStandardBinding;
import bindings.ListItemHomeCelebrationAndHireBinding;
import bindings.ListItemHomeContentBinding;
import bindings.ListItemHomeContentTabBinding;
import bindings.ListItemHomeLinkWithImagesBinding;
import bindings.ListItemHomeLinksWithoutImageBinding;
import bindings.ListItemHomePeopleContentBinding;
import bindings.ListItemHomeTileSiteGridBinding;
import bindings.ListItemRecentlyPublishedBinding;
import bindings.ListItemShowAllBinding;
import bindings.ListItemShowAllPeopleBinding;
import bindings.ListItemShowAllSiteGridBinding;
import bindings.ListItemSiteAboutBinding;
import bindings.ListItemTileLinkWithImageHorizontalBinding;
import bindings.ListItemTileMediaBinding;
import bindings.ListItemUpcomingEventsBinding;
import bindings.MentionAdapterRowBinding;
import bindings.PageCategoryItemBinding;
import bindings.PeopleAdapterBinding;
import bindings.ProfilePublishContentBinding;
import bindings.ProfileThreeDotOptionsLayoutBinding;
import bindings.RecognizeUserListItemBinding;
import bindings.SfAlbumImageAttachmentItemBinding;
import bindings.SfAlbumImageAttachmentViewpagerItemBinding;
import bindings.SiteCategoryItemBinding;
import bindings.SiteContentItemsListBinding;
import bindings.SiteContentTabFilterLayoutBinding;
import bindings.SiteFileRowBinding;
import bindings.SiteListFragmentBinding;
import bindings.SkeletonAlbumDetailBinding;
import bindings.SkeletonContentBinding;
import bindings.SkeletonEventDetailBinding;
import bindings.SkeletonFavoriteFilesBinding;
import bindings.SkeletonHomeBinding;
import bindings.SkeletonLaunchpadBinding;
import bindings.SkeletonLayoutMustReadSectionBinding;
import bindings.SkeletonNotificationBinding;
import bindings.SkeletonPageDetailBinding;
import bindings.SkeletonPeopleFavoriteBinding;
import bindings.SkeletonSiteBinding;
import bindings.SkeletonSiteGridsBinding;
import bindings.SkeletonSiteGridsTabletBinding;
import bindings.SkeletonSiteListBinding;
import bindings.VideoSearchDetailRowBinding;

/**
 * Every public method here overrides the data-binding library's DataBinderMapper except
 * getDataBinderForLayoutId, which only serves the third range of getDataBinder. Both getDataBinder
 * overloads, collectDependencies and getDataBinderForLayoutId are final, so a subclass cannot
 * change the dispatch. getLayoutId and convertBrIdToString are not final.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run without gaps from 1 to 132, in the same order as the puts into layoutIds
   * below. getDataBinder depends on that: numbers 1 to 50, 51 to 100 and 101 to 132 go to three
   * different switches. So renumbering a constant, or inserting a layout in the middle, means
   * moving case blocks between those switches as well. Zero is never a local number, because
   * layoutIds.get answers 0 for a layout it does not hold.
   */
  private static final int LAYOUT_ACTIVITYALBUMATTACHMENT = 1;
  private static final int LAYOUT_ACTIVITYFAVOURITES = 2;
  private static final int LAYOUT_ACTIVITYFULLSCREENVIEW = 3;
  private static final int LAYOUT_ACTIVITYHOMESHOWALL = 4;
  private static final int LAYOUT_ACTIVITYKALTURAVIDEO = 5;
  private static final int LAYOUT_ACTIVITYLEFTPEOPLEDRAWER = 6;
  private static final int LAYOUT_ACTIVITYSITEMEMBERSHIPREQUEST = 7;
  private static final int LAYOUT_ACTIVITYZEUSLOGIN = 8;
  private static final int LAYOUT_AWARDLAYOUT = 9;
  private static final int LAYOUT_CAROUSALRECYCLERVIEW = 10;
  /**
   * One local number serves both the default and the sw600dp file of
   * content_adapter_layout_newdesign. Both files share one R.layout id, so only the root tag tells
   * them apart, and each yields its own binding class.
   */
  private static final int LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN = 11;
  private static final int LAYOUT_CONTENTDETAILCOMPREHENSIONCHECKLAYOUT = 12;
  private static final int LAYOUT_CONTENTLISTFRAGMENT = 13;
  private static final int LAYOUT_FAVOURITESFILESADAPTERROW = 14;
  private static final int LAYOUT_FEEDIMAGESVIDEOLAYOUT = 15;
  private static final int LAYOUT_FILEDETAILEDITDETAIL = 16;
  private static final int LAYOUT_FILEDETAILEXTERNAL = 17;
  private static final int LAYOUT_FILESFEEDLAYOUT = 18;
  private static final int LAYOUT_FRAGMENTAPPS = 19;
  private static final int LAYOUT_FRAGMENTAPPSADAPTER = 20;
  private static final int LAYOUT_FRAGMENTCOMMONLISTING = 21;
  private static final int LAYOUT_FRAGMENTCOMMONLISTINGCONTENT = 22;
  private static final int LAYOUT_FRAGMENTCOMMONLISTINGFILES = 23;
  private static final int LAYOUT_FRAGMENTCOMMONLISTINGPEOPLE = 24;
  private static final int LAYOUT_FRAGMENTCONTENTALBUMLIST = 25;
  private static final int LAYOUT_FRAGMENTCONTENTAPPROVEREJECT = 26;
  private static final int LAYOUT_FRAGMENTCONTENTATTACHEDFILESLIST = 27;
  private static final int LAYOUT_FRAGMENTCONTENTBOTTOMBAR = 28;
  private static final int LAYOUT_FRAGMENTCONTENTFILES = 29;
  private static final int LAYOUT_FRAGMENTCONTENTMUSTREADBOTTOMBAR = 30;
  private static final int LAYOUT_FRAGMENTCONTENTMUSTREADTOPBAR = 31;
  private static final int LAYOUT_FRAGMENTCONTENTREJECTEDTOPBAR = 32;
  private static final int LAYOUT_FRAGMENTCONTENTRELEATEDCONTENT = 33;
  private static final int LAYOUT_FRAGMENTCONTENTSENTIMENTFEEDBACK = 34;
  private static final int LAYOUT_FRAGMENTCONTENTTITLEBAR = 35;
  private static final int LAYOUT_FRAGMENTCONTENTTOOLBAR = 36;
  private static final int LAYOUT_FRAGMENTCONTENTTOPICS = 37;
  private static final int LAYOUT_FRAGMENTCREATERECOGNITION = 38;
  /**
   * fragment_dashboard_latest also has a default and an sw600dp file under this one number. The
   * case for it in getDataBinder checks both tags.
   */
  private static final int LAYOUT_FRAGMENTDASHBOARDLATEST = 39;
  private static final int LAYOUT_FRAGMENTEVENTAUTHORORGANIZERS = 40;
  private static final int LAYOUT_FRAGMENTEVENTDETAIL = 41;
  private static final int LAYOUT_FRAGMENTEVENTDETAILVIEW = 42;
  private static final int LAYOUT_FRAGMENTEVENTLOCATION = 43;
  private static final int LAYOUT_FRAGMENTEVENTRSVP = 44;
  private static final int LAYOUT_FRAGMENTEVENTTIMELOCATION = 45;
  private static final int LAYOUT_FRAGMENTEVENTTITLEBAR = 46;
  private static final int LAYOUT_FRAGMENTFAVORITECONTENT = 47;
  private static final int LAYOUT_FRAGMENTHIREANDCELEBRATION = 48;
  private static final int LAYOUT_FRAGMENTLAUNCHPADPARENT = 49;
  /**
   * Highest number handled by the first switch in getDataBinder. A layout whose number crosses the
   * 50 boundary must have its case moved into the switch for its new range, or it falls through to
   * the final null.
   */
  private static final int LAYOUT_FRAGMENTLINKS = 50;
  /**
   * First number of the second range: (51 - 1) / 50 = 1, so numbers 51 to 100 reach the nested
   * switch under case 1 in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTLINKSADAPTER = 51;
  private static final int LAYOUT_FRAGMENTNEWSLETTER = 52;
  private static final int LAYOUT_FRAGMENTPAGEDETAIL = 53;
  private static final int LAYOUT_FRAGMENTPAGEDETAILVIEW = 54;
  private static final int LAYOUT_FRAGMENTPROFILEAWARD = 55;
  private static final int LAYOUT_FRAGMENTRECOGNITIONPOST = 56;
  private static final int LAYOUT_FRAGMENTSELECTAWARD = 57;
  private static final int LAYOUT_FRAGMENTSITEABOUTINFO = 58;
  private static final int LAYOUT_FRAGMENTSITECATEGORIES = 59;
  private static final int LAYOUT_FRAGMENTSITEDASHBOARDCONTENT = 60;
  private static final int LAYOUT_FRAGMENTSITEDASHBOARDFILE = 61;
  private static final int LAYOUT_FRAGMENTSITEFEATURED = 62;
  private static final int LAYOUT_FRAGMENTSITEGRIDLIST = 63;
  private static final int LAYOUT_FRAGMENTSITELISTING = 64;
  private static final int LAYOUT_FRAGMENTSITEMYSITES = 65;
  private static final int LAYOUT_FRAGMENTSITEPOPULARSITES = 66;
  private static final int LAYOUT_FRAGMENTSITERECENTLYPUBLISHED = 67;
  private static final int LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES = 68;
  private static final int LAYOUT_FRAGMENTTHANKSFEEDBACK = 69;
  private static final int LAYOUT_FRAGMENTUSERSELECTION = 70;
  private static final int LAYOUT_FRAGMENTVIDEOSEARCH = 71;
  private static final int LAYOUT_HELPFEEDBACKACTIVITY = 72;
  private static final int LAYOUT_HOMENEWFRAGMENT = 73;
  private static final int LAYOUT_ITEMPROGRESSBAR = 74;
  private static final int LAYOUT_LATESTTAGLAYOUT = 75;
  private static final int LAYOUT_LAYOUTAWARENESSBOTTOMSHEET = 76;
  private static final int LAYOUT_LAYOUTAWARENESSSUBMITLOADING = 77;
  private static final int LAYOUT_LAYOUTAWARENESSTHANKYOU = 78;
  private static final int LAYOUT_LAYOUTFULLSCREENIMAGE = 79;
  private static final int LAYOUT_LISTITEMAWARDS = 80;
  /**
   * list_item_content is the third layout whose default and sw600dp files share this one number.
   * The tag chooses ListItemContentTabletBinding or ListItemContentBinding.
   */
  private static final int LAYOUT_LISTITEMCONTENT = 81;
  private static final int LAYOUT_LISTITEMFEEDRECOGNITION = 82;
  private static final int LAYOUT_LISTITEMHOMEBLANKVIEW = 83;
  private static final int LAYOUT_LISTITEMHOMECAROUSALMOBILESTANDARD = 84;
  private static final int LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE25 = 85;
  private static final int LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE50 = 86;
  /**
   * Number for list_item_home_carousal_tablet_showcase_50_2. Its case builds
   * ListItemHomeCarousalTabletShowcase50AltBinding, so the constant, the layout and the class
   * carry three different spellings of the same entry.
   */
  private static final int LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE502 = 87;
  private static final int LAYOUT_LISTITEMHOMECAROUSALTABLETSTANDARD = 88;
  private static final int LAYOUT_LISTITEMHOMECELEBRATIONANDHIRE = 89;
  private static final int LAYOUT_LISTITEMHOMECONTENT = 90;
  private static final int LAYOUT_LISTITEMHOMECONTENTTAB = 91;
  private static final int LAYOUT_LISTITEMHOMELINKWITHIMAGES = 92;
  private static final int LAYOUT_LISTITEMHOMELINKSWITHOUTIMAGE = 93;
  private static final int LAYOUT_LISTITEMHOMEPEOPLECONTENT = 94;
  private static final int LAYOUT_LISTITEMHOMETILESITEGRID = 95;
  private static final int LAYOUT_LISTITEMRECENTLYPUBLISHED = 96;
  private static final int LAYOUT_LISTITEMSHOWALL = 97;
  private static final int LAYOUT_LISTITEMSHOWALLPEOPLE = 98;
  private static final int LAYOUT_LISTITEMSHOWALLSITEGRID = 99;
  /**
   * Last number of the second range: (100 - 1) / 50 = 99 / 50 = 1 in integer division, so 100
   * still lands in the nested switch and not in getDataBinderForLayoutId.
   */
  private static final int LAYOUT_LISTITEMSITEABOUT = 100;
  /**
   * First number of the third range: (101 - 1) / 50 = 2, so numbers from here to 132 are bound by
   * getDataBinderForLayoutId.
   */
  private static final int LAYOUT_LISTITEMTILELINKWITHIMAGEHORIZONTAL = 101;
  private static final int LAYOUT_LISTITEMTILEMEDIA = 102;
  private static final int LAYOUT_LISTITEMUPCOMINGEVENTS = 103;
  private static final int LAYOUT_MENTIONADAPTERROW = 104;
  private static final int LAYOUT_ORGANIZERSLISTFRAGMENT = 105;
  private static final int LAYOUT_PAGECATEGORYITEM = 106;
  private static final int LAYOUT_PEOPLEADAPTER = 107;
  private static final int LAYOUT_PEOPLEAWARDLISTITEM = 108;
  private static final int LAYOUT_PROFILEPUBLISHCONTENT = 109;
  private static final int LAYOUT_PROFILETHREEDOTOPTIONSLAYOUT = 110;
  private static final int LAYOUT_RECOGNIZEUSERLISTITEM = 111;
  private static final int LAYOUT_SFALBUMIMAGEATTACHMENTITEM = 112;
  private static final int LAYOUT_SFALBUMIMAGEATTACHMENTVIEWPAGERITEM = 113;
  private static final int LAYOUT_SITECATEGORYITEM = 114;
  private static final int LAYOUT_SITECONTENTITEMSLIST = 115;
  private static final int LAYOUT_SITECONTENTTABFILTERLAYOUT = 116;
  private static final int LAYOUT_SITEFILEROW = 117;
  private static final int LAYOUT_SITELISTFRAGMENT = 118;
  private static final int LAYOUT_SKELETONALBUMDETAIL = 119;
  private static final int LAYOUT_SKELETONCONTENT = 120;
  private static final int LAYOUT_SKELETONEVENTDETAIL = 121;
  private static final int LAYOUT_SKELETONFAVORITEFILES = 122;
  private static final int LAYOUT_SKELETONHOME = 123;
  private static final int LAYOUT_SKELETONLAUNCHPAD = 124;
  private static final int LAYOUT_SKELETONLAYOUTMUSTREADSECTION = 125;
  private static final int LAYOUT_SKELETONNOTIFICATION = 126;
  private static final int LAYOUT_SKELETONPAGEDETAIL = 127;
  private static final int LAYOUT_SKELETONPEOPLEFAVORITE = 128;
  private static final int LAYOUT_SKELETONSITE = 129;
  /**
   * skeleton_site_grids is the fourth layout with an sw600dp file under one number. Its case
   * builds SkeletonSiteGridsTabletBinding for that tag.
   */
  private static final int LAYOUT_SKELETONSITEGRIDS = 130;
  private static final int LAYOUT_SKELETONSITELIST = 131;
  /**
   * Highest local number, equal to the number of layouts and to the capacity given to layoutIds.
   * The block arithmetic would send any number up to 150 to case 2, but 151 would give block 3,
   * which has no case, and return null.
   */
  private static final int LAYOUT_VIDEOSEARCHDETAILROW = 132;

  /**
   * Keyed by R.layout id, valued by local number. SparseIntArray keeps its keys sorted and finds
   * them by binary search. get returns 0 for a missing key, and getDataBinder reads that 0 as a
   * layout this package does not bind. The field is static and public, so every mapper instance
   * and any outside reader shares this one table. It is filled once when the class initializes.
   * The capacity of 132 equals the number of puts, so the arrays never grow.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(132);

  static {
    // Each layout is put exactly once. The sw600dp files add no entry here, because they share the
    // R.layout id of their default file. The order of the puts does not affect lookups, since
    // SparseIntArray sorts keys as they arrive.
    layoutIds.put(R.layout.activity_album_attachment, LAYOUT_ACTIVITYALBUMATTACHMENT);
    layoutIds.put(R.layout.activity_favourites, LAYOUT_ACTIVITYFAVOURITES);
    layoutIds.put(R.layout.activity_fullscreen_view, LAYOUT_ACTIVITYFULLSCREENVIEW);
    layoutIds.put(R.layout.activity_home_show_all, LAYOUT_ACTIVITYHOMESHOWALL);
    layoutIds.put(R.layout.activity_kaltura_video, LAYOUT_ACTIVITYKALTURAVIDEO);
    layoutIds.put(R.layout.activity_left_people_drawer, LAYOUT_ACTIVITYLEFTPEOPLEDRAWER);
    layoutIds.put(R.layout.activity_site_membership_request, LAYOUT_ACTIVITYSITEMEMBERSHIPREQUEST);
    layoutIds.put(R.layout.activity_zeus_login, LAYOUT_ACTIVITYZEUSLOGIN);
    layoutIds.put(R.layout.award_layout, LAYOUT_AWARDLAYOUT);
    layoutIds.put(R.layout.carousal_recycler_view, LAYOUT_CAROUSALRECYCLERVIEW);
    // Only one entry covers both files of content_adapter_layout_newdesign. The table answers the
    // same number for them, and the tag check in getDataBinder does the rest.
    layoutIds.put(R.layout.content_adapter_layout_newdesign, LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN);
    layoutIds.put(R.layout.content_detail_comprehension_check_layout, LAYOUT_CONTENTDETAILCOMPREHENSIONCHECKLAYOUT);
    layoutIds.put(R.layout.content_list_fragment, LAYOUT_CONTENTLISTFRAGMENT);
    layoutIds.put(R.layout.favourites_files_adapter_row, LAYOUT_FAVOURITESFILESADAPTERROW);
    layoutIds.put(R.layout.feed_images_videolayout, LAYOUT_FEEDIMAGESVIDEOLAYOUT);
    layoutIds.put(R.layout.file_detail_edit_detail, LAYOUT_FILEDETAILEDITDETAIL);
    layoutIds.put(R.layout.file_detail_external, LAYOUT_FILEDETAILEXTERNAL);
    layoutIds.put(R.layout.files_feed_layout, LAYOUT_FILESFEEDLAYOUT);
    layoutIds.put(R.layout.fragment_apps, LAYOUT_FRAGMENTAPPS);
    layoutIds.put(R.layout.fragment_apps_adapter, LAYOUT_FRAGMENTAPPSADAPTER);
    layoutIds.put(R.layout.fragment_common_listing, LAYOUT_FRAGMENTCOMMONLISTING);
    layoutIds.put(R.layout.fragment_common_listing_content, LAYOUT_FRAGMENTCOMMONLISTINGCONTENT);
    layoutIds.put(R.layout.fragment_common_listing_files, LAYOUT_FRAGMENTCOMMONLISTINGFILES);
    layoutIds.put(R.layout.fragment_common_listing_people, LAYOUT_FRAGMENTCOMMONLISTINGPEOPLE);
    layoutIds.put(R.layout.fragment_content_album_list, LAYOUT_FRAGMENTCONTENTALBUMLIST);
    layoutIds.put(R.layout.fragment_content_approve_reject, LAYOUT_FRAGMENTCONTENTAPPROVEREJECT);
    layoutIds.put(R.layout.fragment_content_attached_files_list, LAYOUT_FRAGMENTCONTENTATTACHEDFILESLIST);
    layoutIds.put(R.layout.fragment_content_bottombar, LAYOUT_FRAGMENTCONTENTBOTTOMBAR);
    layoutIds.put(R.layout.fragment_content_files, LAYOUT_FRAGMENTCONTENTFILES);
    layoutIds.put(R.layout.fragment_content_mustread_bottombar, LAYOUT_FRAGMENTCONTENTMUSTREADBOTTOMBAR);
    layoutIds.put(R.layout.fragment_content_mustread_topbar, LAYOUT_FRAGMENTCONTENTMUSTREADTOPBAR);
    layoutIds.put(R.layout.fragment_content_rejected_topbar, LAYOUT_FRAGMENTCONTENTREJECTEDTOPBAR);
    layoutIds.put(R.layout.fragment_content_releated_content, LAYOUT_FRAGMENTCONTENTRELEATEDCONTENT);
    layoutIds.put(R.layout.fragment_content_sentiment_feedback, LAYOUT_FRAGMENTCONTENTSENTIMENTFEEDBACK);
    layoutIds.put(R.layout.fragment_content_titlebar, LAYOUT_FRAGMENTCONTENTTITLEBAR);
    layoutIds.put(R.layout.fragment_content_toolbar, LAYOUT_FRAGMENTCONTENTTOOLBAR);
    layoutIds.put(R.layout.fragment_content_topics, LAYOUT_FRAGMENTCONTENTTOPICS);
    layoutIds.put(R.layout.fragment_create_recognition, LAYOUT_FRAGMENTCREATERECOGNITION);
    // As with content_adapter_layout_newdesign, this single entry stands for both the default and
    // the sw600dp fragment_dashboard_latest.
    layoutIds.put(R.layout.fragment_dashboard_latest, LAYOUT_FRAGMENTDASHBOARDLATEST);
    layoutIds.put(R.layout.fragment_event_author_organizers, LAYOUT_FRAGMENTEVENTAUTHORORGANIZERS);
    layoutIds.put(R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    layoutIds.put(R.layout.fragment_event_detail_view, LAYOUT_FRAGMENTEVENTDETAILVIEW);
    layoutIds.put(R.layout.fragment_event_location, LAYOUT_FRAGMENTEVENTLOCATION);
    layoutIds.put(R.layout.fragment_event_rsvp, LAYOUT_FRAGMENTEVENTRSVP);
    layoutIds.put(R.layout.fragment_event_time_location, LAYOUT_FRAGMENTEVENTTIMELOCATION);
    layoutIds.put(R.layout.fragment_event_titlebar, LAYOUT_FRAGMENTEVENTTITLEBAR);
    layoutIds.put(R.layout.fragment_favorite_content, LAYOUT_FRAGMENTFAVORITECONTENT);
    layoutIds.put(R.layout.fragment_hire_and_celebration, LAYOUT_FRAGMENTHIREANDCELEBRATION);
    layoutIds.put(R.layout.fragment_launchpad_parent, LAYOUT_FRAGMENTLAUNCHPADPARENT);
    layoutIds.put(R.layout.fragment_links, LAYOUT_FRAGMENTLINKS);
    layoutIds.put(R.layout.fragment_links_adapter, LAYOUT_FRAGMENTLINKSADAPTER);
    layoutIds.put(R.layout.fragment_newsletter, LAYOUT_FRAGMENTNEWSLETTER);
    layoutIds.put(R.layout.fragment_page_detail, LAYOUT_FRAGMENTPAGEDETAIL);
    layoutIds.put(R.layout.fragment_page_detail_view, LAYOUT_FRAGMENTPAGEDETAILVIEW);
    layoutIds.put(R.layout.fragment_profile_award, LAYOUT_FRAGMENTPROFILEAWARD);
    layoutIds.put(R.layout.fragment_recognition_post, LAYOUT_FRAGMENTRECOGNITIONPOST);
    layoutIds.put(R.layout.fragment_select_award, LAYOUT_FRAGMENTSELECTAWARD);
    layoutIds.put(R.layout.fragment_site_about_info, LAYOUT_FRAGMENTSITEABOUTINFO);
    layoutIds.put(R.layout.fragment_site_categories, LAYOUT_FRAGMENTSITECATEGORIES);
    layoutIds.put(R.layout.fragment_site_dashboard_content, LAYOUT_FRAGMENTSITEDASHBOARDCONTENT);
    layoutIds.put(R.layout.fragment_site_dashboard_file, LAYOUT_FRAGMENTSITEDASHBOARDFILE);
    layoutIds.put(R.layout.fragment_site_featured, LAYOUT_FRAGMENTSITEFEATURED);
    layoutIds.put(R.layout.fragment_site_grid_list, LAYOUT_FRAGMENTSITEGRIDLIST);
    layoutIds.put(R.layout.fragment_site_listing, LAYOUT_FRAGMENTSITELISTING);
    layoutIds.put(R.layout.fragment_site_mysites, LAYOUT_FRAGMENTSITEMYSITES);
    layoutIds.put(R.layout.fragment_site_popularsites, LAYOUT_FRAGMENTSITEPOPULARSITES);
    layoutIds.put(R.layout.fragment_site_recently_published, LAYOUT_FRAGMENTSITERECENTLYPUBLISHED);
    layoutIds.put(R.layout.fragment_sites_dashboard_about_sites, LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES);
    layoutIds.put(R.layout.fragment_thanks_feedback, LAYOUT_FRAGMENTTHANKSFEEDBACK);
    layoutIds.put(R.layout.fragment_user_selection, LAYOUT_FRAGMENTUSERSELECTION);
    layoutIds.put(R.layout.fragment_video_search, LAYOUT_FRAGMENTVIDEOSEARCH);
    layoutIds.put(R.layout.help_feedback_activity, LAYOUT_HELPFEEDBACKACTIVITY);
    layoutIds.put(R.layout.home_new_fragment, LAYOUT_HOMENEWFRAGMENT);
    layoutIds.put(R.layout.item_progress_bar, LAYOUT_ITEMPROGRESSBAR);
    layoutIds.put(R.layout.latest_tag_layout, LAYOUT_LATESTTAGLAYOUT);
    layoutIds.put(R.layout.layout_awareness_bottom_sheet, LAYOUT_LAYOUTAWARENESSBOTTOMSHEET);
    layoutIds.put(R.layout.layout_awareness_submit_loading, LAYOUT_LAYOUTAWARENESSSUBMITLOADING);
    layoutIds.put(R.layout.layout_awareness_thank_you, LAYOUT_LAYOUTAWARENESSTHANKYOU);
    layoutIds.put(R.layout.layout_fullscreen_image, LAYOUT_LAYOUTFULLSCREENIMAGE);
    layoutIds.put(R.layout.list_item_awards, LAYOUT_LISTITEMAWARDS);
    layoutIds.put(R.layout.list_item_content, LAYOUT_LISTITEMCONTENT);
    // Registered like any other layout, although getDataBinder builds FeedPostBindingImpl for it
    // rather than a class named after the layout.
    layoutIds.put(R.layout.list_item_feed_recognition, LAYOUT_LISTITEMFEEDRECOGNITION);
    layoutIds.put(R.layout.list_item_home_blank_view, LAYOUT_LISTITEMHOMEBLANKVIEW);
    layoutIds.put(R.layout.list_item_home_carousal_mobile_standard, LAYOUT_LISTITEMHOMECAROUSALMOBILESTANDARD);
    layoutIds.put(R.layout.list_item_home_carousal_tablet_showcase_25, LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE25);
    layoutIds.put(R.layout.list_item_home_carousal_tablet_showcase_50, LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE50);
    // The layout name ends in _50_2, so its root tag is
    // "layout/list_item_home_carousal_tablet_showcase_50_2_0". That string is distinct from the
    // _50 layout's "..._50_0", so the two never collide.
    layoutIds.put(R.layout.list_item_home_carousal_tablet_showcase_50_2, LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE502);
    layoutIds.put(R.layout.list_item_home_carousal_tablet_standard, LAYOUT_LISTITEMHOMECAROUSALTABLETSTANDARD);
    layoutIds.put(R.layout.list_item_home_celebration_and_hire, LAYOUT_LISTITEMHOMECELEBRATIONANDHIRE);
    layoutIds.put(R.layout.list_item_home_content, LAYOUT_LISTITEMHOMECONTENT);
    layoutIds.put(R.layout.list_item_home_content_tab, LAYOUT_LISTITEMHOMECONTENTTAB);
    layoutIds.put(R.layout.list_item_home_link_with_images, LAYOUT_LISTITEMHOMELINKWITHIMAGES);
    layoutIds.put(R.layout.list_item_home_links_without_image, LAYOUT_LISTITEMHOMELINKSWITHOUTIMAGE);
    layoutIds.put(R.layout.list_item_home_people_content, LAYOUT_LISTITEMHOMEPEOPLECONTENT);
    layoutIds.put(R.layout.list_item_home_tile_site_grid, LAYOUT_LISTITEMHOMETILESITEGRID);
    layoutIds.put(R.layout.list_item_recently_published, LAYOUT_LISTITEMRECENTLYPUBLISHED);
    layoutIds.put(R.layout.list_item_show_all, LAYOUT_LISTITEMSHOWALL);
    layoutIds.put(R.layout.list_item_show_all_people, LAYOUT_LISTITEMSHOWALLPEOPLE);
    layoutIds.put(R.layout.list_item_show_all_site_grid, LAYOUT_LISTITEMSHOWALLSITEGRID);
    layoutIds.put(R.layout.list_item_site_about, LAYOUT_LISTITEMSITEABOUT);
    layoutIds.put(R.layout.list_item_tile_link_with_image_horizontal, LAYOUT_LISTITEMTILELINKWITHIMAGEHORIZONTAL);
    layoutIds.put(R.layout.list_item_tile_media, LAYOUT_LISTITEMTILEMEDIA);
    layoutIds.put(R.layout.list_item_upcoming_events, LAYOUT_LISTITEMUPCOMINGEVENTS);
    layoutIds.put(R.layout.mention_adapter_row, LAYOUT_MENTIONADAPTERROW);
    // Registered under number 105. getDataBinderForLayoutId binds it to
    // AttendingOrganizerBindingImpl.
    layoutIds.put(R.layout.organizers_list_fragment, LAYOUT_ORGANIZERSLISTFRAGMENT);
    layoutIds.put(R.layout.page_category_item, LAYOUT_PAGECATEGORYITEM);
    layoutIds.put(R.layout.people_adapter, LAYOUT_PEOPLEADAPTER);
    layoutIds.put(R.layout.people_award_list_item, LAYOUT_PEOPLEAWARDLISTITEM);
    layoutIds.put(R.layout.profile_publish_content, LAYOUT_PROFILEPUBLISHCONTENT);
    layoutIds.put(R.layout.profile_three_dot_options_layout, LAYOUT_PROFILETHREEDOTOPTIONSLAYOUT);
    layoutIds.put(R.layout.recognize_user_list_item, LAYOUT_RECOGNIZEUSERLISTITEM);
    layoutIds.put(R.layout.sf_album_image_attachment_item, LAYOUT_SFALBUMIMAGEATTACHMENTITEM);
    layoutIds.put(R.layout.sf_album_image_attachment_viewpager_item, LAYOUT_SFALBUMIMAGEATTACHMENTVIEWPAGERITEM);
    layoutIds.put(R.layout.site_category_item, LAYOUT_SITECATEGORYITEM);
    layoutIds.put(R.layout.site_content_items_list, LAYOUT_SITECONTENTITEMSLIST);
    layoutIds.put(R.layout.site_content_tab_filter_layout, LAYOUT_SITECONTENTTABFILTERLAYOUT);
    layoutIds.put(R.layout.site_file_row, LAYOUT_SITEFILEROW);
    layoutIds.put(R.layout.site_list_fragment, LAYOUT_SITELISTFRAGMENT);
    layoutIds.put(R.layout.skeleton_album_detail, LAYOUT_SKELETONALBUMDETAIL);
    layoutIds.put(R.layout.skeleton_content, LAYOUT_SKELETONCONTENT);
    layoutIds.put(R.layout.skeleton_event_detail, LAYOUT_SKELETONEVENTDETAIL);
    layoutIds.put(R.layout.skeleton_favorite_files, LAYOUT_SKELETONFAVORITEFILES);
    layoutIds.put(R.layout.skeleton_home, LAYOUT_SKELETONHOME);
    layoutIds.put(R.layout.skeleton_launchpad, LAYOUT_SKELETONLAUNCHPAD);
    layoutIds.put(R.layout.skeleton_layout_must_read_section, LAYOUT_SKELETONLAYOUTMUSTREADSECTION);
    layoutIds.put(R.layout.skeleton_notification, LAYOUT_SKELETONNOTIFICATION);
    layoutIds.put(R.layout.skeleton_page_detail, LAYOUT_SKELETONPAGEDETAIL);
    layoutIds.put(R.layout.skeleton_people_favorite, LAYOUT_SKELETONPEOPLEFAVORITE);
    layoutIds.put(R.layout.skeleton_site, LAYOUT_SKELETONSITE);
    layoutIds.put(R.layout.skeleton_site_grids, LAYOUT_SKELETONSITEGRIDS);
    layoutIds.put(R.layout.skeleton_site_list, LAYOUT_SKELETONSITELIST);
    // Last put, matching the highest local number 132. A new layout must be added here, given a
    // constant, and given a case in the switch for its range.
    layoutIds.put(R.layout.video_search_detail_row, LAYOUT_VIDEOSEARCHDETAILROW);
  }

  /**
   * Returns the mappers for layouts that live in the other modules and libraries listed here.
   * Every call builds a new list and new mapper instances. The initial capacity of 4 matches the
   * number of entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // getDataBinder returns null for any R.layout id missing from layoutIds. So layouts from these
    // other packages, and from the library's base adapters, get their bindings only through the
    // mappers listed here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.commons.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.recognition_hub.DataBinderMapperImpl());
    result.add(new com.oblalin.aurora.surveys.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with one root view. layoutId is an R.layout resource id, not a
   * local number; it is translated through layoutIds. The view's tag, set on the layout's root,
   * must name the matching layout file. Returns null when layoutIds lacks the id, so the caller
   * can ask other mappers. Throws RuntimeException for a missing tag and IllegalArgumentException
   * for a wrong one. Example: R.layout.fragment_links gives 50, which goes to the first switch,
   * and tag "layout/fragment_links_0" gives FragmentLinksBinding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout not in the table yields 0, which skips every check below and reaches the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong here. So a view without a tag, for
      // another package's layout, gets null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root carries no tag cannot be matched to any variant. The lookup
        // stops here instead of guessing a binding class.
        throw new RuntimeException("view must have a tag");
      }
      // This switch covers local numbers 1 to 50 only. Every case in it returns or throws, so
      // control reaches the block arithmetic below only for numbers above 50.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALBUMATTACHMENT: {
          // Calling equals on the string literal never throws on the tag. A tag of another type,
          // such as an Integer, never equals the string and ends in the exception below.
          if ("layout/activity_album_attachment_0".equals(tag)) {
            // Each call constructs a new binding from the caller's component and root view;
            // nothing is cached. The component is passed through unread by this mapper.
            return new ActivityAlbumAttachmentBinding(component, view);
          }
          // The message names the layout the id promised and shows the tag actually found, which
          // tells which layout the view was really inflated from.
          throw new IllegalArgumentException("The tag for activity_album_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVOURITES: {
          if ("layout/activity_favourites_0".equals(tag)) {
            // activity_favourites binds to ActivityFavouritesBinding2. A search for a class named
            // after the layout will not find the binding used here.
            return new ActivityFavouritesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favourites is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULLSCREENVIEW: {
          if ("layout/activity_fullscreen_view_0".equals(tag)) {
            return new ActivityFullscreenViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fullscreen_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMESHOWALL: {
          if ("layout/activity_home_show_all_0".equals(tag)) {
            return new ActivityHomeShowAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_show_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYKALTURAVIDEO: {
          if ("layout/activity_kaltura_video_0".equals(tag)) {
            return new ActivityKalturaVideoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_kaltura_video is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEFTPEOPLEDRAWER: {
          if ("layout/activity_left_people_drawer_0".equals(tag)) {
            return new ActivityLeftPeopleDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_left_people_drawer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSITEMEMBERSHIPREQUEST: {
          if ("layout/activity_site_membership_request_0".equals(tag)) {
            return new ActivitySiteMembershipRequestBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_site_membership_request is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYZEUSLOGIN: {
          if ("layout/activity_zeus_login_0".equals(tag)) {
            return new ActivityZeusLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_zeus_login is invalid. Received: " + tag);
        }
        case  LAYOUT_AWARDLAYOUT: {
          if ("layout/award_layout_0".equals(tag)) {
            return new AwardLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for award_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CAROUSALRECYCLERVIEW: {
          if ("layout/carousal_recycler_view_0".equals(tag)) {
            return new CarousalRecyclerViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for carousal_recycler_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTADAPTERLAYOUTNEWDESIGN: {
          // The sw600dp tag is tested first and yields the tablet binding; the plain tag below
          // yields the default one. A tag can equal only one of the two strings, so the order of
          // the checks does not change the result. Each variant needs its own check, though, or
          // views inflated from it would throw.
          if ("layout-sw600dp/content_adapter_layout_newdesign_0".equals(tag)) {
            return new ContentAdapterLayoutNewdesignTabletBinding(component, view);
          }
          if ("layout/content_adapter_layout_newdesign_0".equals(tag)) {
            return new ContentAdapterLayoutNewdesignBinding(component, view);
          }
          // Reached when the tag names neither file of content_adapter_layout_newdesign, for
          // instance a tag from another layout whose view was passed under this id.
          throw new IllegalArgumentException("The tag for content_adapter_layout_newdesign is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTDETAILCOMPREHENSIONCHECKLAYOUT: {
          if ("layout/content_detail_comprehension_check_layout_0".equals(tag)) {
            return new ContentDetailComprehensionCheckLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_detail_comprehension_check_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTLISTFRAGMENT: {
          if ("layout/content_list_fragment_0".equals(tag)) {
            return new ContentListFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for content_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVOURITESFILESADAPTERROW: {
          if ("layout/favourites_files_adapter_row_0".equals(tag)) {
            return new FavouritesFilesAdapterRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favourites_files_adapter_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FEEDIMAGESVIDEOLAYOUT: {
          if ("layout/feed_images_videolayout_0".equals(tag)) {
            return new FeedImagesVideolayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for feed_images_videolayout is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEDETAILEDITDETAIL: {
          if ("layout/file_detail_edit_detail_0".equals(tag)) {
            return new FileDetailEditDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for file_detail_edit_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FILEDETAILEXTERNAL: {
          if ("layout/file_detail_external_0".equals(tag)) {
            return new FileDetailExternalBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for file_detail_external is invalid. Received: " + tag);
        }
        case  LAYOUT_FILESFEEDLAYOUT: {
          if ("layout/files_feed_layout_0".equals(tag)) {
            return new FilesFeedLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for files_feed_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPS: {
          // Tags are compared whole. "layout/fragment_apps_0" does not match a
          // fragment_apps_adapter view even though one layout name starts with the other, so each
          // of the two gets its own binding.
          if ("layout/fragment_apps_0".equals(tag)) {
            return new FragmentAppsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAPPSADAPTER: {
          if ("layout/fragment_apps_adapter_0".equals(tag)) {
            return new FragmentAppsAdapterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_apps_adapter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONLISTING: {
          if ("layout/fragment_common_listing_0".equals(tag)) {
            return new FragmentCommonListingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONLISTINGCONTENT: {
          // The fragment_common_listing family has four layouts with their own numbers, 21 to 24.
          // Each tag string differs after the shared prefix, so a _content, _files or _people root
          // never binds as the base listing.
          if ("layout/fragment_common_listing_content_0".equals(tag)) {
            return new FragmentCommonListingContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_listing_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONLISTINGFILES: {
          if ("layout/fragment_common_listing_files_0".equals(tag)) {
            return new FragmentCommonListingFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_listing_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMMONLISTINGPEOPLE: {
          if ("layout/fragment_common_listing_people_0".equals(tag)) {
            return new FragmentCommonListingPeopleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_listing_people is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTALBUMLIST: {
          if ("layout/fragment_content_album_list_0".equals(tag)) {
            return new FragmentContentAlbumListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_album_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTAPPROVEREJECT: {
          if ("layout/fragment_content_approve_reject_0".equals(tag)) {
            return new FragmentContentApproveRejectBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_approve_reject is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTATTACHEDFILESLIST: {
          if ("layout/fragment_content_attached_files_list_0".equals(tag)) {
            return new FragmentContentAttachedFilesListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_attached_files_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTBOTTOMBAR: {
          if ("layout/fragment_content_bottombar_0".equals(tag)) {
            return new FragmentContentBottombarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTFILES: {
          if ("layout/fragment_content_files_0".equals(tag)) {
            return new FragmentContentFilesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTMUSTREADBOTTOMBAR: {
          if ("layout/fragment_content_mustread_bottombar_0".equals(tag)) {
            return new FragmentContentMustreadBottombarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_mustread_bottombar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTMUSTREADTOPBAR: {
          if ("layout/fragment_content_mustread_topbar_0".equals(tag)) {
            return new FragmentContentMustreadTopbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_mustread_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTREJECTEDTOPBAR: {
          if ("layout/fragment_content_rejected_topbar_0".equals(tag)) {
            return new FragmentContentRejectedTopbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_rejected_topbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTRELEATEDCONTENT: {
          if ("layout/fragment_content_releated_content_0".equals(tag)) {
            return new FragmentContentReleatedContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_releated_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTSENTIMENTFEEDBACK: {
          if ("layout/fragment_content_sentiment_feedback_0".equals(tag)) {
            return new FragmentContentSentimentFeedbackBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_sentiment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTITLEBAR: {
          if ("layout/fragment_content_titlebar_0".equals(tag)) {
            return new FragmentContentTitlebarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTOOLBAR: {
          if ("layout/fragment_content_toolbar_0".equals(tag)) {
            return new FragmentContentToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTTOPICS: {
          if ("layout/fragment_content_topics_0".equals(tag)) {
            return new FragmentContentTopicsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_topics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATERECOGNITION: {
          if ("layout/fragment_create_recognition_0".equals(tag)) {
            return new FragmentCreateRecognitionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARDLATEST: {
          if ("layout/fragment_dashboard_latest_0".equals(tag)) {
            return new FragmentDashboardLatestBinding(component, view);
          }
          // Here the plain tag is checked before the sw600dp tag, the reverse of
          // content_adapter_layout_newdesign. The outcome is the same, because no tag equals both
          // strings.
          if ("layout-sw600dp/fragment_dashboard_latest_0".equals(tag)) {
            return new FragmentDashboardLatestTabletBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard_latest is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTAUTHORORGANIZERS: {
          if ("layout/fragment_event_author_organizers_0".equals(tag)) {
            return new FragmentEventAuthorOrganizersBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_author_organizers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAIL: {
          if ("layout/fragment_event_detail_0".equals(tag)) {
            return new FragmentEventDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAILVIEW: {
          // fragment_event_detail and fragment_event_detail_view are separate numbers, 41 and 42.
          // Only the exact "_view_0" tag reaches FragmentEventDetailViewBinding.
          if ("layout/fragment_event_detail_view_0".equals(tag)) {
            return new FragmentEventDetailViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTLOCATION: {
          if ("layout/fragment_event_location_0".equals(tag)) {
            return new FragmentEventLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTRSVP: {
          if ("layout/fragment_event_rsvp_0".equals(tag)) {
            return new FragmentEventRsvpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_rsvp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTTIMELOCATION: {
          if ("layout/fragment_event_time_location_0".equals(tag)) {
            return new FragmentEventTimeLocationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_time_location is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTTITLEBAR: {
          if ("layout/fragment_event_titlebar_0".equals(tag)) {
            return new FragmentEventTitlebarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_titlebar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITECONTENT: {
          if ("layout/fragment_favorite_content_0".equals(tag)) {
            return new FragmentFavoriteContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHIREANDCELEBRATION: {
          if ("layout/fragment_hire_and_celebration_0".equals(tag)) {
            return new FragmentHireAndCelebrationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hire_and_celebration is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAUNCHPADPARENT: {
          if ("layout/fragment_launchpad_parent_0".equals(tag)) {
            return new FragmentLaunchpadParentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_launchpad_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLINKS: {
          // Last case of the first switch. Numbers 51 and up have no case above and fall out of
          // the switch into the range test.
          if ("layout/fragment_links_0".equals(tag)) {
            return new FragmentLinksBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_links is invalid. Received: " + tag);
        }
      }
      // Ids above 50 are dispatched in blocks of 50
      if(localizedLayoutId > 50) {
        // (number - 1) / 50 gives the range: 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1, while
        // 101 gives 100 / 50 = 2 and 132 gives 131 / 50 = 2. Subtracting 1 keeps each multiple of
        // 50 in the range that ends with it rather than in the next one.
        switch((localizedLayoutId - 1) / 50) {
          // Range 1, numbers 51 to 100, is handled right here in a nested switch on the same local
          // number.
          case 1: {
            switch(localizedLayoutId) {
              case  LAYOUT_FRAGMENTLINKSADAPTER: {
                // fragment_links_adapter (51) and fragment_links (50) differ only by the suffix.
                // The whole-string comparison keeps their bindings apart even though they sit in
                // different switches.
                if ("layout/fragment_links_adapter_0".equals(tag)) {
                  return new FragmentLinksAdapterBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_links_adapter is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTNEWSLETTER: {
                if ("layout/fragment_newsletter_0".equals(tag)) {
                  // The binding built for fragment_newsletter is FragmentNewsletterBindingImpl. A
                  // change to the class used must be made in this case.
                  return new FragmentNewsletterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_newsletter is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTPAGEDETAIL: {
                if ("layout/fragment_page_detail_0".equals(tag)) {
                  return new FragmentPageDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_page_detail is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTPAGEDETAILVIEW: {
                // fragment_page_detail_view has its own number, 54, next to fragment_page_detail
                // at 53. The exact tag decides between them.
                if ("layout/fragment_page_detail_view_0".equals(tag)) {
                  return new FragmentPageDetailViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_page_detail_view is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTPROFILEAWARD: {
                if ("layout/fragment_profile_award_0".equals(tag)) {
                  return new FragmentProfileAwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile_award is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTRECOGNITIONPOST: {
                if ("layout/fragment_recognition_post_0".equals(tag)) {
                  return new FragmentRecognitionPostBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recognition_post is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSELECTAWARD: {
                if ("layout/fragment_select_award_0".equals(tag)) {
                  return new FragmentSelectAwardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_select_award is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEABOUTINFO: {
                if ("layout/fragment_site_about_info_0".equals(tag)) {
                  return new FragmentSiteAboutInfoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_about_info is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITECATEGORIES: {
                if ("layout/fragment_site_categories_0".equals(tag)) {
                  return new FragmentSiteCategoriesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_categories is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEDASHBOARDCONTENT: {
                if ("layout/fragment_site_dashboard_content_0".equals(tag)) {
                  return new FragmentSiteDashboardContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_dashboard_content is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEDASHBOARDFILE: {
                if ("layout/fragment_site_dashboard_file_0".equals(tag)) {
                  return new FragmentSiteDashboardFileBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_dashboard_file is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEFEATURED: {
                if ("layout/fragment_site_featured_0".equals(tag)) {
                  return new FragmentSiteFeaturedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_featured is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEGRIDLIST: {
                if ("layout/fragment_site_grid_list_0".equals(tag)) {
                  return new FragmentSiteGridListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_grid_list is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITELISTING: {
                if ("layout/fragment_site_listing_0".equals(tag)) {
                  return new FragmentSiteListingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_listing is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEMYSITES: {
                if ("layout/fragment_site_mysites_0".equals(tag)) {
                  return new FragmentSiteMysitesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_mysites is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITEPOPULARSITES: {
                if ("layout/fragment_site_popularsites_0".equals(tag)) {
                  return new FragmentSitePopularsitesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_popularsites is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITERECENTLYPUBLISHED: {
                if ("layout/fragment_site_recently_published_0".equals(tag)) {
                  return new FragmentSiteRecentlyPublishedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_site_recently_published is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTSITESDASHBOARDABOUTSITES: {
                if ("layout/fragment_sites_dashboard_about_sites_0".equals(tag)) {
                  return new FragmentSitesDashboardAboutSitesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sites_dashboard_about_sites is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTTHANKSFEEDBACK: {
                if ("layout/fragment_thanks_feedback_0".equals(tag)) {
                  return new FragmentThanksFeedbackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_thanks_feedback is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTUSERSELECTION: {
                if ("layout/fragment_user_selection_0".equals(tag)) {
                  return new FragmentUserSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_selection is invalid. Received: " + tag);
              }
              case  LAYOUT_FRAGMENTVIDEOSEARCH: {
                if ("layout/fragment_video_search_0".equals(tag)) {
                  return new FragmentVideoSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video_search is invalid. Received: " + tag);
              }
              case  LAYOUT_HELPFEEDBACKACTIVITY: {
                if ("layout/help_feedback_activity_0".equals(tag)) {
                  // help_feedback_activity binds to HelpFeedbackActivityBinding2, another class
                  // whose name does not follow its layout's name.
                  return new HelpFeedbackActivityBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for help_feedback_activity is invalid. Received: " + tag);
              }
              case  LAYOUT_HOMENEWFRAGMENT: {
                if ("layout/home_new_fragment_0".equals(tag)) {
                  return new HomeNewFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for home_new_fragment is invalid. Received: " + tag);
              }
              case  LAYOUT_ITEMPROGRESSBAR: {
                if ("layout/item_progress_bar_0".equals(tag)) {
                  return new ItemProgressBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_progress_bar is invalid. Received: " + tag);
              }
              case  LAYOUT_LATESTTAGLAYOUT: {
                if ("layout/latest_tag_layout_0".equals(tag)) {
                  return new LatestTagLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for latest_tag_layout is invalid. Received: " + tag);
              }
              case  LAYOUT_LAYOUTAWARENESSBOTTOMSHEET: {
                if ("layout/layout_awareness_bottom_sheet_0".equals(tag)) {
                  return new LayoutAwarenessBottomSheetBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_awareness_bottom_sheet is invalid. Received: " + tag);
              }
              case  LAYOUT_LAYOUTAWARENESSSUBMITLOADING: {
                if ("layout/layout_awareness_submit_loading_0".equals(tag)) {
                  return new LayoutAwarenessSubmitLoadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_awareness_submit_loading is invalid. Received: " + tag);
              }
              case  LAYOUT_LAYOUTAWARENESSTHANKYOU: {
                if ("layout/layout_awareness_thank_you_0".equals(tag)) {
                  return new LayoutAwarenessThankYouBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_awareness_thank_you is invalid. Received: " + tag);
              }
              case  LAYOUT_LAYOUTFULLSCREENIMAGE: {
                if ("layout/layout_fullscreen_image_0".equals(tag)) {
                  return new LayoutFullscreenImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_fullscreen_image is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMAWARDS: {
                if ("layout/list_item_awards_0".equals(tag)) {
                  return new ListItemAwardsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_awards is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMCONTENT: {
                // Tablet variant of list_item_content, checked before the default tag, as in the
                // content_adapter_layout_newdesign case. Both tags come from the one R.layout id
                // registered in layoutIds.
                if ("layout-sw600dp/list_item_content_0".equals(tag)) {
                  return new ListItemContentTabletBinding(component, view);
                }
                if ("layout/list_item_content_0".equals(tag)) {
                  return new ListItemContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_content is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMFEEDRECOGNITION: {
                if ("layout/list_item_feed_recognition_0".equals(tag)) {
                  // list_item_feed_recognition yields FeedPostBindingImpl. Code searching for a
                  // binding by layout name must look up this case to find the class.
                  return new FeedPostBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_feed_recognition is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMEBLANKVIEW: {
                if ("layout/list_item_home_blank_view_0".equals(tag)) {
                  return new ListItemHomeBlankViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_blank_view is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECAROUSALMOBILESTANDARD: {
                if ("layout/list_item_home_carousal_mobile_standard_0".equals(tag)) {
                  return new ListItemHomeCarousalMobileStandardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_carousal_mobile_standard is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE25: {
                if ("layout/list_item_home_carousal_tablet_showcase_25_0".equals(tag)) {
                  return new ListItemHomeCarousalTabletShowcase25Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_carousal_tablet_showcase_25 is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE50: {
                if ("layout/list_item_home_carousal_tablet_showcase_50_0".equals(tag)) {
                  return new ListItemHomeCarousalTabletShowcase50Binding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_carousal_tablet_showcase_50 is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECAROUSALTABLETSHOWCASE502: {
                if ("layout/list_item_home_carousal_tablet_showcase_50_2_0".equals(tag)) {
                  // The _50_2 layout binds to ListItemHomeCarousalTabletShowcase50AltBinding. Its
                  // tag string ends "_50_2_0", which cannot match the plain showcase_50 tag
                  // checked in the case above.
                  return new ListItemHomeCarousalTabletShowcase50AltBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_carousal_tablet_showcase_50_2 is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECAROUSALTABLETSTANDARD: {
                if ("layout/list_item_home_carousal_tablet_standard_0".equals(tag)) {
                  return new ListItemHomeCarousalTabletStandardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_carousal_tablet_standard is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECELEBRATIONANDHIRE: {
                if ("layout/list_item_home_celebration_and_hire_0".equals(tag)) {
                  return new ListItemHomeCelebrationAndHireBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_celebration_and_hire is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECONTENT: {
                if ("layout/list_item_home_content_0".equals(tag)) {
                  return new ListItemHomeContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_content is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMECONTENTTAB: {
                // list_item_home_content (90) and list_item_home_content_tab (91) differ only by
                // the "_tab" part of the tag, and each maps to its own binding.
                if ("layout/list_item_home_content_tab_0".equals(tag)) {
                  return new ListItemHomeContentTabBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_content_tab is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMELINKWITHIMAGES: {
                if ("layout/list_item_home_link_with_images_0".equals(tag)) {
                  return new ListItemHomeLinkWithImagesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_link_with_images is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMELINKSWITHOUTIMAGE: {
                if ("layout/list_item_home_links_without_image_0".equals(tag)) {
                  return new ListItemHomeLinksWithoutImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_links_without_image is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMEPEOPLECONTENT: {
                if ("layout/list_item_home_people_content_0".equals(tag)) {
                  return new ListItemHomePeopleContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_people_content is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMHOMETILESITEGRID: {
                if ("layout/list_item_home_tile_site_grid_0".equals(tag)) {
                  return new ListItemHomeTileSiteGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_home_tile_site_grid is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMRECENTLYPUBLISHED: {
                if ("layout/list_item_recently_published_0".equals(tag)) {
                  return new ListItemRecentlyPublishedBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_recently_published is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMSHOWALL: {
                if ("layout/list_item_show_all_0".equals(tag)) {
                  return new ListItemShowAllBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_show_all is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMSHOWALLPEOPLE: {
                // list_item_show_all, _people and _site_grid are three numbers, 97 to 99. The full
                // tag must match, so a _people root never becomes a plain ListItemShowAllBinding.
                if ("layout/list_item_show_all_people_0".equals(tag)) {
                  return new ListItemShowAllPeopleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_show_all_people is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMSHOWALLSITEGRID: {
                if ("layout/list_item_show_all_site_grid_0".equals(tag)) {
                  return new ListItemShowAllSiteGridBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_show_all_site_grid is invalid. Received: " + tag);
              }
              case  LAYOUT_LISTITEMSITEABOUT: {
                if ("layout/list_item_site_about_0".equals(tag)) {
                  return new ListItemSiteAboutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_site_about is invalid. Received: " + tag);
              }
            }
            // Every number from 51 to 100 has a case above that returns or throws. So no number in
            // layoutIds reaches this break; it would lead only to the final return null.
            break;
          }
          case 2: {
            // Range 2, numbers 101 to 132, is handled by a separate method. It receives the local
            // number and the tag already checked for null, so it repeats neither the table lookup
            // nor the null test.
            return getDataBinderForLayoutId(component, view, localizedLayoutId, tag);
          }
        }
      }
    }
    // Reached when layoutIds has no entry for the id, which gives 0 and skips the block above. A
    // null answer lets the caller try the dependency mappers.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views. It runs the same table lookup
   * and the same tag check on the first view. No layout here has a case in it, so it returns null
   * whenever it does not throw.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views.length == 0) {
      // An empty array has no view to read a tag from, so it gives null before any lookup.
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining views in the array are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Third range of the dispatch, for local numbers 101 to 132. layoutId here is the local number
   * from layoutIds, not an R.layout id; passing a resource id would match no case and return null.
   * The method is public, but it does no null check of its own. A null tag fails every equals and
   * ends in IllegalArgumentException with "Received: null".
   */
  public final ViewDataBinding getDataBinderForLayoutId(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Numbers 1 to 100 have no case here and return null, so this method cannot replace
    // getDataBinder for the lower ranges.
    switch(layoutId) {
      case  LAYOUT_LISTITEMTILELINKWITHIMAGEHORIZONTAL: {
        if ("layout/list_item_tile_link_with_image_horizontal_0".equals(tag)) {
          return new ListItemTileLinkWithImageHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tile_link_with_image_horizontal is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMTILEMEDIA: {
        if ("layout/list_item_tile_media_0".equals(tag)) {
          return new ListItemTileMediaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_tile_media is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTITEMUPCOMINGEVENTS: {
        if ("layout/list_item_upcoming_events_0".equals(tag)) {
          return new ListItemUpcomingEventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for list_item_upcoming_events is invalid. Received: " + tag);
      }
      case  LAYOUT_MENTIONADAPTERROW: {
        if ("layout/mention_adapter_row_0".equals(tag)) {
          return new MentionAdapterRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mention_adapter_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ORGANIZERSLISTFRAGMENT: {
        if ("layout/organizers_list_fragment_0".equals(tag)) {
          // organizers_list_fragment binds to AttendingOrganizerBindingImpl; the tag, not the
          // class name, ties the two together.
          return new AttendingOrganizerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for organizers_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PAGECATEGORYITEM: {
        if ("layout/page_category_item_0".equals(tag)) {
          return new PageCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for page_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PEOPLEADAPTER: {
        if ("layout/people_adapter_0".equals(tag)) {
          return new PeopleAdapterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for people_adapter is invalid. Received: " + tag);
      }
      case  LAYOUT_PEOPLEAWARDLISTITEM: {
        if ("layout/people_award_list_item_0".equals(tag)) {
          // people_award_list_item yields AwardItemBinding, whose name shares only the word
          // "award" with its layout.
          return new AwardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for people_award_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEPUBLISHCONTENT: {
        if ("layout/profile_publish_content_0".equals(tag)) {
          return new ProfilePublishContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_publish_content is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILETHREEDOTOPTIONSLAYOUT: {
        if ("layout/profile_three_dot_options_layout_0".equals(tag)) {
          return new ProfileThreeDotOptionsLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_three_dot_options_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RECOGNIZEUSERLISTITEM: {
        if ("layout/recognize_user_list_item_0".equals(tag)) {
          // recognize_user_list_item is bound with app.sfbinding.RecognizeUserItemBindingImpl,
          // written with its full package name instead of a class from the bindings package.
          return new app.sfbinding.RecognizeUserItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recognize_user_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SFALBUMIMAGEATTACHMENTITEM: {
        if ("layout/sf_album_image_attachment_item_0".equals(tag)) {
          return new SfAlbumImageAttachmentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sf_album_image_attachment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SFALBUMIMAGEATTACHMENTVIEWPAGERITEM: {
        if ("layout/sf_album_image_attachment_viewpager_item_0".equals(tag)) {
          return new SfAlbumImageAttachmentViewpagerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sf_album_image_attachment_viewpager_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SITECATEGORYITEM: {
        if ("layout/site_category_item_0".equals(tag)) {
          return new SiteCategoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SITECONTENTITEMSLIST: {
        if ("layout/site_content_items_list_0".equals(tag)) {
          return new SiteContentItemsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_content_items_list is invalid. Received: " + tag);
      }
      case  LAYOUT_SITECONTENTTABFILTERLAYOUT: {
        if ("layout/site_content_tab_filter_layout_0".equals(tag)) {
          return new SiteContentTabFilterLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_content_tab_filter_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SITEFILEROW: {
        if ("layout/site_file_row_0".equals(tag)) {
          return new SiteFileRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_file_row is invalid. Received: " + tag);
      }
      case  LAYOUT_SITELISTFRAGMENT: {
        if ("layout/site_list_fragment_0".equals(tag)) {
          return new SiteListFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for site_list_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONALBUMDETAIL: {
        if ("layout/skeleton_album_detail_0".equals(tag)) {
          return new SkeletonAlbumDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_album_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONCONTENT: {
        if ("layout/skeleton_content_0".equals(tag)) {
          return new SkeletonContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_content is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONEVENTDETAIL: {
        if ("layout/skeleton_event_detail_0".equals(tag)) {
          return new SkeletonEventDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_event_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONFAVORITEFILES: {
        if ("layout/skeleton_favorite_files_0".equals(tag)) {
          return new SkeletonFavoriteFilesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_favorite_files is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONHOME: {
        if ("layout/skeleton_home_0".equals(tag)) {
          return new SkeletonHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_home is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONLAUNCHPAD: {
        if ("layout/skeleton_launchpad_0".equals(tag)) {
          return new SkeletonLaunchpadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_launchpad is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONLAYOUTMUSTREADSECTION: {
        if ("layout/skeleton_layout_must_read_section_0".equals(tag)) {
          return new SkeletonLayoutMustReadSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_layout_must_read_section is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONNOTIFICATION: {
        if ("layout/skeleton_notification_0".equals(tag)) {
          return new SkeletonNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONPAGEDETAIL: {
        if ("layout/skeleton_page_detail_0".equals(tag)) {
          return new SkeletonPageDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_page_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONPEOPLEFAVORITE: {
        if ("layout/skeleton_people_favorite_0".equals(tag)) {
          return new SkeletonPeopleFavoriteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_people_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONSITE: {
        // skeleton_site (129), skeleton_site_grids (130) and skeleton_site_list (131) share a
        // prefix. Whole-tag comparison keeps each on its own binding.
        if ("layout/skeleton_site_0".equals(tag)) {
          return new SkeletonSiteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_site is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONSITEGRIDS: {
        if ("layout/skeleton_site_grids_0".equals(tag)) {
          // Default tag first, then sw600dp, the same order as fragment_dashboard_latest. The
          // sw600dp tag yields SkeletonSiteGridsTabletBinding.
          return new SkeletonSiteGridsBinding(component, view);
        }
        if ("layout-sw600dp/skeleton_site_grids_0".equals(tag)) {
          return new SkeletonSiteGridsTabletBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_site_grids is invalid. Received: " + tag);
      }
      case  LAYOUT_SKELETONSITELIST: {
        if ("layout/skeleton_site_list_0".equals(tag)) {
          return new SkeletonSiteListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for skeleton_site_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOSEARCHDETAILROW: {
        if ("layout/video_search_detail_row_0".equals(tag)) {
          return new VideoSearchDetailRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for video_search_detail_row is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside 101 to 132, including numbers from the lower ranges passed
    // here directly.
    return null;
  }

  /** Turns a root view tag back into an R.layout id; 0 for a null or unknown tag. */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null also keeps InnerLayoutIdLookup from being loaded. HashMap would
    // accept a null key, but no entry uses one, so the answer would be 0 either way.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys runs that class's static initializer. So the
    // 136-entry map is built on the first call with a non-null tag, not when this mapper loads.
    // Example: "layout-sw600dp/list_item_content_0" and "layout/list_item_content_0" both give
    // R.layout.list_item_content.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, hence the test. 0 is not a valid
    // Android resource id, so callers can read it as "unknown tag".
    return tmpVal == null ? 0 : tmpVal;
  }

  /** This module registers only binding id 0; other ids give null. */
  @Override
  public String convertBrIdToString(int localId) {
    // Reading InnerBrLookup.sKeys runs that class's static initializer once, on the first call.
    // Callers that never ask for names never build the table.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Holder for binding-id names. Its capacity of 1 matches its single put.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // The only key registered; SparseArray.get answers null for any other.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table for getLayoutId, keyed by root tag string. It has 136 entries: one per layout in
   * layoutIds plus four sw600dp tags for the layouts with a tablet file. A HashMap built with
   * capacity 136 gets a 256-slot table and a resize threshold of 192, so filling it never
   * rehashes.
   */
  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(136);

    static {
      // Keys are the same "layout/<name>_0" strings that getDataBinder compares against. A tag
      // changed in one place and not the other would resolve in one direction only.
      sKeys.put("layout/activity_album_attachment_0", R.layout.activity_album_attachment);
      sKeys.put("layout/activity_favourites_0", R.layout.activity_favourites);
      sKeys.put("layout/activity_fullscreen_view_0", R.layout.activity_fullscreen_view);
      sKeys.put("layout/activity_home_show_all_0", R.layout.activity_home_show_all);
      sKeys.put("layout/activity_kaltura_video_0", R.layout.activity_kaltura_video);
      sKeys.put("layout/activity_left_people_drawer_0", R.layout.activity_left_people_drawer);
      sKeys.put("layout/activity_site_membership_request_0", R.layout.activity_site_membership_request);
      sKeys.put("layout/activity_zeus_login_0", R.layout.activity_zeus_login);
      sKeys.put("layout/award_layout_0", R.layout.award_layout);
      sKeys.put("layout/carousal_recycler_view_0", R.layout.carousal_recycler_view);
      // Two keys, one value. Both files of content_adapter_layout_newdesign map to the same
      // R.layout id, because the resource folder appears only in the tag.
      sKeys.put("layout-sw600dp/content_adapter_layout_newdesign_0", R.layout.content_adapter_layout_newdesign);
      sKeys.put("layout/content_adapter_layout_newdesign_0", R.layout.content_adapter_layout_newdesign);
      sKeys.put("layout/content_detail_comprehension_check_layout_0", R.layout.content_detail_comprehension_check_layout);
      sKeys.put("layout/content_list_fragment_0", R.layout.content_list_fragment);
      sKeys.put("layout/favourites_files_adapter_row_0", R.layout.favourites_files_adapter_row);
      sKeys.put("layout/feed_images_videolayout_0", R.layout.feed_images_videolayout);
      sKeys.put("layout/file_detail_edit_detail_0", R.layout.file_detail_edit_detail);
      sKeys.put("layout/file_detail_external_0", R.layout.file_detail_external);
      sKeys.put("layout/files_feed_layout_0", R.layout.files_feed_layout);
      sKeys.put("layout/fragment_apps_0", R.layout.fragment_apps);
      sKeys.put("layout/fragment_apps_adapter_0", R.layout.fragment_apps_adapter);
      sKeys.put("layout/fragment_common_listing_0", R.layout.fragment_common_listing);
      sKeys.put("layout/fragment_common_listing_content_0", R.layout.fragment_common_listing_content);
      sKeys.put("layout/fragment_common_listing_files_0", R.layout.fragment_common_listing_files);
      sKeys.put("layout/fragment_common_listing_people_0", R.layout.fragment_common_listing_people);
      sKeys.put("layout/fragment_content_album_list_0", R.layout.fragment_content_album_list);
      sKeys.put("layout/fragment_content_approve_reject_0", R.layout.fragment_content_approve_reject);
      sKeys.put("layout/fragment_content_attached_files_list_0", R.layout.fragment_content_attached_files_list);
      sKeys.put("layout/fragment_content_bottombar_0", R.layout.fragment_content_bottombar);
      sKeys.put("layout/fragment_content_files_0", R.layout.fragment_content_files);
      sKeys.put("layout/fragment_content_mustread_bottombar_0", R.layout.fragment_content_mustread_bottombar);
      sKeys.put("layout/fragment_content_mustread_topbar_0", R.layout.fragment_content_mustread_topbar);
      sKeys.put("layout/fragment_content_rejected_topbar_0", R.layout.fragment_content_rejected_topbar);
      sKeys.put("layout/fragment_content_releated_content_0", R.layout.fragment_content_releated_content);
      sKeys.put("layout/fragment_content_sentiment_feedback_0", R.layout.fragment_content_sentiment_feedback);
      sKeys.put("layout/fragment_content_titlebar_0", R.layout.fragment_content_titlebar);
      sKeys.put("layout/fragment_content_toolbar_0", R.layout.fragment_content_toolbar);
      sKeys.put("layout/fragment_content_topics_0", R.layout.fragment_content_topics);
      sKeys.put("layout/fragment_create_recognition_0", R.layout.fragment_create_recognition);
      sKeys.put("layout/fragment_dashboard_latest_0", R.layout.fragment_dashboard_latest);
      // The sw600dp key for fragment_dashboard_latest gives the same id as the plain key on the
      // line before.
      sKeys.put("layout-sw600dp/fragment_dashboard_latest_0", R.layout.fragment_dashboard_latest);
      sKeys.put("layout/fragment_event_author_organizers_0", R.layout.fragment_event_author_organizers);
      sKeys.put("layout/fragment_event_detail_0", R.layout.fragment_event_detail);
      sKeys.put("layout/fragment_event_detail_view_0", R.layout.fragment_event_detail_view);
      sKeys.put("layout/fragment_event_location_0", R.layout.fragment_event_location);
      sKeys.put("layout/fragment_event_rsvp_0", R.layout.fragment_event_rsvp);
      sKeys.put("layout/fragment_event_time_location_0", R.layout.fragment_event_time_location);
      sKeys.put("layout/fragment_event_titlebar_0", R.layout.fragment_event_titlebar);
      sKeys.put("layout/fragment_favorite_content_0", R.layout.fragment_favorite_content);
      sKeys.put("layout/fragment_hire_and_celebration_0", R.layout.fragment_hire_and_celebration);
      sKeys.put("layout/fragment_launchpad_parent_0", R.layout.fragment_launchpad_parent);
      sKeys.put("layout/fragment_links_0", R.layout.fragment_links);
      sKeys.put("layout/fragment_links_adapter_0", R.layout.fragment_links_adapter);
      sKeys.put("layout/fragment_newsletter_0", R.layout.fragment_newsletter);
      sKeys.put("layout/fragment_page_detail_0", R.layout.fragment_page_detail);
      sKeys.put("layout/fragment_page_detail_view_0", R.layout.fragment_page_detail_view);
      sKeys.put("layout/fragment_profile_award_0", R.layout.fragment_profile_award);
      sKeys.put("layout/fragment_recognition_post_0", R.layout.fragment_recognition_post);
      sKeys.put("layout/fragment_select_award_0", R.layout.fragment_select_award);
      sKeys.put("layout/fragment_site_about_info_0", R.layout.fragment_site_about_info);
      sKeys.put("layout/fragment_site_categories_0", R.layout.fragment_site_categories);
      sKeys.put("layout/fragment_site_dashboard_content_0", R.layout.fragment_site_dashboard_content);
      sKeys.put("layout/fragment_site_dashboard_file_0", R.layout.fragment_site_dashboard_file);
      sKeys.put("layout/fragment_site_featured_0", R.layout.fragment_site_featured);
      sKeys.put("layout/fragment_site_grid_list_0", R.layout.fragment_site_grid_list);
      sKeys.put("layout/fragment_site_listing_0", R.layout.fragment_site_listing);
      sKeys.put("layout/fragment_site_mysites_0", R.layout.fragment_site_mysites);
      sKeys.put("layout/fragment_site_popularsites_0", R.layout.fragment_site_popularsites);
      sKeys.put("layout/fragment_site_recently_published_0", R.layout.fragment_site_recently_published);
      sKeys.put("layout/fragment_sites_dashboard_about_sites_0", R.layout.fragment_sites_dashboard_about_sites);
      sKeys.put("layout/fragment_thanks_feedback_0", R.layout.fragment_thanks_feedback);
      sKeys.put("layout/fragment_user_selection_0", R.layout.fragment_user_selection);
      sKeys.put("layout/fragment_video_search_0", R.layout.fragment_video_search);
      sKeys.put("layout/help_feedback_activity_0", R.layout.help_feedback_activity);
      sKeys.put("layout/home_new_fragment_0", R.layout.home_new_fragment);
      sKeys.put("layout/item_progress_bar_0", R.layout.item_progress_bar);
      sKeys.put("layout/latest_tag_layout_0", R.layout.latest_tag_layout);
      sKeys.put("layout/layout_awareness_bottom_sheet_0", R.layout.layout_awareness_bottom_sheet);
      sKeys.put("layout/layout_awareness_submit_loading_0", R.layout.layout_awareness_submit_loading);
      sKeys.put("layout/layout_awareness_thank_you_0", R.layout.layout_awareness_thank_you);
      sKeys.put("layout/layout_fullscreen_image_0", R.layout.layout_fullscreen_image);
      sKeys.put("layout/list_item_awards_0", R.layout.list_item_awards);
      // Both list_item_content tags give one R.layout id. Turning a tag into an id and back
      // through getDataBinder restores the right binding only because the tag itself is kept.
      sKeys.put("layout-sw600dp/list_item_content_0", R.layout.list_item_content);
      sKeys.put("layout/list_item_content_0", R.layout.list_item_content);
      // The reverse table knows nothing of binding class names. list_item_feed_recognition maps to
      // its own R.layout id even though getDataBinder builds FeedPostBindingImpl for it.
      sKeys.put("layout/list_item_feed_recognition_0", R.layout.list_item_feed_recognition);
      sKeys.put("layout/list_item_home_blank_view_0", R.layout.list_item_home_blank_view);
      sKeys.put("layout/list_item_home_carousal_mobile_standard_0", R.layout.list_item_home_carousal_mobile_standard);
      sKeys.put("layout/list_item_home_carousal_tablet_showcase_25_0", R.layout.list_item_home_carousal_tablet_showcase_25);
      sKeys.put("layout/list_item_home_carousal_tablet_showcase_50_0", R.layout.list_item_home_carousal_tablet_showcase_50);
      // The _50_2 layout keeps its own key and id, separate from the plain showcase_50 entry
      // above.
      sKeys.put("layout/list_item_home_carousal_tablet_showcase_50_2_0", R.layout.list_item_home_carousal_tablet_showcase_50_2);
      sKeys.put("layout/list_item_home_carousal_tablet_standard_0", R.layout.list_item_home_carousal_tablet_standard);
      sKeys.put("layout/list_item_home_celebration_and_hire_0", R.layout.list_item_home_celebration_and_hire);
      sKeys.put("layout/list_item_home_content_0", R.layout.list_item_home_content);
      sKeys.put("layout/list_item_home_content_tab_0", R.layout.list_item_home_content_tab);
      sKeys.put("layout/list_item_home_link_with_images_0", R.layout.list_item_home_link_with_images);
      sKeys.put("layout/list_item_home_links_without_image_0", R.layout.list_item_home_links_without_image);
      sKeys.put("layout/list_item_home_people_content_0", R.layout.list_item_home_people_content);
      sKeys.put("layout/list_item_home_tile_site_grid_0", R.layout.list_item_home_tile_site_grid);
      sKeys.put("layout/list_item_recently_published_0", R.layout.list_item_recently_published);
      sKeys.put("layout/list_item_show_all_0", R.layout.list_item_show_all);
      sKeys.put("layout/list_item_show_all_people_0", R.layout.list_item_show_all_people);
      sKeys.put("layout/list_item_show_all_site_grid_0", R.layout.list_item_show_all_site_grid);
      sKeys.put("layout/list_item_site_about_0", R.layout.list_item_site_about);
      sKeys.put("layout/list_item_tile_link_with_image_horizontal_0", R.layout.list_item_tile_link_with_image_horizontal);
      sKeys.put("layout/list_item_tile_media_0", R.layout.list_item_tile_media);
      sKeys.put("layout/list_item_upcoming_events_0", R.layout.list_item_upcoming_events);
      sKeys.put("layout/mention_adapter_row_0", R.layout.mention_adapter_row);
      sKeys.put("layout/organizers_list_fragment_0", R.layout.organizers_list_fragment);
      sKeys.put("layout/page_category_item_0", R.layout.page_category_item);
      sKeys.put("layout/people_adapter_0", R.layout.people_adapter);
      sKeys.put("layout/people_award_list_item_0", R.layout.people_award_list_item);
      sKeys.put("layout/profile_publish_content_0", R.layout.profile_publish_content);
      sKeys.put("layout/profile_three_dot_options_layout_0", R.layout.profile_three_dot_options_layout);
      sKeys.put("layout/recognize_user_list_item_0", R.layout.recognize_user_list_item);
      sKeys.put("layout/sf_album_image_attachment_item_0", R.layout.sf_album_image_attachment_item);
      sKeys.put("layout/sf_album_image_attachment_viewpager_item_0", R.layout.sf_album_image_attachment_viewpager_item);
      sKeys.put("layout/site_category_item_0", R.layout.site_category_item);
      sKeys.put("layout/site_content_items_list_0", R.layout.site_content_items_list);
      sKeys.put("layout/site_content_tab_filter_layout_0", R.layout.site_content_tab_filter_layout);
      sKeys.put("layout/site_file_row_0", R.layout.site_file_row);
      sKeys.put("layout/site_list_fragment_0", R.layout.site_list_fragment);
      sKeys.put("layout/skeleton_album_detail_0", R.layout.skeleton_album_detail);
      sKeys.put("layout/skeleton_content_0", R.layout.skeleton_content);
      sKeys.put("layout/skeleton_event_detail_0", R.layout.skeleton_event_detail);
      sKeys.put("layout/skeleton_favorite_files_0", R.layout.skeleton_favorite_files);
      sKeys.put("layout/skeleton_home_0", R.layout.skeleton_home);
      sKeys.put("layout/skeleton_launchpad_0", R.layout.skeleton_launchpad);
      sKeys.put("layout/skeleton_layout_must_read_section_0", R.layout.skeleton_layout_must_read_section);
      sKeys.put("layout/skeleton_notification_0", R.layout.skeleton_notification);
      sKeys.put("layout/skeleton_page_detail_0", R.layout.skeleton_page_detail);
      sKeys.put("layout/skeleton_people_favorite_0", R.layout.skeleton_people_favorite);
      sKeys.put("layout/skeleton_site_0", R.layout.skeleton_site);
      sKeys.put("layout/skeleton_site_grids_0", R.layout.skeleton_site_grids);
      // Last of the four sw600dp keys. Adding a tablet file to another layout needs a key here, a
      // tag check in its case, and one more unit of capacity.
      sKeys.put("layout-sw600dp/skeleton_site_grids_0", R.layout.skeleton_site_grids);
      sKeys.put("layout/skeleton_site_list_0", R.layout.skeleton_site_list);
      // Final entry, bringing the count to 136, the capacity given to the map.
      sKeys.put("layout/video_search_detail_row_0", R.layout.video_search_detail_row);
    }
  }
}
