/*
 * Builds view models by switching first on the int type and then on the string key; the requested
 * class plays no part. With type 0, create looks the key up in its own inline table. With type 1
 * it returns a DeepLinkViewModel without reading the key. Any other type hands off to
 * createRepository, which looks the key up in a second table. An unlisted key makes either table
 * throw IllegalArgumentException. Each call constructs a new view model with new dependencies,
 * except under alterData, which reuses one AlertDataSource held in a static field.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A ViewModel factory that picks what to build from a string key and an int type, not from the
 * class it is asked for. Type 0 (app type 1 screens) and type 1 each have their own key table, and
 * any other type (app type 2 screens) uses createRepository. The same key may build a different
 * class under each table: each case builds the class that its callers ask for under that type.
 */
public final class RepositoryViewModelFactory extends retrofit2.a_2 {

    /** Selects which group of keys {@link #create} resolves: 0, 1, or any other value. */
    public final int type;
    /**
     * Matched exactly, with case and spelling as written in each case label. It must not be null:
     * switching on a null String throws NullPointerException.
     */
    public final String key;

    /** Builds the object for the current key when type is neither 0 nor 1. */
    private ViewModel createRepository() {
        // Several keys here also appear in create's type 0 table but map to other classes. For
        // example, "loginRepository" builds app.login.model.LoginViewModel here but
        // viewmodel.LoginViewModel under type 0, and "connectAppRepository" builds
        // ry.ConnectAppViewModel here but socialviewmodels.ConnectAppViewModel there.
        switch (key) {
            case "ApproveRejectSiteRepository":
                return new app.site.request.SiteMembershipRequestViewModel();
            case "EXTERNALFILEPREVIEW":
                return new app.externalfile.Repository();
            // Each *FileListing key builds its own filelisting class; "confluenceFileListing" is
            // listed only in the type 0 table, so it throws when it reaches this switch.
            case "boxFileListing":
                return new filelisting.BoxViewModel();
            case "connectAppRepository":
                return new ry.ConnectAppViewModel();
            case "crmFileListing":
                return new filelisting.CrmViewModel();
            case "dropboxFileListing":
                return new filelisting.DropboxViewModel();
            case "favouriteFileRepository":
                return new filelisting.FavouriteFileViewModel();
            case "feedLinkView":
                return new feedviewmodel.FeedLinkViewModel();
            case "feedPollVote":
                return new feedviewmodel.FeedPollViewModel();
            case "googleDriveFileListing":
                return new filelisting.GoogleDriveViewModel();
            case "helpFeedbackRepository":
                // Builds the same view model class, with a new HelpFeedbackRepository, as the type
                // 0 entry for this key, so both tables give the same kind of object here.
                return new app.help.feedback.HelpFeedbackViewModel(new app.help.repository.HelpFeedbackRepository());
            case "launchPadRepository":
                return new loaders.LaunchpadDataLoader();
            case "linkedinAccessTokenGetRepository":
                return new ry.LinkedinAccessTokenViewModel();
            case "loginRepository":
                return new app.login.model.LoginViewModel();
            case "mentionRepository":
                return new mention.MentionViewModel();
            // "mentionRepository" and "mentionRepositoryNew" are separate keys that build classes
            // from different packages; matching is exact, so neither one falls back to the other.
            case "mentionRepositoryNew":
                return new mentions.MentionViewModel();
            case "obvaFenFileRepository":
                return new app.sitefiles.CommentsViewModel();
            case "oneDriveFileListing":
                return new filelisting.OneDriveViewModel();
            case "organizesrRepository":
                return new app.album.AttendingOrganizerViewModel();
            case "pageRepository":
                // The type 0 entry for this key builds app.media.ContentDetailViewModel with no
                // arguments. This one instead gives app.album.ContentDetailViewModel a new
                // PageRepository and a new AppSchedulerProvider.
                return new app.album.ContentDetailViewModel(new app.album.PageRepository(), new app.scheduler.AppSchedulerProvider());
            case "peopleFilterRepository":
                return new people.filter.PeopleFilterViewModel(new people2.PeopleFilterLoader());
            case "peopleTabRepository":
                return new people.filter.PeopleSearchViewModel(new people2.PeopleListLoader());
            case "profileFavoriteRepository":
                return new profile.ProfileFavoriteRepository();
            case "profileRepository":
                return new profile.ProfileLoader();
            case "publisedContentRepository":
                return new publishedcontent.ContentLoader();
            case "replyLikeFavorite":
                return new feedviewmodel.LikeFavoriteViewModel();
            case "replyLoadMoreRepository":
                return new commentsviewmodel.RecentCommentsLoader();
            case "replyRepository":
                return new replyviewmodels.FeedViewModel();
            case "replyRepositoryKotlin":
                return new replykotlin.KotlinReplyViewModel();
            case "replyWritePost":
                return new feedviewmodel.WritePostViewModel();
            case "saveAppTokenRepository":
                return new ry.SaveAppTokenViewModel();
            case "sharePointFileListing":
                return new filelisting.SharePointViewModel();
            case "singlesocialCampaignRepository":
                return new ry.ContentTabViewModel();
            case "siteListRepository":
                return new sitesearch.ScreenState();
            case "socialCampaignRepository":
                return new ry.CampaignViewModel();
            // Maps to login.LoginController here, while type 0 maps the same key to
            // app.collector.DataRepository.
            case "syncDataRepo":
                return new login.LoginController();
            case "uploadFileAttachmentRepository":
                return new uploadviewmodel.UploadFileViewModel();
            case "verifyDomainRepository":
                return new app.verifydomain.VerifyDomainViewModel();
            case "write_question_attachment_view_model":
                return new attachment.AttachmentViewModel();
            // This branch is reached for any key not listed above. For example, "alterData" with
            // type 2 throws here, because that key exists only in create's type 0 table.
            default:
                throw new IllegalArgumentException("No view model for key " + key);
        }
    }

