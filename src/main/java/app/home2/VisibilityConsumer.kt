package app.home2

/** The membership-requested label's updates, under the name the type-2 presenter uses. */
typealias VisibilityConsumer = sitepanel.MembershipViewAction
