package feed.event

/** Posted when the org settings for events, feed and employee advocacy arrive. */
class EmployeeEvent {
    @JvmField
    var eventOn: Boolean = false

    @JvmField
    var feedOn: Boolean = false

    @JvmField
    var employeeAdvocacyEnabled: Boolean = false
}
