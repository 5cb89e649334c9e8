package orginfo

/** The org and the signed-in user, as the data server answers after the token is had. */
class OrgInfoResponse {
    var orgId: String? = null
    var orgName: String? = null
    var sfUserId: String? = null
    var peopleId: String? = null
    var userName: String? = null
    var isAppManager: Boolean = false
}
