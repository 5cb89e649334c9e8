/*
 * Holds the single nullable URL sent as the deep-link request body.
 */
package deeplink2

data class DeepLinkUrlBody(
    val url: String?
) {
    override fun toString(): String {
        return "DeepLinkUrlBody(url=$url)"
    }
}
