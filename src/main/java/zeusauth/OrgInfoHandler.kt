package zeusauth

import app.analytics.AnalyticsLogger

/** Type-2 org details refetched (ResponseCallback kind 4): the user properties take the new org. */
object OrgInfoHandler {
    @JvmStatic
    fun getInstance(): OrgInfoHandler = this

    @JvmStatic
    fun onOrgInfoRefreshed() = AnalyticsLogger.setUserProperties()
}
