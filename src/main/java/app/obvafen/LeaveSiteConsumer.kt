package app.obvafen

/** The answer of leaving a site (kind 0), under the name the presenter uses. */
typealias LeaveSiteConsumer = MembershipRedirectAction
