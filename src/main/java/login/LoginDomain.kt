package login

/** The organisation that a sign-in email or domain belongs to, with its addresses. */
class LoginDomain {
    val orgId: String? = null
    val orgName: String? = null
    val appType: String? = null
    val baseUrl: String? = null
    val instanceUrl: String? = null
    val loginUrl: String? = null
    val restServicesBaseUrl: String? = null
}
