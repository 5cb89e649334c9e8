package androidx.databinding

/** The shared binding marker the app's utils keep one instance of. */
class q_2
