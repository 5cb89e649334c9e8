package notification

/**
 * The data of a push message, read by Gson from the message's string map, e.g.
 * {"notificationType":"site","siteId":"42"}. Every value arrives as text.
 */
class FeedPushPayload {
    val notificationId: String? = null
    val notificationType: String? = null
    val notificationText: String? = null
    val messageId: String? = null
    val badge: String? = null
    val category: String? = null
    val isActionable: Boolean? = null
    val isMustRead: Boolean? = null
    val contentId: String? = null
    val contentType: String? = null
    val feedId: String? = null
    val feedCommentId: String? = null
    val siteId: String? = null
    val privateSiteRequestId: String? = null
    val peopleId: String? = null
    val people_Id: String? = null
    val objectId: String? = null
    val fileId: String? = null
    val questionId: String? = null
    val answerId: String? = null
    val surveyInstanceId: String? = null
}
