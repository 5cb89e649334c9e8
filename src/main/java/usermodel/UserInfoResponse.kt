package usermodel

/** A type-1 person's profile as the back end returns it ([result]), with the request's status. */
class UserInfoResponse {
    val status: String? = null
    val message: String? = null
    val result: User = User()

    class User {
        val peopleId: String? = null
        val sfUserId: String? = null
        val name: String? = null
        val email: String? = null
        val phone: String? = null
        val mobile: String? = null
        val title: String? = null
        val department: String? = null
        val company: String? = null
        val division: String? = null
        val location: String? = null
        val streetAddress: String? = null
        val about: String? = null
        val birthday: String? = null
        val hireDate: String? = null
        /** Milliseconds to add to UTC for the person's local time. */
        val timezoneOffset: Long? = null
        val timezoneName: String? = null
        val profileImageUrl: String? = null
        val coverImageUrl: String? = null
        val coverImageFile: CoverImageFile? = null
        val isActive: Boolean = false
        val isFavorited: Boolean = false
        val isFollowing: Boolean = false
        val canFollow: Boolean = false
        val videoCallProvider: String? = null
        val videoCallUsername: String? = null
        val permissions: Permissions = Permissions()
        val userCategory: UserCategory? = null
        val listOfCustomFields: List<Field>? = null
    }

    class CoverImageFile {
        val id: String? = null
    }

    class Permissions {
        val isAppManager: Boolean = false
    }

    class UserCategory {
        val name: String? = null
    }
}
