package uploads

import java.io.File

/** A picture to upload for a type-2 profile: whose it is, the file, and whether it is their photo (else their cover). */
class ProfileImageUpload(val peopleId: String, val file: File, val photo: Boolean = false)
