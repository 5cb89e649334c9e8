package events;

/** Published when a must-read content goes back to unread: id is its content id. */
public class ReadUnreadEvent {
    public String id;
}
