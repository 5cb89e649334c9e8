package events

/** The user's sign-in email and domain, for the domain to be looked up again. */
class BaseUrlEvent @JvmOverloads constructor(
    val email: String?,
    val domain: String?,
    val showProgress: Boolean = false
)
