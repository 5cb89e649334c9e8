package user

/** The signed-in user's details as far as the enterprise search needs them: the email. */
class EmailResult {
    var email: String? = null
}
