package content.ui

import com.google.firebase.database.DataSnapshot

// The fields of a database user entry that the profile screen compares: its "user" and that
// user's "id" (an empty entry when absent).

internal val DataSnapshot.user: DataSnapshot get() = childNamed("user")

internal val DataSnapshot.id: DataSnapshot get() = childNamed("id")

private fun DataSnapshot.childNamed(name: String): DataSnapshot = child(name)
