package reply

/** The answer of a feed interaction: status ("error" when refused) and its message. */
class ReplyEvent {
    var status: String? = null
    var message: String? = null
}
