package auth

/** A user entry read from the realtime database, as the profile screen reads it. */
typealias AuthResult2 = com.google.firebase.database.DataSnapshot
