/*
 * Builds, when invoked, the object a screen needs for a given kind. For almost every kind it casts
 * target to one specific fragment or activity and fetches a view model through ViewModelLookup.
 * The factory is either a new RepositoryViewModelFactory keyed by a string or the factory the
 * target already holds. invoke dispatches on kind and hands groups of kinds to three helpers that
 * switch on kind again, so each helper's else branch covers the one leftover kind routed to it.
 * The result is typed Any?, so the caller must cast it to the type it expects.
 */
package app.state

import android.view.View
import com.simpplr.cb.envestnet.R
import com.oblalin.aurora.sfcore.navigation_drawer.content_tabs.ContentTabActivity
import com.oblalin.aurora.sfcore.navigation_drawer.links.LinksFragment
import com.oblalin.aurora.sfcore.navigation_drawer.onboarding.OnboardingContentFragment
import com.oblalin.aurora.sfcore.navigation_drawer.orgchart.OrgChartFragment
import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity
import com.oblalin.aurora.sfcore.navigation_drawer.sites.sites_dashboard.ObvaFenBaseFragment
import com.oblalin.aurora.zeus.navigation_drawer.sites.sites_dashBoard.files.ObvaFenFileFragment
import com.oblalin.aurora.sfcore.newsletter.screens.NewsLetterFragment
import com.oblalin.aurora.sfcore.questions.createQuestion.fragment.QuesSelectSiteFragment
import com.oblalin.aurora.sfcore.recognition.ui.fragment.ProfileRecognitionAwardFragment
import com.oblalin.aurora.sfcore.recognition.ui.give_recognition.SelectAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.activity.NominationVotersActivity
import com.oblalin.aurora.sfcore.recognition_hub.activity.RecognitionShowAllActivity
import com.oblalin.aurora.sfcore.recognition_hub.fragments.PersonalizeAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorActivityFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDashboardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorDetailsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.DraleLorNominationsFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.delegateNomination.DelegateNominatedAwardFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.ManageAwardListShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.NominationColleagueShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeColleaguesShowAllFragment
import com.oblalin.aurora.sfcore.recognition_hub.fragments.show_all.RecognizeWithAwardShowAllFragment
import com.oblalin.aurora.sfcore.search.fragments.AutoCompleteSearchFragment
import com.oblalin.aurora.sfcore.show_all.fragment.ContentFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicLinksTileShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.DynamicPeopleTilesShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.HireAndCelebrationFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageCategoryShowAllFragment
import com.oblalin.aurora.sfcore.show_all.fragment.PageListingFragment
import links.LinksViewModel
import app.membership.MembershipRequestRepository
import app.home2.HomeViewModel
import app.questions.QuestionListViewModel
import app.pelrinia.NominationListViewModel
import app.pelrinia.RecognitionViewModel
import app.recognition2.RecognitionViewModel as DraleLorDataViewModel
import app.viewmodel2.PeopleViewModel
import app.viewmodel.RepositoryViewModelFactory
import analytics2.AnalyticsLogger
import viewmodel.ViewModelFactory
import app.lifecycle.ViewModelLookup
import viewmodel.AutoCompleteSearchViewModel
import newsletter.NewsLetterViewModel
import app.dralelor.DraleLorViewModel
import viewmodel.ContentViewModel
import viewmodels.HireCelebrationViewModel
import viewmodels.PageCategoryViewModel
import viewmodels.PageListingViewModel

