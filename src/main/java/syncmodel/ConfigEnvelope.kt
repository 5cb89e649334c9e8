package syncmodel

import sg.OrganisationInfo

/** The org's information answer (type 1): a status, and the signed-in user's org settings. */
class ConfigEnvelope {
    var status: String? = null
    var message: String? = null
    var result: OrganisationInfo? = null
}
