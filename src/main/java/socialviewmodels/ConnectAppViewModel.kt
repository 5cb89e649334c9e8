package socialviewmodels

/** Asks the back end how to connect a network account (its OAuth client and authorisation page). */
class ConnectAppViewModel : SocialCampaignViewModel() {

    /** [appName] is the network: "twitter", "linkedin" or "sharepoint". */
    fun connectApp(appName: String) {
        requestData.body = appName
        loadListInput.m(requestData)
    }
}
