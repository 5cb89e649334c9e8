package app.viewmodel;

import androidx.lifecycle.ViewModel;

import album.AlbumService;
import albumdata.AlbumSource;
import app.lanletec.LanleTecViewModel;
import lanletec.LanleTecRepository;
import apisource.ApiSource;
import approval.ApprovalService;
import approval.ApproveRejectSiteRepository;
import apps.AppDataSource;
import appsui.AppsViewModel;
import autocomplete.AutoCompleteSearchViewModel;
import campaign.ConnectAppDataStore;
import campaign.LinkedInTokenDataStore;
import campaign.SaveAppTokenDataStore;
import campaign.SingleCampaignStore;
import campaign.SocialCampaignStore;
import campaign.TwitterTokenDataStore;
import campaignui.ConnectAppViewModel;
import campaignui.LinkedInTokenViewModel;
import campaignui.SaveAppTokenViewModel;
import campaignui.SingleCampaignViewModel;
import campaignui.SocialCampaignViewModel;
import campaignui.TwitterTokenViewModel;
import common.ApiService;
import common.ContentSource;
import common.HomeSectionSource;
import common.SettingsSource;
import confluence.ConfluenceFileListingViewModel;
import content.ContentViewModel;
import content.HireCelebrationViewModel;
import content.PageCategoryViewModel;
import content.PageListingViewModel;
import content.SiteViewModel;
import dashboard.ActivityListViewModel;
import dashboardfiles.ObvaFenFileRepository;
import app.collector.DataRepository;
import domain.VerifyDomainRepository;
import emailcheck.EmailCheckViewModel;
import endorsement.EndorsementStore;
import endorsement.PublishedContentStore;
import externalfile.ExternalFilePreviewRepository;
import externalfileui.ExternalFilePreviewViewModel;
import favouritecontent.ContentStore;
import favouritecontentrepo.FavouriteContentRepository;
import favouritecontentui.FavouriteContentViewModel;
import favouritedata.FavouriteDataSource;
import favouritefile.FavouriteFileListViewModel;
import favouritefiles.FavouriteFileViewModel;
import favouritepeople.FavouritePeopleViewModel;
import favouritepeopledata.FavouritePeopleStore;
import favouritepeopleui.FavouritePeopleListViewModel;
import favouritesites.FavouriteSitesSource;
import app.favourites.FavouriteSitesViewModel;
import favouritevideo.FavouriteVideoViewModel;
import feed.AttachSource;
import feed.FeedLikeSource;
import feed.FeedLinkSource;
import feed.FeedPollSource;
import feed.FeedSource;
import feedback.FeedbackSource;
import feedbackui.FeedbackViewModel;
import feeddata.AttachDataSource;
import feeddata.FeedDataSource;
import feeddata.FeedLikeDataSource;
import feeddata.FeedLinkDataSource;
import feeddata.FeedPollDataStore;
import feedrepo.AttachRepository;
import feedrepo.FeedLikeRepository;
import feedrepo.FeedLinkRepository;
import feedrepo.FeedPollRepository;
import feedrepo.FeedRepository;
import feedui.AttachViewModel;
import feedui.FeedLikeViewModel;
import feedui.FeedLinkViewModel;
import feedui.FeedListViewModel;
import feedui.FeedPollViewModel;
import filelisting.BoxFileListingViewModel;
import filelisting.CrmFileListingViewModel;
import filelisting.DropboxFileListingViewModel;
import filelisting.GoogleDriveFileListingViewModel;
import filelisting.OneDriveFileListingViewModel;
import filelisting.SharePointFileListingViewModel;
import files.FilesRepository;
import app.search.providers.CrmBoxSearchProvider;
import app.search.providers.GoogleDriveDropBoxSearchProvider;
import globalfile.DriveFileViewModel;
import globalfile.GlobalFileViewModel;
import globalsearch.GlobalSearchTopViewModel;
import helpfeedback.HelpFeedbackSource;
import helpfeedbackrepo.HelpFeedbackRepository;
import home.HomeDataSource;
import home.SessionStore;
import homefeed.HomeNewViewModel;
import homefeed.HomeStore;
import app.home2.HomeViewModel;
import homefeed.SiteMembershipViewModel;
import launchpad.LaunchpadDataLoader;
import launchpadui.LaunchPadViewModel;
import listing.ListFragmentFactory;
import locator.RepositoryLocator;
import login.LoginRepository;
import login.LoginService;
import loginui.LoginViewModel;
import membership.SiteMembershipStore;
import membershiprequest.MembershipRequestViewModel;
import mention.MentionDataSource;
import mention.MentionSearchViewModel;
import mentions.MentionsRepository;
import mentions.MentionsStore;
import mustread.MustReadRepository;
import mustreaddata.MustReadStore;
import mustreadui.MustReadViewModel;
import newsletter.NewsLetterViewModel;
import notificationdata.NotificationDataSource;
import notificationdata.NotificationViewModel;
import notifications.NotificationRepository;
import notifications.NotificationSource;
import app.orgchart.OrgChartViewModel;
import orgchartdata.OrgChartStore;
import orgchartrepo.OrgChartPresenter;
import orgchartui.OrgChartListViewModel;
import organizer.OrganizerRepository;
import organizer.OrganizerSource;
import app.album.PageRepository;
import organizer.PageStore;
import app.media.AwarenessCheckViewModel;
import organizers.OrganizerViewModel;
import organizers.PageDataSource;
import organizers.PageViewModel;
import app.media.SiteMembershipApi;
import app.people.tab.PeopleTabFilterLoader;
import app.people.tab.PeopleTabListLoader;
import people.filter.PeopleFilterViewModel;
import viewmodel.PeopleFetchSingleTarget;
import viewmodel.PeopleFetchTarget;
import peoplesearch.GlobalPeopleSearchViewModel;
import people.filter.PeopleSearchViewModel;
import people2.PeopleFilterLoader;
import people2.PeopleListLoader;
import post.AlterDataStore;
import post.ShareDataSource;
import post.UploadDataSource;
import post.WritePostDataSource;
import postrepo.AlterDataRepository;
import postrepo.ListInjectTarget;
import postrepo.ShareContentRepository;
import postrepo.UploadRepository;
import postrepo.WritePostRepository;
import posting.AlterDataSource;
import posting.PostSource;
import posting.SharedContentSource;
import posting.UploadStore;
import profile.ContentLoader;
import profile.EndorsementRepository;
import profile.ProfileFavoriteRepository;
import profile.ProfileFollowFavoriteRepository;
import profile.ProfileFollowRepository;
import profile.ProfileLoader;
import profileabout.ProfileAboutSource;
import profileaboutdata.BlogListDataStore;
import profileaboutdata.ProfileAboutDataStore;
import profileaboutrepo.ProfileAboutViewModel;
import profiledata.EndorsementDataStore;
import profiledata.ProfileDataStore;
import profiledata.PublishedContentDataStore;
import profilelists.ListingViewModel;
import profilelists.ProfileAboutDetailViewModel;
import profileui.EndorsementViewModel;
import profileui.ProfileFollowFavoriteViewModel;
import viewmodel2.ProfileViewModel;
import profileui.PublishedContentViewModel;
import providers.DataProviders;
import question.QuestionAttachmentViewModel;
import question.QuestionStore;
import questionlist.QuestionListViewModel;
import questionsearch.QuestionSearchViewModel;
import questionui.SearchSiteViewModel;
import app.questions.WriteQuestionViewModel;
import reply.ReplyLikeSource;
import reply.ReplyLoadMoreSource;
import reply.ReplySource;
import reply.ReplyWriteSource;
import replydata.ReplyDataSource;
import replydata.ReplyLikeDataSource;
import replydata.ReplyLoadMoreDataSource;
import replydata.ReplyWriteDataSource;
import replykotlin.ReplyKotlinViewModel;
import replykotlindata.ReplyKotlinStore;
import replykotlinui.ReplyKotlinListViewModel;
import replyrepo.FeedViewModel;
import replyrepo.RecentCommentsLoader;
import replyrepo.ReplyLikeRepository;
import replyrepo.ReplyWriteRepository;
import replyui.ReplyLikeViewModel;
import replyui.ReplyLoadMoreViewModel;
import reply.ReplyViewModel;
import replyui.ReplyWriteViewModel;
import search.SearchSource;
import searchdata.SearchDataSource;
import searchdetail.SearchDetailRepository;
import searchrepo.SearchAutoCompleteRepository;
import services.ServiceLocator;
import siteabout.SiteAboutRepository;
import sitecontent.FilterViewModel;
import sitecontentui.ContentFilterViewModel;
import obvafen.ObvaFenContentViewModel;
import sitefiles.SiteFilesViewModel;
import sitelist.SiteListStore;
import app.feed6.SiteListViewModel;
import app.obvafen.MembershipButtonPresenter;
import siterequest.SiteRequestStore;
import siterequestui.SiteRequestViewModel;
import sites.SiteListRepository;
import sites.SiteSource;
import social.CampaignSource;
import social.ConnectAppStore;
import social.LinkedInTokenSource;
import social.SaveAppTokenStore;
import social.SocialCampaignSource;
import social.TwitterTokenStore;
import socialrepo.ConnectAppRepository;
import socialrepo.LinkedInTokenRepository;
import socialrepo.SaveAppTokenRepository;
import socialrepo.SingleSocialCampaignRepository;
import socialrepo.SocialCampaignRepository;
import socialrepo.TwitterTokenRepository;
import sources.DataSources;
import login.LoginController;
import verifyemail.VerifyEmailViewModel;
import app.session.LinksViewModel;
import video.VideoStore;
import videoui.VideoEditViewModel;
import app.videodetail.VideoFileDetailViewModel;

