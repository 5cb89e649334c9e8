package kb;

/**
 * The bus of like changes of events: SyncServerOperations publishes a like event for each. It is
 * the content like bus that the event detail screen listens on (fp.LikeBus).
 */
public final class EventLikeBus {
    public static EventLikeBus instance;
    public final Object subject;

    public EventLikeBus(int kind) {
        this.subject = fp.LikeBus.getInstance().subject;
    }
}
