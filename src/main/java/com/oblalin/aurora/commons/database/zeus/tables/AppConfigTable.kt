package com.oblalin.aurora.commons.database.zeus.tables

/** The stored configuration of the signed-in user of app type 2: one row, whose columns its store keeps by name. */
class AppConfigTable {
    var accessToken: String? = null
    var refreshToken: String? = null
    var clientId: String? = null
    var bundleCode: String? = null
    var harnessKey: String? = null
    var enterpriseSearch: String? = null
    var baseUrl: String? = null
    var instanceUrl: String? = null
    var internalLink: String? = null
    var smallPhotoUrl: String? = null
    var splashImgUrl: String? = null
    var userName: String? = null
    var orgName: String? = null
    var orgIdFromEmail: String? = null
    var orgSfInstanceUrl: String? = null
    var segmentId: String? = null
    var peopleId: String? = null
    var peopleCategoryNameSingular: String? = null
    var peopleCategoryNamePlural: String? = null
    var primaryColor: String? = null
}
