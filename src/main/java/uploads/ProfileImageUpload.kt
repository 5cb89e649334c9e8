package uploads

import java.io.File

/** A picture to upload for a type-2 profile: whose it is and the file. */
class ProfileImageUpload(val peopleId: String, val file: File)