    /**
     * modelClass is never read, so the result depends only on type and key. The caller gets
     * whatever class the matching case builds, whichever class it asked for.
     */
    @Override
    public final ViewModel create(Class modelClass) {
        switch (type) {
            case 0:
                // Every branch of this inner switch returns or throws, so control never falls
                // through into case 1.
                switch (key) {
                    case "alterData":
                        // The first alterData request creates the AlertDataSource and stores it in
                        // the static field. Later requests, from this or any other factory
                        // instance, pass that same object to a new AlertViewModel.
                        if (app.base.AlertDataSource.instance == null) {
                            app.base.AlertDataSource.instance = new app.base.AlertDataSource();
                        }
                        return new AlertViewModel(app.base.AlertDataSource.instance);
                    case "apps_view_model":
                        return new applist.AppsViewModel();
                    case "attachRepository":
                        return new app.polls.FileListViewModel();
                    case "auto_complete_search":
                        return new viewmodel.AutoCompleteSearchViewModel();
                    case "awareness_check_view_model":
                        // The keys awareness_check_view_model, global_search_top,
                        // search_site_view_model and write_question_view_model each construct
                        // their own LocalDataRepository, so their view models do not share one
                        // through this factory.
                        return new app.media.AwarenessViewModel(new app.home.LocalDataRepository());
                    case "confluenceFileListing":
                        return new confluence.files.FileListingViewModel();
                    case "connectAppRepository":
                        return new socialviewmodels.ConnectAppViewModel();
                    case "content_view_model":
                        return new viewmodel.ContentViewModel();
                    case "endorsementlikeUnlikeViewModel":
                        return new app.profile.ProfileStatusViewModel(new obtevo.EndorseLikeUnlikeLoader());
                    case "favouriteContentRepository":
                        return new favouritecontent.FavouriteContentViewModel();
                    case "favouritePeopleRepository":
                        return new people.PeopleViewModel();
                    case "favouriteFileRepository":
                        // Like several other entries, this one passes a newly constructed
                        // retrofit2.a_2 as the second constructor argument. Each view model
                        // therefore gets its own instance rather than this factory object.
                        return new favourite.FavouriteFilesViewModel(new app.files.FilesRepository(), new retrofit2.a_2());
                    case "global_file_view_model":
                        return new app.filesearch.FileListViewModel();
                    case "global_search_people_repo":
                        return new app.peoplesearch.PeopleSearchViewModel();
                    case "global_search_question_repo":
                        return new questionsearch.PeopleDirectoryViewModel();
                    case "global_search_top":
                        return new app.globalsearch2.GlobalSearchViewModel(new app.home.LocalDataRepository());
                    case "helpFeedbackRepository":
                        return new app.help.feedback.HelpFeedbackViewModel(new app.help.repository.HelpFeedbackRepository());
                    case "homeNewRepo":
                        return new app.home2.HomeViewModel(new app.home.HomeContentBuilder(), new app.home.ContentFeeds(), new app.home.TileDataSource());
                    case "homeRepository":
                        return new app.home2.SiteHomeViewModel(new app.home2.DashboardRepository(), new retrofit2.a_2());
                    case "lanleTecRepository":
                        return new app.lanletec.LanleTecViewModel(new app.albumrepository.LanleTecRepository(), new retrofit2.a_2());
                    case "linkedinAccessTokenGetRepository":
                        return new socialviewmodels.LinkedinAccessTokenViewModel();
                    case "links_view_model":
                        return new links.LinksViewModel();
                    case "loginRepository":
                        return new viewmodel.LoginViewModel();
                    case "membershipRequestRepository":
                        return new app.membership.MembershipRequestRepository();
                    case "mentionRepository":
                        return new viewmodel.MentionViewModel();
                    case "mentionRepositoryNew":
                        return new mentions.MentionsViewModel(new mentions.ContentTabViewModel());
                    case "mustReadRepository":
                        return new viewmodel.MustReadViewModel();
                    case "news_letter":
                        return new newsletter.NewsLetterViewModel();
                    case "notificationRepository":
                        return new notifications.list.NotificationListViewModel(new notifications.list.FileDetailsRepository(), new retrofit2.a_2());
                    case "obvaFenFileRepository":
                        return new app.dralelor.DraleLorViewModel();
                    case "pageRepository":
                        return new app.media.ContentDetailViewModel();
                    case "page_category_view_model":
                        return new viewmodels.PageCategoryViewModel();
                    case "page_listing_view_model":
                        return new viewmodels.PageListingViewModel();
                    case "peopleFilterRepository":
                        return new viewmodel.PeopleFetchTarget(new app.people.tab.PeopleTabFilterLoader());
                    case "peopleTabRepository":
                        return new viewmodel.PeopleFetchSingleTarget(new app.people.tab.PeopleTabListLoader());
                    case "profileFollowFavoriteRepository":
                        return new app.profile.ProfileFollowViewModel(new obtevo.UserInfoLoader());
                    case "profileRepository":
                        return new app.profile.ProfileInfoViewModel(new obtevo.UserInfoLoader());
                    case "publisedContentRepository":
                        return new app.profile.ProfileContentViewModel(new obtevo.UserAllContentsLoader());
                    case "saveAppTokenRepository":
                        return new socialviewmodels.ConnectAccountsViewModel();
                    case "searchDetailRepository":
                        return new videos.VideoSearchViewModel();
                    case "search_site_view_model":
                        return new app.questions.QuestionListViewModel(new app.home.LocalDataRepository());
                    case "shareContent":
                        return new viewmodel.ShareContentViewModel();
                    case "show_all_hire_celebration":
                        return new viewmodels.HireCelebrationViewModel();
                    // Under type 0 both "singlesocialCampaignRepository" and
                    // "socialCampaignRepository" build socialviewmodels.SocialCampaignViewModel.
                    // createRepository maps them to two different classes, ry.ContentTabViewModel
                    // and ry.CampaignViewModel.
                    case "singlesocialCampaignRepository":
                        return new socialviewmodels.SocialCampaignViewModel();
                    case "siteMembershipRepository":
                        return new app.home2.MembershipButtonBinder(new app.media.SiteMembershipApi(), new retrofit2.a_2());
                    case "siteRequestRepository":
                        return new app.search3.SiteSearchViewModel(new app.flow.SiteRepository(), new retrofit2.a_2());
                    case "site_view_model":
                        return new browse.SiteViewModel();
                    case "socialCampaignRepository":
                        return new socialviewmodels.SocialCampaignViewModel();
                    case "syncDataRepo":
                        return new app.collector.DataRepository();
                    case "uploadFileAttachmentRepository":
                        return new repository.UploadFileAttachmentViewModel();
                    case "videoFileDetails":
                        return new app.videodetail.VideoDetailBaseViewModel(new app.session.SessionState(), new retrofit2.a_2());
                    case "writePostRepository":
                        return new viewmodel.WritePostViewModel();
                    case "write_question_view_model":
                        return new app.questions.WriteQuestionViewModel(new app.home.LocalDataRepository());
                    // Under type 0 an unknown key throws here rather than trying createRepository.
                    // A key listed only there, such as "feedPollVote", fails with type 0 even
                    // though type 2 would resolve it.
                    default:
                        throw new IllegalArgumentException("No view model for key " + key);
                }
            case 1:
                // The key is not switched on in this branch, so type 1 returns a DeepLinkViewModel
                // for any key, including null, without the NullPointerException that a null key
                // causes in the other two paths.
                return new deeplink2.DeepLinkViewModel(new com.google.gson.internal.q_2());
            default:
                // Every type other than 0 and 1, including negative values, reaches
                // createRepository. For example, type 2 with "loginRepository" returns
                // app.login.model.LoginViewModel.
                return createRepository();
        }
    }

    /**
     * Takes key before type, the reverse of the field order. Both fields are final, so a factory
     * repeats the same lookup on every create call and returns a new instance each time.
     */
    public RepositoryViewModelFactory(String key, int type) {
        super();
        this.type = type;
        this.key = key;
    }
}