/**
 * A ViewModel factory that picks what to build from a string key and an int type, not from the
 * class it is asked for. Type 0 and type 1 each have their own key table, and any other type uses
 * createRepository. Many key strings appear in both the type-0 table and createRepository and
 * build different objects in each, so the same key means different things under different types. A
 * key that matches no case never throws; it falls through to a feed object.
 */
public final class RepositoryViewModelFactory extends retrofit2.a_2 {

    /** Selects which group of keys {@link #create} resolves: 0, 1, or any other value. */
    public final int type;
    /**
     * Matched exactly, with case and spelling as written in each case label. It must not be null:
     * switching on a null String, or calling equals on it under type 1, throws
     * NullPointerException.
     */
    public final String key;

    /**
     * Builds the object for the current key when type is neither 0 nor 1. Every branch returns a
     * new object, though some of those objects wrap a shared static instance. An unknown key
     * returns a FeedRepository over FeedSource.getInstance().
     */
    private ViewModel createRepository() {
        String key = this.key;
        switch (key) {
            // The same key under type 0 builds a SiteMembershipViewModel instead. This branch
            // builds a MembershipButtonPresenter over the shared SiteMembershipStore.
            case "siteMembershipRepository":
                {
                    // Double-checked creation: the outer test skips the lock once the instance
                    // exists. The inner test stops a second thread that also saw null from
                    // replacing an instance the first thread already stored.
                    if (SiteMembershipStore.instance == null) {
                        synchronized (SessionStore.class) {
                            if (SiteMembershipStore.instance == null) {
                                SiteMembershipStore.instance = new SiteMembershipStore();
                            }
                        }
                    }
                    SiteMembershipStore siteMembershipStore = SiteMembershipStore.instance;
                    // A new ListFragmentFactory is made on every call, so no two built objects
                    // share one.
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new MembershipButtonPresenter(siteMembershipStore, listFragmentFactory);
                }
            case "favouriteFileRepository":
                {
                    ApiSource apiSource = ServiceLocator.favouriteFileSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new FavouriteFileViewModel(apiSource, listFragmentFactory);
                }
            case "uploadFileAttachmentRepository":
                {
                    UploadStore uploadStore = UploadStore.getInstance();
                    return new UploadRepository(uploadStore);
                }
            case "syncDataRepo":
                return new LoginController();
            case "singlesocialCampaignRepository":
                {
                    CampaignSource campaignSource = ServiceLocator.singleCampaignSource();
                    return new SingleSocialCampaignRepository(campaignSource);
                }
            case "profileFavoriteRepository":
                {
                    SessionStore sessionStore = RepositoryLocator.sessionStore();
                    return new ProfileFavoriteRepository(sessionStore);
                }
            case "favouriteContentRepository":
                {
                    if (ContentStore.instance == null) {
                        synchronized (SiteMembershipStore.class) {
                            if (ContentStore.instance == null) {
                                ContentStore.instance = new ContentStore();
                            }
                        }
                    }
                    ContentStore contentStore = ContentStore.instance;
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new FavouriteContentRepository(contentStore, listFragmentFactory);
                }
            case "obvaFenContentRepository":
                {
                    // A private ContentStore is made per call here. It is not the shared
                    // ContentStore.instance that favouriteContentRepository uses, so state is not
                    // shared between the two.
                    ContentStore contentStore = new ContentStore();
                    return new ActivityListViewModel(contentStore);
                }
            case "notificationRepository":
                {
                    NotificationSource notificationSource = ServiceLocator.notificationSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new NotificationRepository(notificationSource, listFragmentFactory);
                }
            case "alterData":
                {
                    if (AlterDataSource.instance == null) {
                        AlterDataSource.instance = new AlterDataSource();
                    }
                    AlterDataSource alterDataSource = new AlterDataSource();
                    return new AlterDataRepository(alterDataSource);
                }
            // The six *FileListing keys (crm, oneDrive, googleDrive, sharePoint, dropbox, box)
            // exist only in this table. Under type 0 they hit the default and yield a
            // FeedListViewModel.
            case "crmFileListing":
                {
                    CrmBoxSearchProvider crmInstance = CrmBoxSearchProvider.getCrmInstance();
                    return new CrmFileListingViewModel(crmInstance);
                }
            case "searchAutoComplete":
                {
                    SearchSource searchSource = SearchSource.getInstance();
                    return new SearchAutoCompleteRepository(searchSource);
                }
            case "writePostRepository":
                {
                    PostSource postSource = PostSource.getInstance();
                    return new WritePostRepository(postSource);
                }
            case "profileFollowFavoriteRepository":
                {
                    SessionStore sessionStore = RepositoryLocator.sessionStore();
                    return new ProfileFollowFavoriteRepository(sessionStore);
                }
            case "mentionRepositoryNew":
                {
                    if (MentionsStore.instance == null) {
                        synchronized (MentionsStore.class) {
                            if (MentionsStore.instance == null) {
                                MentionsStore.instance = new MentionsStore();
                            }
                        }
                    }
                    MentionsStore mentionsStore = MentionsStore.instance;
                    return new MentionsRepository(mentionsStore);
                }
            case "siteListRepository":
                {
                    SiteSource siteSource = DataProviders.siteSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new SiteListRepository(siteSource, listFragmentFactory);
                }
            case "feedLikeFavorite":
                {
                    FeedLikeSource feedLikeSource = FeedLikeSource.getInstance();
                    return new FeedLikeRepository(feedLikeSource);
                }
            case "obvaFenFileRepository":
                {
                    // Built with argument 1 on every call, instead of taken from getInstance as
                    // the shareContent case does.
                    SharedContentSource sharedContentSource = new SharedContentSource(1);
                    return new ObvaFenFileRepository(sharedContentSource);
                }
            case "loginRepository":
                {
                    LoginService loginService = new LoginService();
                    return new LoginRepository(loginService);
                }
            case "socialCampaignRepository":
                {
                    SocialCampaignSource socialCampaignSource = RepositoryLocator.socialCampaignSource();
                    return new SocialCampaignRepository(socialCampaignSource);
                }
            // The key is spelled "organizesrRepository" in both tables; a caller must pass that
            // exact string.
            case "organizesrRepository":
                {
                    OrganizerSource organizerSource = RepositoryLocator.organizerSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new OrganizerRepository(organizerSource, listFragmentFactory);
                }
            case "oneDriveFileListing":
                {
                    ReplyWriteSource oneDriveInstance = ReplyWriteSource.getOneDriveInstance();
                    return new OneDriveFileListingViewModel(oneDriveInstance);
                }
            case "replyLoadMoreRepository":
                {
                    ReplyLoadMoreSource replyLoadMoreSource = ReplyLoadMoreSource.getInstance();
                    return new RecentCommentsLoader(replyLoadMoreSource);
                }
            case "googleDriveFileListing":
                {
                    GoogleDriveDropBoxSearchProvider googleDriveInstance = GoogleDriveDropBoxSearchProvider.getGoogleDriveInstance();
                    return new GoogleDriveFileListingViewModel(googleDriveInstance);
                }
            case "pageRepository":
                {
                    if (PageStore.instance == null) {
                        synchronized (PageStore.class) {
                            if (PageStore.instance == null) {
                                PageStore.instance = new PageStore();
                            }
                        }
                    }
                    PageStore pageStore = PageStore.instance;
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new PageRepository(pageStore, listFragmentFactory);
                }
            case "connectAppRepository":
                {
                    ConnectAppStore connectAppStore = ServiceLocator.connectAppStore();
                    return new ConnectAppRepository(connectAppStore);
                }
            case "helpFeedbackRepository":
                {
                    HelpFeedbackSource helpFeedbackSource = RepositoryLocator.helpFeedbackSource();
                    return new HelpFeedbackRepository(helpFeedbackSource);
                }
            case "write_question_attachment_view_model":
                {
                    if (QuestionStore.instance == null) {
                        synchronized (QuestionStore.class) {
                            if (QuestionStore.instance == null) {
                                QuestionStore.instance = new QuestionStore();
                            }
                        }
                    }
                    QuestionStore questionStore = QuestionStore.instance;
                    return new QuestionAttachmentViewModel(questionStore);
                }
            case "favouritePeopleRepository":
                {
                    OrganizerSource favouritePeopleSource = RepositoryLocator.favouritePeopleSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new FavouritePeopleViewModel(favouritePeopleSource, listFragmentFactory);
                }
            // The key is spelled "publisedContentRepository" in both tables and must be passed
            // exactly that way.
            case "publisedContentRepository":
                {
                    if (PublishedContentStore.instance == null) {
                        PublishedContentStore.instance = new PublishedContentStore();
                    }
                    PublishedContentStore publishedContentStore = new PublishedContentStore();
                    return new ContentLoader(publishedContentStore);
                }
            case "sharePointFileListing":
                {
                    ReplyLikeSource sharePointInstance = ReplyLikeSource.getSharePointInstance();
                    return new SharePointFileListingViewModel(sharePointInstance);
                }
            case "replyRepository":
                {
                    ReplySource replySource = ReplySource.getInstance();
                    return new FeedViewModel(replySource);
                }
            case "saveAppTokenRepository":
                {
                    if (SaveAppTokenStore.instance == null) {
                        synchronized (SaveAppTokenStore.class) {
                            if (SaveAppTokenStore.instance == null) {
                                SaveAppTokenStore.instance = new SaveAppTokenStore();
                            }
                        }
                    }
                    SaveAppTokenStore saveAppTokenStore = SaveAppTokenStore.instance;
                    return new SaveAppTokenRepository(saveAppTokenStore);
                }
            case "mustReadRepository":
                {
                    NotificationSource mustReadSource = ServiceLocator.mustReadSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new MustReadRepository(mustReadSource, listFragmentFactory);
                }
            case "endorsementlikeUnlikeViewModel":
                {
                    if (EndorsementStore.instance == null) {
                        EndorsementStore.instance = new EndorsementStore();
                    }
                    EndorsementStore endorsementStore = new EndorsementStore();
                    return new EndorsementRepository(endorsementStore);
                }
            case "launchPadRepository":
                {
                    SiteMembershipStore launchPadStore = ServiceLocator.launchPadStore();
                    return new LaunchpadDataLoader(launchPadStore);
                }
            case "profileAboutRepository":
                {
                    if (ProfileAboutSource.instance == null) {
                        ProfileAboutSource.instance = new ProfileAboutSource();
                    }
                    ProfileAboutSource profileAboutSource = new ProfileAboutSource();
                    return new ProfileAboutViewModel(profileAboutSource);
                }
            case "homeRepository":
                {
                    if (SessionStore.instance == null) {
                        synchronized (SessionStore.class) {
                            if (SessionStore.instance == null) {
                                SessionStore.instance = new SessionStore();
                            }
                        }
                    }
                    SessionStore sessionStore = SessionStore.instance;
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new HomeDataSource(sessionStore, listFragmentFactory);
                }
            case "shareContent":
                {
                    SharedContentSource sharedContentSource = SharedContentSource.getInstance();
                    return new ShareContentRepository(sharedContentSource);
                }
            case "peopleFilterRepository":
                {
                    if (PeopleTabFilterLoader.instance == null) {
                        PeopleTabFilterLoader.instance = new PeopleTabFilterLoader();
                    }
                    PeopleTabFilterLoader peopleTabFilterLoader = new PeopleTabFilterLoader();
                    return new PeopleFetchTarget(peopleTabFilterLoader);
                }
            case "siteAboutRepository":
                {
                    if (SiteSource.instance == null) {
                        SiteSource.instance = new SiteSource();
                    }
                    SiteSource siteSource = new SiteSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new SiteAboutRepository(siteSource, listFragmentFactory);
                }
            case "dropboxFileListing":
                {
                    GoogleDriveDropBoxSearchProvider dropboxInstance = GoogleDriveDropBoxSearchProvider.getDropboxInstance();
                    return new DropboxFileListingViewModel(dropboxInstance);
                }
            // An upper-case key, matched case-sensitively. Under type 0 the same key builds an
            // ExternalFilePreviewViewModel.
            case "EXTERNALFILEPREVIEW":
                return new ExternalFilePreviewRepository();
            case "feedRepository":
                {
                    FeedSource feedSource = FeedSource.getInstance();
                    return new FeedRepository(feedSource);
                }
            case "profileFollowRepository":
                {
                    if (QuestionStore.followInstance == null) {
                        QuestionStore.followInstance = new QuestionStore();
                    }
                    QuestionStore questionStore = new QuestionStore();
                    return new ProfileFollowRepository(questionStore);
                }
            case "feedPollVote":
                {
                    if (FeedPollSource.instance == null) {
                        FeedPollSource.instance = new FeedPollSource();
                    }
                    // The shared FeedPollSource.instance is created on the first request and
                    // reused on every later one.
                    FeedPollSource feedPollSource = FeedPollSource.instance;
                    return new FeedPollRepository(feedPollSource);
                }
            case "siteContentFilterRepository":
                {
                    // A SearchSource built with argument 1 per call, separate from the
                    // SearchSource.getInstance used by searchAutoComplete.
                    SearchSource searchSource = new SearchSource(1);
                    return new FilterViewModel(searchSource);
                }
            case "replyRepositoryKotlin":
                {
                    ApiSource apiSource = DataProviders.replyApiSource();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new ReplyKotlinViewModel(apiSource, listFragmentFactory);
                }
            // The only key starting with a capital letter. It exists only in this table, so under
            // type 0 it falls to the default.
            case "ApproveRejectSiteRepository":
                {
                    ApprovalService approvalService = new ApprovalService();
                    return new ApproveRejectSiteRepository(approvalService);
                }
            case "lanleTecRepository":
                {
                    AlbumService albumService = ServiceLocator.albumService();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new LanleTecRepository(albumService, listFragmentFactory);
                }
            case "attachRepository":
                {
                    AttachSource attachSource = AttachSource.getInstance();
                    return new AttachRepository(attachSource);
                }
            // The OrgChartPresenter wraps the single shared OrgChartViewModel.instance, so every
            // orgChart presenter sees the same one.
            case "orgChart":
                {
                    if (OrgChartViewModel.instance == null) {
                        synchronized (OrgChartViewModel.class) {
                            if (OrgChartViewModel.instance == null) {
                                OrgChartViewModel.instance = new OrgChartViewModel();
                            }
                        }
                    }
                    OrgChartViewModel orgChartViewModel = OrgChartViewModel.instance;
                    return new OrgChartPresenter(orgChartViewModel);
                }
            case "peopleTabRepository":
                {
                    PeopleTabListLoader peopleTabListLoader = ServiceLocator.peopleTabSource();
                    return new PeopleFetchSingleTarget(peopleTabListLoader);
                }
            // A different key from "mentionRepositoryNew". This one takes no dependencies, while
            // that one wraps the shared MentionsStore.
            case "mentionRepository":
                return new ListInjectTarget();
            case "boxFileListing":
                {
                    CrmBoxSearchProvider boxInstance = CrmBoxSearchProvider.getBoxInstance();
                    return new BoxFileListingViewModel(boxInstance);
                }
            case "twitterAccessTokenGetRepository":
                {
                    if (TwitterTokenStore.instance == null) {
                        synchronized (TwitterTokenStore.class) {
                            if (TwitterTokenStore.instance == null) {
                                TwitterTokenStore.instance = new TwitterTokenStore();
                            }
                        }
                    }
                    TwitterTokenStore twitterTokenStore = TwitterTokenStore.instance;
                    return new TwitterTokenRepository(twitterTokenStore);
                }
            case "feedLinkView":
                {
                    FeedLinkSource feedLinkSource = FeedLinkSource.getInstance();
                    return new FeedLinkRepository(feedLinkSource);
                }
            case "verifyDomainRepository":
                {
                    // A fresh MentionsStore per call, not the shared MentionsStore.instance used
                    // by mentionRepositoryNew.
                    MentionsStore mentionsStore = new MentionsStore();
                    return new VerifyDomainRepository(mentionsStore);
                }
            case "profileRepository":
                {
                    SessionStore sessionStore = RepositoryLocator.sessionStore();
                    ListFragmentFactory listFragmentFactory = new ListFragmentFactory();
                    return new ProfileLoader(sessionStore, listFragmentFactory);
                }
            case "replyLikeFavorite":
                {
                    ReplyLikeSource replyLikeSource = ReplyLikeSource.getInstance();
                    return new ReplyLikeRepository(replyLikeSource);
                }
            case "replyWritePost":
                {
                    ReplyWriteSource replyWriteSource = ReplyWriteSource.getReplyWriteInstance();
                    return new ReplyWriteRepository(replyWriteSource);
                }
            case "linkedinAccessTokenGetRepository":
                {
                    LinkedInTokenSource linkedInTokenSource = RepositoryLocator.linkedInTokenSource();
                    return new LinkedInTokenRepository(linkedInTokenSource);
                }
            // An unknown key builds the same thing as "feedRepository".
            default:
                {
                    FeedSource feedSource = FeedSource.getInstance();
                    return new FeedRepository(feedSource);
                }
        }
    }

