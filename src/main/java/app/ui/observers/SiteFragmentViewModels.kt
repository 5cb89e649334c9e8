/*
 * Supplies one of two view models for the fragment, chosen by caseIndex: 0 gives the
 * MembershipButtonBinder and any other index gives the SiteViewModel, each looked up with its own
 * RepositoryViewModelFactory.
 */
package app.ui.observers

import app.lifecycle.ViewModelLookup
import app.viewmodel.RepositoryViewModelFactory
import com.oblalin.aurora.sfcore.show_all.fragment.SiteFragment
import browse.SiteViewModel
import app.home2.MembershipButtonBinder

class SiteFragmentViewModels(
    private val fragment: SiteFragment,
    private val caseIndex: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (caseIndex) {
            0 -> ViewModelLookup.getViewModel(fragment, RepositoryViewModelFactory("siteMembershipRepository", 0), MembershipButtonBinder::class)
            else -> ViewModelLookup.getViewModel(fragment, RepositoryViewModelFactory("site_view_model", 0), SiteViewModel::class)
        }
}
