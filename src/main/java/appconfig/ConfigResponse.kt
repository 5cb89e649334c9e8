package appconfig

/** The app configuration's answer (type 1): a status, the time stamp of this answer and the configuration. */
class ConfigResponse {
    var status: String? = null
    var message: String? = null
    var result: Result? = null

    class Result {
        /** Sent back as the poll time stamp of the next request, which then answers only changes. */
        var requestTimeStamp: String? = null
        var listOfItems: ConfigData? = null
    }
}