    /**
     * modelClass is never read, so the result depends only on key and type. A caller must pair
     * each key with the class it expects back, or the caller's cast of the result will fail.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        // Every branch under case 0 returns, including its default. Case 0 therefore never falls
        // through into case 1.
        switch (type) {
            case 0:
                {
                    String key = this.key;
                    // Keys here mix camelCase and snake_case and must match exactly. A key that
                    // matches nothing returns a FeedListViewModel rather than failing.
                    switch (key) {
                        case "global_file_drive_box_view_model":
                            {
                                ApiService apiService = new ApiService();
                                // The global_file_* keys all build DriveFileViewModel and differ
                                // only in the number passed: box 0, crm 1, drive_box 2, google
                                // drive 3, one drive 4, share point 5. The number is the only
                                // thing that tells these cases apart, so each key must keep its
                                // own value.
                                return new DriveFileViewModel(apiService, 2);
                            }
                        case "searchDetailRepository":
                            return new SearchDetailRepository();
                        case "siteMembershipRepository":
                            {
                                // SiteMembershipApi keeps two separate static instances.
                                // membershipInstance serves this key and organizerInstance serves
                                // organizesrRepository, so the two view models do not share one.
                                if (SiteMembershipApi.membershipInstance == null) {
                                    synchronized (HomeStore.class) {
                                        if (SiteMembershipApi.membershipInstance == null) {
                                            SiteMembershipApi.membershipInstance = new SiteMembershipApi();
                                        }
                                    }
                                }
                                SiteMembershipApi siteMembershipApi = SiteMembershipApi.membershipInstance;
                                // Each view model gets its own new retrofit2.a_2; none is reused
                                // across calls.
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new SiteMembershipViewModel(siteMembershipApi, factory);
                            }
                        case "favouriteFileRepository":
                            {
                                FilesRepository filesRepository = DataSources.fileSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new FavouriteFileListViewModel(filesRepository, factory);
                            }
                        case "uploadFileAttachmentRepository":
                            {
                                UploadDataSource uploadDataSource = UploadDataSource.getInstance();
                                return new UploadViewModel(uploadDataSource);
                            }
                        case "apps_view_model":
                            {
                                AppDataSource appDataSource = DataSources.appSource();
                                return new AppsViewModel(appDataSource);
                            }
                        case "syncDataRepo":
                            return new DataRepository();
                        case "singlesocialCampaignRepository":
                            {
                                if (SingleCampaignStore.instance == null) {
                                    synchronized (SingleCampaignStore.class) {
                                        if (SingleCampaignStore.instance == null) {
                                            SingleCampaignStore.instance = new SingleCampaignStore();
                                        }
                                    }
                                }
                                SingleCampaignStore singleCampaignStore = SingleCampaignStore.instance;
                                return new SingleCampaignViewModel(singleCampaignStore);
                            }
                        // Content comes from DataSources and settings from DataProviders. The same
                        // two calls feed homeNewRepo and several other keys.
                        case "content_view_model":
                            {
                                ContentSource contentSource = DataSources.contentSource();
                                SettingsSource settingsSource = DataProviders.settingsSource();
                                return new ContentViewModel(contentSource, settingsSource);
                            }
                        case "global_file_share_point_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new DriveFileViewModel(apiService, 5);
                            }
                        case "favouriteContentRepository":
                            {
                                FavouriteDataSource favouriteDataSource = DataProviders.favouriteContentSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new FavouriteContentViewModel(favouriteDataSource, factory);
                            }
                        case "obvaFenContentRepository":
                            {
                                // Built with argument 1 per call, instead of the
                                // AttachDataSource.getInstance used by attachRepository.
                                AttachDataSource attachDataSource = new AttachDataSource(1);
                                return new ObvaFenContentViewModel(attachDataSource);
                            }
                        case "notificationRepository":
                            {
                                NotificationDataSource notificationDataSource = DataSources.notificationSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new NotificationViewModel(notificationDataSource, factory);
                            }
                        case "alterData":
                            {
                                if (AlterDataStore.instance == null) {
                                    AlterDataStore.instance = new AlterDataStore();
                                }
                                AlterDataStore alterDataStore = new AlterDataStore();
                                return new AlterDataViewModel(alterDataStore);
                            }
                        case "videoFileDetails":
                            {
                                // VideoStore has two static instances. detailInstance serves
                                // videoFileDetails and linksInstance serves links_view_model, so
                                // the two keys keep separate state.
                                if (VideoStore.detailInstance == null) {
                                    VideoStore.detailInstance = new VideoStore();
                                }
                                VideoStore videoStore = VideoStore.detailInstance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new VideoFileDetailViewModel(videoStore, factory);
                            }
                        case "searchAutoComplete":
                            {
                                SearchDataSource searchDataSource = SearchDataSource.getInstance();
                                // ListingViewModel is also built by profileBlogListRepository with
                                // flag 0 and a BlogListDataStore. Here it gets flag 1 and a
                                // SearchDataSource.
                                return new ListingViewModel(searchDataSource, 1);
                            }
                        case "writePostRepository":
                            {
                                WritePostDataSource writePostDataSource = WritePostDataSource.getInstance();
                                return new WritePostViewModel(writePostDataSource);
                            }
                        case "write_question_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new WriteQuestionViewModel(apiService);
                            }
                        case "profileFollowFavoriteRepository":
                            {
                                if (ProfileDataStore.instance == null) {
                                    ProfileDataStore.instance = new ProfileDataStore();
                                }
                                ProfileDataStore profileDataStore = new ProfileDataStore();
                                return new ProfileFollowFavoriteViewModel(profileDataStore);
                            }
                        case "global_file_box_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new DriveFileViewModel(apiService, 0);
                            }
                        case "global_search_top":
                            return new GlobalSearchTopViewModel();
                        case "mentionRepositoryNew":
                            {
                                MentionDataSource mentionDataSource = DataSources.mentionSource();
                                return new MentionSearchViewModel(mentionDataSource);
                            }
                        case "confluenceFileListing":
                            return new ConfluenceFileListingViewModel();
                        case "siteListRepository":
                            {
                                if (SiteListStore.instance == null) {
                                    synchronized (SiteListStore.class) {
                                        if (SiteListStore.instance == null) {
                                            SiteListStore.instance = new SiteListStore();
                                        }
                                    }
                                }
                                SiteListStore siteListStore = SiteListStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new SiteListViewModel(siteListStore, factory);
                            }
                        case "page_category_view_model":
                            {
                                SettingsSource settingsSource = DataProviders.settingsSource();
                                return new PageCategoryViewModel(settingsSource);
                            }
                        case "feedLikeFavorite":
                            {
                                FeedLikeDataSource feedLikeDataSource = FeedLikeDataSource.getInstance();
                                return new FeedLikeViewModel(feedLikeDataSource);
                            }
                        case "global_file_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new GlobalFileViewModel(apiService);
                            }
                        case "obvaFenFileRepository":
                            {
                                // A SearchDataSource built with argument 1 per call, separate from
                                // the getInstance one that searchAutoComplete passes.
                                SearchDataSource searchDataSource = new SearchDataSource(1);
                                return new SiteFilesViewModel(searchDataSource);
                            }
                        case "membershipRequestRepository":
                            {
                                SettingsSource settingsSource = new SettingsSource();
                                return new MembershipRequestViewModel(settingsSource);
                            }
                        case "global_file_one_drive_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new DriveFileViewModel(apiService, 4);
                            }
                        case "loginRepository":
                            {
                                ApiService apiService = new ApiService();
                                return new LoginViewModel(apiService);
                            }
                        case "socialCampaignRepository":
                            {
                                if (SocialCampaignStore.instance == null) {
                                    synchronized (SocialCampaignStore.class) {
                                        if (SocialCampaignStore.instance == null) {
                                            SocialCampaignStore.instance = new SocialCampaignStore();
                                        }
                                    }
                                }
                                SocialCampaignStore socialCampaignStore = SocialCampaignStore.instance;
                                return new SocialCampaignViewModel(socialCampaignStore);
                            }
                        case "question_list_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new QuestionListViewModel(apiService);
                            }
                        case "organizesrRepository":
                            {
                                // organizerInstance is a different field from membershipInstance.
                                // Its first creation takes the SiteMembershipApi class lock.
                                if (SiteMembershipApi.organizerInstance == null) {
                                    synchronized (SiteMembershipApi.class) {
                                        if (SiteMembershipApi.organizerInstance == null) {
                                            SiteMembershipApi.organizerInstance = new SiteMembershipApi();
                                        }
                                    }
                                }
                                SiteMembershipApi siteMembershipApi = SiteMembershipApi.organizerInstance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new OrganizerViewModel(siteMembershipApi, factory);
                            }
                        case "replyLoadMoreRepository":
                            {
                                ReplyLoadMoreDataSource replyLoadMoreDataSource = ReplyLoadMoreDataSource.getInstance();
                                return new ReplyLoadMoreViewModel(replyLoadMoreDataSource);
                            }
                        case "auto_complete_search":
                            return new AutoCompleteSearchViewModel();
                        case "pageRepository":
                            {
                                PageDataSource pageDataSource = DataProviders.pageSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new PageViewModel(pageDataSource, factory);
                            }
                        case "connectAppRepository":
                            {
                                if (ConnectAppDataStore.instance == null) {
                                    synchronized (ConnectAppDataStore.class) {
                                        if (ConnectAppDataStore.instance == null) {
                                            ConnectAppDataStore.instance = new ConnectAppDataStore();
                                        }
                                    }
                                }
                                ConnectAppDataStore connectAppDataStore = ConnectAppDataStore.instance;
                                return new ConnectAppViewModel(connectAppDataStore);
                            }
                        case "helpFeedbackRepository":
                            {
                                FeedbackSource feedbackSource = DataProviders.feedbackSource();
                                return new FeedbackViewModel(feedbackSource);
                            }
                        case "global_search_people_repo":
                            return new GlobalPeopleSearchViewModel();
                        case "favouritePeopleRepository":
                            {
                                if (FavouritePeopleStore.instance == null) {
                                    synchronized (AppDataSource.class) {
                                        if (FavouritePeopleStore.instance == null) {
                                            FavouritePeopleStore.instance = new FavouritePeopleStore();
                                        }
                                    }
                                }
                                FavouritePeopleStore favouritePeopleStore = FavouritePeopleStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new FavouritePeopleListViewModel(favouritePeopleStore, factory);
                            }
                        case "publisedContentRepository":
                            {
                                if (PublishedContentDataStore.instance == null) {
                                    PublishedContentDataStore.instance = new PublishedContentDataStore();
                                }
                                PublishedContentDataStore publishedContentDataStore = new PublishedContentDataStore();
                                return new PublishedContentViewModel(publishedContentDataStore);
                            }
                        case "global_file_crm_file_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new DriveFileViewModel(apiService, 1);
                            }
                        case "replyRepository":
                            {
                                ReplyDataSource replyDataSource = ReplyDataSource.getInstance();
                                return new ReplyViewModel(replyDataSource);
                            }
                        case "site_view_model":
                            {
                                SettingsSource settingsSource = DataProviders.settingsSource();
                                return new SiteViewModel(settingsSource);
                            }
                        case "saveAppTokenRepository":
                            {
                                if (SaveAppTokenDataStore.instance == null) {
                                    synchronized (SaveAppTokenDataStore.class) {
                                        if (SaveAppTokenDataStore.instance == null) {
                                            SaveAppTokenDataStore.instance = new SaveAppTokenDataStore();
                                        }
                                    }
                                }
                                SaveAppTokenDataStore saveAppTokenDataStore = SaveAppTokenDataStore.instance;
                                return new SaveAppTokenViewModel(saveAppTokenDataStore);
                            }
                        case "global_file_google_drive_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new DriveFileViewModel(apiService, 3);
                            }
                        case "mustReadRepository":
                            {
                                if (MustReadStore.instance == null) {
                                    synchronized (AppDataSource.class) {
                                        if (MustReadStore.instance == null) {
                                            MustReadStore.instance = new MustReadStore();
                                        }
                                    }
                                }
                                MustReadStore mustReadStore = MustReadStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new MustReadViewModel(mustReadStore, factory);
                            }
                        case "endorsementlikeUnlikeViewModel":
                            {
                                if (EndorsementDataStore.instance == null) {
                                    EndorsementDataStore.instance = new EndorsementDataStore();
                                }
                                EndorsementDataStore endorsementDataStore = new EndorsementDataStore();
                                return new EndorsementViewModel(endorsementDataStore);
                            }
                        case "launchPadRepository":
                            {
                                AppDataSource appDataSource = DataSources.appSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new LaunchPadViewModel(appDataSource, factory);
                            }
                        case "siteRequestRepository":
                            {
                                if (SiteRequestStore.instance == null) {
                                    synchronized (SiteRequestStore.class) {
                                        if (SiteRequestStore.instance == null) {
                                            SiteRequestStore.instance = new SiteRequestStore();
                                        }
                                    }
                                }
                                SiteRequestStore siteRequestStore = SiteRequestStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new SiteRequestViewModel(siteRequestStore, factory);
                            }
                        case "global_search_question_repo":
                            return new QuestionSearchViewModel();
                        // A fresh ApiService per call, paired with the settings source from
                        // DataProviders.
                        case "show_all_hire_celebration":
                            {
                                ApiService apiService = new ApiService();
                                SettingsSource settingsSource = DataProviders.settingsSource();
                                return new HireCelebrationViewModel(apiService, settingsSource);
                            }
                        case "profileAboutRepository":
                            {
                                if (ProfileAboutDataStore.instance == null) {
                                    ProfileAboutDataStore.instance = new ProfileAboutDataStore();
                                }
                                ProfileAboutDataStore profileAboutDataStore = new ProfileAboutDataStore();
                                return new ProfileAboutDetailViewModel(profileAboutDataStore);
                            }
                        case "homeRepository":
                            {
                                if (HomeStore.instance == null) {
                                    synchronized (HomeStore.class) {
                                        if (HomeStore.instance == null) {
                                            HomeStore.instance = new HomeStore();
                                        }
                                    }
                                }
                                HomeStore homeStore = HomeStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new HomeViewModel(homeStore, factory);
                            }
                        case "links_view_model":
                            {
                                // links_view_model reuses VideoStore.linksInstance across calls.
                                // It does not share it with videoFileDetails.
                                if (VideoStore.linksInstance == null) {
                                    synchronized (VideoStore.class) {
                                        if (VideoStore.linksInstance == null) {
                                            VideoStore.linksInstance = new VideoStore();
                                        }
                                    }
                                }
                                VideoStore videoStore = VideoStore.linksInstance;
                                return new LinksViewModel(videoStore);
                            }
                        case "favouriteVideoRepository":
                            {
                                FavouriteDataSource favouriteDataSource = DataSources.favouriteVideoSource();
                                return new FavouriteVideoViewModel(favouriteDataSource);
                            }
                        case "shareContent":
                            {
                                ShareDataSource shareDataSource = ShareDataSource.getInstance();
                                return new ShareContentViewModel(shareDataSource);
                            }
                        case "peopleFilterRepository":
                            {
                                if (PeopleFilterLoader.instance == null) {
                                    PeopleFilterLoader.instance = new PeopleFilterLoader();
                                }
                                PeopleFilterLoader peopleFilterDataStore = new PeopleFilterLoader();
                                return new PeopleFilterViewModel(peopleFilterDataStore);
                            }
                        case "EXTERNALFILEPREVIEW":
                            return new ExternalFilePreviewViewModel();
                        case "feedRepository":
                            {
                                FeedDataSource feedDataSource = FeedDataSource.getInstance();
                                return new FeedListViewModel(feedDataSource);
                            }
                        case "profileBlogListRepository":
                            {
                                if (BlogListDataStore.instance == null) {
                                    BlogListDataStore.instance = new BlogListDataStore();
                                }
                                BlogListDataStore blogListDataStore = new BlogListDataStore();
                                // The same ListingViewModel class as searchAutoComplete, but over
                                // a BlogListDataStore with flag 0.
                                return new ListingViewModel(blogListDataStore, 0);
                            }
                        case "feedPollVote":
                            {
                                if (FeedPollDataStore.instance == null) {
                                    FeedPollDataStore.instance = new FeedPollDataStore();
                                }
                                FeedPollDataStore feedPollDataStore = FeedPollDataStore.instance;
                                return new FeedPollViewModel(feedPollDataStore);
                            }
                        case "siteContentFilterRepository":
                            {
                                // A FeedLikeDataSource built with argument 1 per call, separate
                                // from the getInstance one used by feedLikeFavorite.
                                FeedLikeDataSource feedLikeDataSource = new FeedLikeDataSource(1);
                                return new ContentFilterViewModel(feedLikeDataSource);
                            }
                        case "replyRepositoryKotlin":
                            {
                                if (ReplyKotlinStore.instance == null) {
                                    synchronized (ReplyKotlinStore.class) {
                                        if (ReplyKotlinStore.instance == null) {
                                            ReplyKotlinStore.instance = new ReplyKotlinStore();
                                        }
                                    }
                                }
                                ReplyKotlinStore replyKotlinStore = ReplyKotlinStore.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new ReplyKotlinListViewModel(replyKotlinStore, factory);
                            }
                        case "search_site_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new SearchSiteViewModel(apiService);
                            }
                        case "lanleTecRepository":
                            {
                                AlbumSource albumSource = DataSources.albumSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new LanleTecViewModel(albumSource, factory);
                            }
                        case "attachRepository":
                            {
                                AttachDataSource attachDataSource = AttachDataSource.getInstance();
                                return new AttachViewModel(attachDataSource);
                            }
                        case "favouriteSitesRepository":
                            {
                                FavouriteSitesSource favouriteSitesSource = DataProviders.favouriteSitesSource();
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new FavouriteSitesViewModel(favouriteSitesSource, factory);
                            }
                        case "orgChart":
                            {
                                if (OrgChartStore.instance == null) {
                                    synchronized (OrgChartStore.class) {
                                        if (OrgChartStore.instance == null) {
                                            OrgChartStore.instance = new OrgChartStore();
                                        }
                                    }
                                }
                                OrgChartStore orgChartStore = OrgChartStore.instance;
                                return new OrgChartListViewModel(orgChartStore);
                            }
                        case "peopleTabRepository":
                            {
                                if (PeopleListLoader.instance == null) {
                                    PeopleListLoader.instance = new PeopleListLoader();
                                }
                                PeopleListLoader peopleTabDataStore = new PeopleListLoader();
                                return new PeopleSearchViewModel(peopleTabDataStore);
                            }
                        case "videoEdit":
                            {
                                if (NotificationDataSource.instance == null) {
                                    NotificationDataSource.instance = new NotificationDataSource();
                                }
                                NotificationDataSource notificationDataSource = NotificationDataSource.instance;
                                retrofit2.a_2 factory = new retrofit2.a_2();
                                return new VideoEditViewModel(notificationDataSource, factory);
                            }
                        case "news_letter":
                            {
                                // news_letter reuses one static ApiService, while most other
                                // ApiService keys build a new one on every call.
                                if (ApiService.newsLetterInstance == null) {
                                    ApiService.newsLetterInstance = new ApiService();
                                }
                                ApiService apiService = ApiService.newsLetterInstance;
                                return new NewsLetterViewModel(apiService);
                            }
                        case "homeNewRepo":
                            {
                                // A new HomeSectionSource per call. The content and settings
                                // sources come from the same locator calls as content_view_model.
                                HomeSectionSource homeSectionSource = new HomeSectionSource();
                                ContentSource contentSource = DataSources.contentSource();
                                SettingsSource settingsSource = DataProviders.settingsSource();
                                return new HomeNewViewModel(homeSectionSource, contentSource, settingsSource);
                            }
                        // A different key from "mentionRepositoryNew". This view model is built
                        // with no dependencies.
                        case "mentionRepository":
                            return new MentionListViewModel();
                        case "twitterAccessTokenGetRepository":
                            {
                                if (TwitterTokenDataStore.instance == null) {
                                    synchronized (TwitterTokenDataStore.class) {
                                        if (TwitterTokenDataStore.instance == null) {
                                            TwitterTokenDataStore.instance = new TwitterTokenDataStore();
                                        }
                                    }
                                }
                                TwitterTokenDataStore twitterTokenDataStore = TwitterTokenDataStore.instance;
                                return new TwitterTokenViewModel(twitterTokenDataStore);
                            }
                        case "awareness_check_view_model":
                            {
                                ApiService apiService = new ApiService();
                                return new AwarenessCheckViewModel(apiService);
                            }
                        case "page_listing_view_model":
                            {
                                // page_listing_view_model has its own static ApiService, distinct
                                // from newsLetterInstance. It is created under the ApiService
                                // class lock.
                                if (ApiService.pageListingInstance == null) {
                                    synchronized (ApiService.class) {
                                        if (ApiService.pageListingInstance == null) {
                                            ApiService.pageListingInstance = new ApiService();
                                        }
                                    }
                                }
                                ApiService apiService = ApiService.pageListingInstance;
                                return new PageListingViewModel(apiService);
                            }
                        case "feedLinkView":
                            {
                                FeedLinkDataSource feedLinkDataSource = FeedLinkDataSource.getInstance();
                                return new FeedLinkViewModel(feedLinkDataSource);
                            }
                        case "profileRepository":
                            {
                                if (ProfileDataStore.instance == null) {
                                    ProfileDataStore.instance = new ProfileDataStore();
                                }
                                ProfileDataStore profileDataStore = new ProfileDataStore();
                                return new ProfileViewModel(profileDataStore);
                            }
                        case "replyLikeFavorite":
                            {
                                ReplyLikeDataSource replyLikeDataSource = ReplyLikeDataSource.getInstance();
                                return new ReplyLikeViewModel(replyLikeDataSource);
                            }
                        case "replyWritePost":
                            {
                                ReplyWriteDataSource replyWriteDataSource = ReplyWriteDataSource.getInstance();
                                return new ReplyWriteViewModel(replyWriteDataSource);
                            }
                        case "linkedinAccessTokenGetRepository":
                            {
                                if (LinkedInTokenDataStore.instance == null) {
                                    synchronized (LinkedInTokenDataStore.class) {
                                        if (LinkedInTokenDataStore.instance == null) {
                                            LinkedInTokenDataStore.instance = new LinkedInTokenDataStore();
                                        }
                                    }
                                }
                                LinkedInTokenDataStore linkedInTokenDataStore = LinkedInTokenDataStore.instance;
                                return new LinkedInTokenViewModel(linkedInTokenDataStore);
                            }
                        // An unknown key builds the same thing as "feedRepository".
                        default:
                            {
                                FeedDataSource feedDataSource = FeedDataSource.getInstance();
                                return new FeedListViewModel(feedDataSource);
                            }
                    }
                }
            // Type 1 serves only the two email view models.
            case 1:
                {
                    ViewModel viewModel;
                    // Exactly "verifyEmailRepository" gives VerifyEmailViewModel. Any other
                    // non-null key, including "", gives EmailCheckViewModel.
                    if (key.equals("verifyEmailRepository")) {
                        // Each branch makes its own helper, so the view models never share one.
                        com.google.gson.internal.q_2 helper = new com.google.gson.internal.q_2();
                        viewModel = new VerifyEmailViewModel(helper);
                    } else {
                        com.google.gson.internal.q_2 helper = new com.google.gson.internal.q_2();
                        viewModel = new EmailCheckViewModel(helper);
                    }
                    return viewModel;
                }
            // Every type other than 0 and 1, negatives included, uses the createRepository table.
            default:
                return createRepository();
        }
    }

    /**
     * Both fields are final and set only here. key must not be null, since create switches on it.
     */
    public RepositoryViewModelFactory(String key, int type) {
        super();
        this.type = type;
        this.key = key;
    }
}
