package posts

/** A content translated by the server: its title and body in the language asked. */
class PostResponse(
    val status: String? = null,
    val message: String? = null,
    val result: Result = Result()
) {
    class Result(
        val title: String? = null,
        val body: String? = null
    )
}
