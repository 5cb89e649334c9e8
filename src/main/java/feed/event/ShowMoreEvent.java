package feed.event;

/** Published when a feed item's long text is expanded or collapsed. */
public class ShowMoreEvent {
    public int position;
    public boolean showing;
}
