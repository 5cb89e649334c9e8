package com.google.firebase.database.tubesock

/** A failure of the socket connection or its handshake. */
class f(message: String) : RuntimeException(message)
