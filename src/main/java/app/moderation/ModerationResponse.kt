package app.moderation

/** The moderation history of a content: who moderated it, why and when. */
class ModerationResponse {
    var status: String? = null
    var result: Result? = null

    class Result {
        var listOfItems: List<Item>? = null
    }

    /** One moderation action. */
    class Item {
        var user: User? = null
        var reason: String? = null
        var createdAt: String? = null
    }

    class User {
        var name: String? = null
        var img: String? = null
    }
}
