package androidx.emoji2.text

/** A node of the user tree, as UserNodeEntry holds it with its level. */
class r_2