// kind selects the owner type of target and the view model this lazy builds
class LazyViewModelProvider(
    private val target: Any,
    private val kind: Int
) : Function0<Any?> {
    /**
     * Serves kinds 2, 24 and 25, which all yield ContentViewModel from the same
     * "content_view_model" key and differ only in owner type. invoke routes only those three kinds
     * here, so the else branch is reached by kind 25 alone, which casts target to
     * DynamicLinksTileShowAllFragment.
     */
    private fun createContentViewModel(): ContentViewModel {
        return when (this.kind) {
            2 -> {
                val target: OnboardingContentFragment =
                    this.target as OnboardingContentFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("content_view_model", 0)
                // Kind 2 scopes ContentViewModel to an OnboardingContentFragment.
                ViewModelLookup.getViewModel(target, viewModelFactory, ContentViewModel::class)
            }
            24 -> {
                val target: ContentFragment =
                    this.target as ContentFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("content_view_model", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, ContentViewModel::class)
            }
            else -> {
                val target: DynamicLinksTileShowAllFragment =
                    this.target as DynamicLinksTileShowAllFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("content_view_model", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, ContentViewModel::class)
            }
        }
    }

    /**
     * Kinds 26 and 27 both use the "show_all_hire_celebration" key. Kind 26 scopes the view model
     * to DynamicPeopleTilesShowAllFragment, and the else branch, reached only by kind 27, scopes
     * it to HireAndCelebrationFragment.
     */
    private fun createHireCelebrationViewModel(): HireCelebrationViewModel {
        return when (this.kind) {
            26 -> {
                val target: DynamicPeopleTilesShowAllFragment =
                    this.target as DynamicPeopleTilesShowAllFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("show_all_hire_celebration", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, HireCelebrationViewModel::class)
            }
            else -> {
                val target: HireAndCelebrationFragment =
                    this.target as HireAndCelebrationFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("show_all_hire_celebration", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, HireCelebrationViewModel::class)
            }
        }
    }

    /**
     * Resolves the app.pelrinia RecognitionViewModel for kinds 12 through 22, always with the
     * factory the target already carries rather than a new RepositoryViewModelFactory. Kind 22 is
     * the only value that reaches the else branch. The lookup differs by kind:
     * getActivityViewModel for 12, getSharedViewModel for 13, 16, 17 and 18, and getViewModel for
     * 14, 15 and 19 to 22.
     */
    private fun createViewModel(): RecognitionViewModel {
        return when (this.kind) {
            12 -> {
                val target: RecognitionShowAllActivity =
                    this.target as RecognitionShowAllActivity
                // The !! throws NullPointerException if the activity's factory is still null when
                // this lazy value is first read; the fragment branches below pass
                // target.viewModelFactory on as it is.
                val viewModelFactory: ViewModelFactory = target.viewModelFactory!!
                ViewModelLookup.getActivityViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            13 -> {
                val target: PersonalizeAwardFragment =
                    this.target as PersonalizeAwardFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getSharedViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            14 -> {
                val target: DraleLorActivityFragment =
                    this.target as DraleLorActivityFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            15 -> {
                val target: DraleLorDashboardFragment =
                    this.target as DraleLorDashboardFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            16 -> {
                val target: DraleLorDetailsFragment =
                    this.target as DraleLorDetailsFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getSharedViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            17 -> {
                val target: DraleLorNominationsFragment =
                    this.target as DraleLorNominationsFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getSharedViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            18 -> {
                val target: DelegateNominatedAwardFragment =
                    this.target as DelegateNominatedAwardFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getSharedViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            19 -> {
                val target: ManageAwardListShowAllFragment =
                    this.target as ManageAwardListShowAllFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            20 -> {
                val target: NominationColleagueShowAllFragment =
                    this.target as NominationColleagueShowAllFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            21 -> {
                val target: RecognizeColleaguesShowAllFragment =
                    this.target as RecognizeColleaguesShowAllFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
            else -> {
                val target: RecognizeWithAwardShowAllFragment =
                    this.target as RecognizeWithAwardShowAllFragment
                val viewModelFactory = target.viewModelFactory
                ViewModelLookup.getViewModel(target, viewModelFactory, RecognitionViewModel::class)
            }
        }
    }

    /**
     * Dispatches on kind to the owner type and the view model class. A target whose runtime type
     * does not match the cast for its kind throws ClassCastException when this runs. For example,
     * kind 7 needs a NewsLetterFragment and returns its NewsLetterViewModel, built with the
     * "news_letter" key.
     */
    override fun invoke(): Any? {
        return when (this.kind) {
            0 -> {
                val target: ContentTabActivity =
                    this.target as ContentTabActivity
                // Kind 0 asks the activity's own store for ContentTabViewModel, the instance the
                // activity builds with ViewModelProvider(this), so both share one view model.
                androidx.lifecycle.ViewModelProvider(target)[contenttab.ContentTabViewModel::class.java]
            }
            1 -> {
                val target: LinksFragment = this.target as LinksFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("links_view_model", 0)
                // Kind 1 gives the LinksFragment a LinksViewModel under the "links_view_model"
                // key.
                ViewModelLookup.getViewModel(target, viewModelFactory, LinksViewModel::class)
            }
            // Only kind 2 reaches the helper from here; kinds 24 and 25 reach it further down.
            2 -> this.createContentViewModel()
            3 -> {
                // Kind 3 builds no view model: it hides the OrgChartFragment's cached
                // transparent_view, logs the org chart layover event and returns Unit. The !!
                // throws NullPointerException if findCachedViewById returns null.
                val view: View? = (this.target as OrgChartFragment).findCachedViewById(R.id.transparent_view)
                view!!.visibility = View.GONE
                AnalyticsLogger.logOrgChartLayover()
                Unit
            }
            4 -> {
                val target: SiteMembershipRequestActivity =
                    this.target as SiteMembershipRequestActivity
                val viewModelFactory =
                    RepositoryViewModelFactory("membershipRequestRepository", 0)
                // The type requested here is MembershipRequestRepository, scoped to the
                // SiteMembershipRequestActivity under the "membershipRequestRepository" key.
                ViewModelLookup.getViewModel(
                    target,
                    viewModelFactory,
                    MembershipRequestRepository::class
                )
            }
            5 -> {
                val target: ObvaFenBaseFragment =
                    this.target as ObvaFenBaseFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("homeNewRepo", 0)
                // Kind 5 scopes HomeViewModel to an ObvaFenBaseFragment under the "homeNewRepo"
                // key.
                ViewModelLookup.getViewModel(target, viewModelFactory, HomeViewModel::class)
            }
            6 -> {
                val target: ObvaFenFileFragment =
                    this.target as ObvaFenFileFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("obvaFenFileRepository", 0)
                // ObvaFenFileFragment gets a DraleLorViewModel under the "obvaFenFileRepository"
                // key, not a class named after the fragment.
                ViewModelLookup.getViewModel(target, viewModelFactory, DraleLorViewModel::class)
            }
            7 -> {
                val target: NewsLetterFragment = this.target as NewsLetterFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("news_letter", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, NewsLetterViewModel::class)
            }
            8 -> {
                val target: QuesSelectSiteFragment =
                    this.target as QuesSelectSiteFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("search_site_view_model", 0)
                // The select-site fragment resolves QuestionListViewModel, keyed
                // "search_site_view_model".
                ViewModelLookup.getViewModel(target, viewModelFactory, QuestionListViewModel::class)
            }
            9 -> {
                val target: ProfileRecognitionAwardFragment =
                    this.target as ProfileRecognitionAwardFragment
                // Kinds 9 and 10 take the factory injected into the fragment
                // instead of constructing one here.
                val viewModelFactory = target.viewModelFactory
                // Kind 9 resolves PeopleViewModel scoped to the ProfileRecognitionAwardFragment
                // through plain getViewModel.
                ViewModelLookup.getViewModel(target, viewModelFactory, PeopleViewModel::class)
            }
            10 -> {
                val target: SelectAwardFragment = this.target as SelectAwardFragment
                val viewModelFactory = target.viewModelFactory
                // DraleLorDataViewModel is the import alias of
                // app.recognition2.RecognitionViewModel, a different class from the app.pelrinia
                // RecognitionViewModel that createViewModel returns for kinds 12 to 22. Like kinds
                // 13 and 16 to 18, it goes through getSharedViewModel.
                ViewModelLookup.getSharedViewModel(target, viewModelFactory, DraleLorDataViewModel::class)
            }
            11 -> {
                val target: NominationVotersActivity =
                    this.target as NominationVotersActivity
                // Kind 11 asks the activity's own store, where the activity builds its
                // NominationListViewModel with ViewModelProvider(this), so both share one instance.
                androidx.lifecycle.ViewModelProvider(target)[NominationListViewModel::class.java]
            }
            in 12..22 -> this.createViewModel()
            23 -> {
                val target: AutoCompleteSearchFragment =
                    this.target as AutoCompleteSearchFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("auto_complete_search", 0)
                // Kind 23 resolves AutoCompleteSearchViewModel under the "auto_complete_search"
                // key.
                ViewModelLookup.getViewModel(target, viewModelFactory, AutoCompleteSearchViewModel::class)
            }
            // Kind 2 has already matched above, so only 24 and 25 reach createContentViewModel
            // from this line.
            24, 25 -> this.createContentViewModel()
            // Both kinds share one helper, which switches on kind again to choose the owner type.
            26, 27 -> this.createHireCelebrationViewModel()
            28 -> {
                val target: PageCategoryShowAllFragment =
                    this.target as PageCategoryShowAllFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("page_category_view_model", 0)
                // Kind 28 scopes PageCategoryViewModel to a PageCategoryShowAllFragment under the
                // "page_category_view_model" key.
                ViewModelLookup.getViewModel(target, viewModelFactory, PageCategoryViewModel::class)
            }
            else -> {
                // Every kind not matched above ends here, including 29, any negative value and
                // anything larger. It must come with a PageListingFragment target, or the cast
                // throws ClassCastException.
                val target: PageListingFragment = this.target as PageListingFragment
                val viewModelFactory =
                    RepositoryViewModelFactory("page_listing_view_model", 0)
                ViewModelLookup.getViewModel(target, viewModelFactory, PageListingViewModel::class)
            }
        }
    }
}
