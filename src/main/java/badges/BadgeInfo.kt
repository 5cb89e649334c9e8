package badges

/** A badge as the server sends it. */
class BadgeInfo
