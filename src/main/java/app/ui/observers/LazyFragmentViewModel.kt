/*
 * Supplies, on each call to invoke, an object for the screen that caseId selects. The untyped
 * owner is cast to that screen's class, and its view model is fetched through ViewModelLookup,
 * ViewModelProvider or v.n0. Case 13 instead hides a view and logs an event. Cases that share a
 * result type go through a private helper, which switches on caseId again to pick the owner class
 * and the lookup method. The owner must be an instance of the class cast in its case; otherwise
 * the cast throws ClassCastException before any lookup runs.
 */
package app.ui.observers

import android.view.View
import app.analytics.AnalyticsLogger
import app.album.ContentDetailViewModel as CommentHolder
import app.externalfile.Repository
import languages.FileViewModel
import videos.VideoSearchViewModel as SearchDetailRepository
import newsletter.LocaleRepository
import recognition.RecognitionViewModel
import badges.BadgeHolder
import viewmodels.ApiCallback
import viewmodels.ApiHandler
import viewmodels.ApiInterceptor
import viewmodels.ApiRequestHolder
import viewmodels.ApiResponder
import app.site.request.SiteMembershipRequestViewModel
import app.sitefiles.CommentsViewModel
import browse.SiteViewModel
import app.sites.flow.AwarenessCheckViewModel
import survey.SurveyViewModel
import app.lifecycle.ViewModelLookup
import videosearch.GroupHolder
import app.viewmodel.RepositoryViewModelFactory
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.show_all.fragment.SiteCategoryFragment
import com.oblalin.aurora.sfcore.videosearch.view.GlobalSearchVideoFragment
import com.oblalin.aurora.survey.ui.PulseSurveyActivity
import com.oblalin.aurora.survey.ui.SurveyCompleteFragment
import com.oblalin.aurora.survey.ui.SurveyListingFragment
import com.oblalin.aurora.survey.ui.SurveyQuestionFragment
import com.oblalin.aurora.zeus.base.NewsletterPollingActivity
import com.oblalin.aurora.zeus.content_detail.event.EventDetailFragment
import com.oblalin.aurora.zeus.content_detail.page.PageDetailFragment
import com.oblalin.aurora.zeus.content_detail.util.BaseContentFragment
import com.oblalin.aurora.zeus.global_search_files.SharePointFilesListingFragment
import com.oblalin.aurora.sfcore.navigation_drawer.ContentDetails.FileDetail.ExternalFile.screens.ExternalFileFragment
import com.oblalin.aurora.zeus.navigation_drawer.ContentDetails.FileDetail.FileDetailEditDetailFragment
import com.oblalin.aurora.zeus.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.SitesRequestApproveReject.SiteMembershipRequestActivity
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment
import com.oblalin.aurora.zeus.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.recognition_hub.profile_awards.ui.ProfileAwardFragment
import com.oblalin.aurora.zeus.recognition.ui.fragment.RecognitionPostFragment
import com.oblalin.aurora.zeus.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.zeus.show_all.fragment.ContentFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.zeus.show_all.fragment.PageListingFragment
import com.oblalin.aurora.zeus.videosearch.view.VideoSearchFragment
import okio.v

