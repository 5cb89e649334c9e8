package events

/** Asks the app to log the user out; clearData also wipes the stored app data. */
class LogoutEvent(val clearData: Boolean)
