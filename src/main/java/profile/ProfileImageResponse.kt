/*
 * Models a profile image reply as a nullable status, message and ProfileImageResult.
 */
package profile

data class ProfileImageResponse(
    val status: Int?,
    val message: String?,
    val result: ProfileImageResult?
)
