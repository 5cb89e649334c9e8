package feed.event

/** Asks the home screen to refresh; [type] names what (0 the menu, 101 and 102 other parts). */
class RefreshEvent {
    @JvmField
    var type: Int = 0
}
