/*
 * Holds the nullable url of a profile image result inside ProfileImageResponse.
 */
package profile

data class ProfileImageResult(
    val url: String?
)
