package com.oblalin.aurora.commons.model.garlanix

/** The enterprise-search token and the organisation it is for. */
class GarlanixTokenResponse {
    val body: Body? = null

    class Body {
        val token: String? = null
        val organizationId: String? = null
    }
}
