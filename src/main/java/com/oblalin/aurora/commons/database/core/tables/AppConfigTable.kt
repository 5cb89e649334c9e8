/*
 * A plain holder with no logic, defaults or checks. Every property is a mutable nullable String
 * that starts as null, so any value that was never set reads as null, and callers must handle that
 * for each one.
 */
package com.oblalin.aurora.commons.database.core.tables

/** The stored configuration of the signed-in user of app type 1: one row, whose columns DatabaseManager keeps by name. */
class AppConfigTable {
    /**
     * The token values are kept as plain strings; nothing in this class tracks expiry or any other
     * data about them.
     */
    var accessToken: String? = null
    var refreshToken: String? = null
    var clientId: String? = null
    var csec: String? = null
    var fcmToken: String? = null
    var harnessKey: String? = null
    /**
     * The address fields that follow are plain strings; nothing here parses or checks their form.
     */
    var baseUrl: String? = null
    var instanceUrl: String? = null
    var orgSfInstanceUrl: String? = null
    var simpplrRestServicesBaseUrl: String? = null
    var simpplrMicroServiceUrl: String? = null
    var zeusMicroServiceUrl: String? = null
    var listenerSuiteApiUrl: String? = null
    var globalSearchBaseUrl: String? = null
    var userName: String? = null
    var userEmail: String? = null
    var smallPhotoUrl: String? = null
    var sfUserId: String? = null
    var peopleId: String? = null
    var myDepartment: String? = null
    var simpplrUserActive: String? = null
    var orgName: String? = null
    var orgIdFromEmail: String? = null
    var garlanixOrgId: String? = null
    var bundleCode: String? = null
    var packageVersion: String? = null
    var appName: String? = null
    var facebookAppId: String? = null
    var errorMessage: String? = null
    /**
     * Flags such as fileUploadAllowed and enterpriseSearch are Strings, not Booleans, so any
     * parsing into true or false is left to callers.
     */
    var fileUploadAllowed: String? = null
    var enterpriseSearch: String? = null
    var confluenceCustomKbName: String? = null
    var segmentId: String? = null
    var segmentColumnName: String? = null
    var segmentAttributeValue: String? = null
    var peopleCategoryNameSingular: String? = null
    var peopleCategoryNamePlural: String? = null
    /**
     * Colour values are stored as unparsed strings; turning them into colours is left to callers.
     */
    var brandColor: String? = null
    var primaryColor: String? = null
    var darkPrimaryColor: String? = null
    var brandingAnchorPrimaryColor: String? = null
    var brandingAnchorDarkModeColor: String? = null
    var headerPreset: String? = null
    var headerBackgroundColor: String? = null
    var alertTextColor: String? = null
    var alertBackgroundColor: String? = null
    var splashImgUrl: String? = null
    var feedPlaceholder: String? = null
    var feedMode: String? = null
}
