package helpers

import session.SessionStore

/** The organisation's plural name for people categories (teams), from its settings. */
fun getPeopleCategoryNamePlural(): String? = SessionStore.peopleCategoryNamePlural
