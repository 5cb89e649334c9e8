package app.membership

import com.oblalin.aurora.sfcore.navigation_drawer.sites.site_membership.SiteMembershipRequestActivity

/**
 * Collects the membership request details of the screen's view model into a [MembershipStateCollector].
 */
class CollectMembershipSecondaryLambda(val activity: SiteMembershipRequestActivity) {
    /**
     * Suspends while the flow emits. Every value is handled as loaded request details (type 1).
     */
    suspend fun collectSecondary() {
        activity.membershipRepository.membershipSecondaryFlow.collect(
            MembershipStateCollector(activity, 1))
    }
}