// Each caseId resolves the view model (or runs the action) for one screen.
class LazyFragmentViewModel(private val owner: Any, private val caseId: Int): () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                return ViewModelLookup.getViewModel((owner as SiteCategoryFragment), RepositoryViewModelFactory("site_view_model", 0), SiteViewModel::class) as SiteViewModel
            }
            // Like cases 0, 11, 14 and 15, this builds a new RepositoryViewModelFactory from a
            // name and a number on each call instead of using the owner's viewModelFactory.
            1 -> {
                return ViewModelLookup.getViewModel((owner as GlobalSearchVideoFragment), RepositoryViewModelFactory("searchDetailRepository", 0), SearchDetailRepository::class) as SearchDetailRepository
            }
            // Cases 2 to 5 all yield a SurveyViewModel, and getSurveyViewModel reads caseId again
            // to cast owner to the matching survey screen.
            2 -> {
                return getSurveyViewModel()
            }
            3 -> {
                return getSurveyViewModel()
            }
            4 -> {
                return getSurveyViewModel()
            }
            5 -> {
                return getSurveyViewModel()
            }
            // Cases 6 and 16 share getNewsletterViewModel, which returns a LocaleRepository from
            // either the polling activity or the newsletter fragment.
            6 -> {
                return getNewsletterViewModel()
            }
            // Cases 7 and 8 share getDetailViewModel for the event and page detail fragments.
            7 -> {
                return getDetailViewModel()
            }
            8 -> {
                return getDetailViewModel()
            }
            // Passes the owner's own viewModelFactory, whereas case 14 passes a
            // RepositoryViewModelFactory to the same v.n0 call.
            9 -> {
                return v.n0((owner as BaseContentFragment), (owner as BaseContentFragment).viewModelFactory, AwarenessCheckViewModel::class) as AwarenessCheckViewModel
            }
            // ViewModelProvider returns the instance already held in the fragment's ViewModelStore
            // when one exists. apply sets provider to sharepoint on every invoke, so the returned
            // object always carries that provider.
            10 -> {
                return androidx.lifecycle.ViewModelProvider(owner as SharePointFilesListingFragment)[filelisting.ProviderFilesViewModel::class.java].apply { provider = "sharepoint" }
            }
            11 -> {
                return ViewModelLookup.getViewModel((owner as ExternalFileFragment), RepositoryViewModelFactory("EXTERNALFILEPREVIEW", 2), Repository::class) as Repository
            }
            12 -> {
                // Case 12 passes a fragment but goes through getSharedViewModel, unlike
                // case 11, which uses getViewModel.
                return ViewModelLookup.getSharedViewModel((owner as FileDetailEditDetailFragment), (owner as FileDetailEditDetailFragment).viewModelFactory, FileViewModel::class) as FileViewModel
            }
            // This is not a view model lookup: it hides transparent_view, logs the org chart
            // cancel event and returns Unit, so every call repeats both effects.
            13 -> {
                val orgChartFragment = owner as OrgChartFragment
                orgChartFragment.findCachedViewById(R.id.transparent_view).visibility = View.GONE
                AnalyticsLogger.logOrgChartCancel()
                return Unit
            }
            14 -> {
                return v.n0((owner as SiteMembershipRequestActivity), RepositoryViewModelFactory("ApproveRejectSiteRepository", 2), SiteMembershipRequestViewModel::class) as SiteMembershipRequestViewModel
            }
            15 -> {
                return ViewModelLookup.getViewModel((owner as ObvaFenFileFragment), RepositoryViewModelFactory("obvaFenFileRepository", 2), CommentsViewModel::class) as CommentsViewModel
            }
            // Uses the same helper as case 6; the helper's else branch makes this the
            // NewsLetterFragment path.
            16 -> {
                return getNewsletterViewModel()
            }
            // Cases 17 to 19 share getRecognitionViewModel, which always uses getSharedViewModel
            // and differs only in the owner class.
            17 -> {
                return getRecognitionViewModel()
            }
            18 -> {
                return getRecognitionViewModel()
            }
            19 -> {
                return getRecognitionViewModel()
            }
            // Cases 20 and 21 return an ApiCallback for the content and dynamic links show-all
            // fragments.
            20 -> {
                return getShowAllViewModel()
            }
            21 -> {
                return getShowAllViewModel()
            }
            // Cases 22 and 23 return an ApiInterceptor for the people tiles and hire and
            // celebration fragments.
            22 -> {
                return getPeopleViewModel()
            }
            23 -> {
                return getPeopleViewModel()
            }
            24 -> {
                return ViewModelLookup.getViewModel((owner as PageCategoryShowAllFragment), (owner as PageCategoryShowAllFragment).viewModelFactory, ApiResponder::class) as ApiResponder
            }
            25 -> {
                return ViewModelLookup.getViewModel((owner as PageListingFragment), (owner as PageListingFragment).viewModelFactory, ApiHandler::class) as ApiHandler
            }
            // Names the zeus SiteCategoryFragment in full because the sfcore class of the same
            // simple name is imported for case 0, so the two cases need different owner classes.
            26 -> {
                return ViewModelLookup.getViewModel((owner as com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment), (owner as com.oblalin.aurora.zeus.show_all.fragment.SiteCategoryFragment).viewModelFactory, ApiRequestHolder::class) as ApiRequestHolder
            }
            else -> {
                // Reached by caseId 27 and by any other value outside 0 to 26, so an unknown
                // caseId with an owner that is not a VideoSearchFragment fails here with
                // ClassCastException.
                return ViewModelLookup.getViewModel((owner as VideoSearchFragment), (owner as VideoSearchFragment).viewModelFactory, GroupHolder::class) as GroupHolder
            }
        }
    }

    /**
     * Serves cases 2 to 5 only, so the else branch stands for case 5 and casts owner to
     * SurveyQuestionFragment.
     */
    private fun getSurveyViewModel(): SurveyViewModel {
        when (caseId) {
            2 -> {
                // Case 2 is the only survey case whose owner is an activity, and it goes through
                // getActivityViewModel.
                return ViewModelLookup.getActivityViewModel((owner as PulseSurveyActivity), (owner as PulseSurveyActivity).viewModelFactory, SurveyViewModel::class) as SurveyViewModel
            }
            3 -> {
                // Cases 3 and 5 use getSharedViewModel while case 4 uses
                // getViewModel, so the survey screens do not all fetch the same way.
                return ViewModelLookup.getSharedViewModel((owner as SurveyCompleteFragment), (owner as SurveyCompleteFragment).viewModelFactory, SurveyViewModel::class) as SurveyViewModel
            }
            4 -> {
                return ViewModelLookup.getViewModel((owner as SurveyListingFragment), (owner as SurveyListingFragment).viewModelFactory, SurveyViewModel::class) as SurveyViewModel
            }
            else -> {
                return ViewModelLookup.getSharedViewModel((owner as SurveyQuestionFragment), (owner as SurveyQuestionFragment).viewModelFactory, SurveyViewModel::class) as SurveyViewModel
            }
        }
    }

    /**
     * Serves cases 6 and 16; the else branch stands for case 16.
     */
    private fun getNewsletterViewModel(): LocaleRepository {
        when (caseId) {
            6 -> {
                // The activity's viewModelFactory is nullable here, and !! throws
                // NullPointerException if it is still null when this runs.
                return ViewModelLookup.getActivityViewModel((owner as NewsletterPollingActivity), (owner as NewsletterPollingActivity).viewModelFactory!!, LocaleRepository::class) as LocaleRepository
            }
            else -> {
                return ViewModelLookup.getViewModel((owner as NewsLetterFragment), (owner as NewsLetterFragment).viewModelFactory, LocaleRepository::class) as LocaleRepository
            }
        }
    }

    /**
     * Serves cases 7 and 8; both fragments get a CommentHolder, the alias for
     * ContentDetailViewModel, through getViewModel.
     */
    private fun getDetailViewModel(): CommentHolder {
        when (caseId) {
            7 -> {
                return ViewModelLookup.getViewModel((owner as EventDetailFragment), (owner as EventDetailFragment).viewModelFactory, CommentHolder::class) as CommentHolder
            }
            else -> {
                return ViewModelLookup.getViewModel((owner as PageDetailFragment), (owner as PageDetailFragment).viewModelFactory, CommentHolder::class) as CommentHolder
            }
        }
    }

    /**
     * Serves cases 17 to 19. The branches are ordered 18 then 17, and the else branch stands for
     * case 19 with SelectAwardFragment.
     */
    private fun getRecognitionViewModel(): RecognitionViewModel {
        when (caseId) {
            18 -> {
                return ViewModelLookup.getSharedViewModel((owner as RecognitionPostFragment), (owner as RecognitionPostFragment).viewModelFactory, RecognitionViewModel::class) as RecognitionViewModel
            }
            17 -> {
                return ViewModelLookup.getSharedViewModel((owner as ProfileAwardFragment), (owner as ProfileAwardFragment).viewModelFactory, RecognitionViewModel::class) as RecognitionViewModel
            }
            else -> {
                return ViewModelLookup.getSharedViewModel((owner as SelectAwardFragment), (owner as SelectAwardFragment).viewModelFactory, RecognitionViewModel::class) as RecognitionViewModel
            }
        }
    }

    /**
     * Serves cases 20 and 21; the else branch stands for case 21.
     */
    private fun getShowAllViewModel(): ApiCallback {
        when (caseId) {
            20 -> {
                return ViewModelLookup.getViewModel((owner as ContentFragment), (owner as ContentFragment).viewModelFactory, ApiCallback::class) as ApiCallback
            }
            else -> {
                return ViewModelLookup.getViewModel((owner as DynamicLinksTileShowAllFragment), (owner as DynamicLinksTileShowAllFragment).viewModelFactory, ApiCallback::class) as ApiCallback
            }
        }
    }

    /**
     * Serves cases 22 and 23; the else branch stands for case 23.
     */
    private fun getPeopleViewModel(): ApiInterceptor {
        when (caseId) {
            22 -> {
                return ViewModelLookup.getViewModel((owner as DynamicPeopleTilesShowAllFragment), (owner as DynamicPeopleTilesShowAllFragment).viewModelFactory, ApiInterceptor::class) as ApiInterceptor
            }
            else -> {
                return ViewModelLookup.getViewModel((owner as HireAndCelebrationFragment), (owner as HireAndCelebrationFragment).viewModelFactory, ApiInterceptor::class) as ApiInterceptor
            }
        }
    }
}
