package app.auth

/** The org's log-in settings; orgInfo is encrypted with a key made from the org id. */
class OrgConfig {
    var orgId: String? = null
    var orgInfo: String? = null
}
