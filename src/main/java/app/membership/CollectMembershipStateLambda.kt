package app.membership

import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity

/**
 * Collects the membership action state of the screen's view model into a [MembershipStateCollector].
 */
class CollectMembershipStateLambda(val activity: SiteMembershipRequestActivity) {
    /**
     * Suspends for as long as the flow emits. Every value takes the type 0 path.
     */
    suspend fun collectState() {
        activity.membershipRepository.membershipStateFlow.collect(
            MembershipStateCollector(activity, 0))
    }
}
