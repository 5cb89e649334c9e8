package feed.event;

/** Published when the user follows or leaves a site, or follows or unfollows a person. */
public class SiteUpdate {
    public String siteId;
    /** The site's follow state after the change. */
    public boolean refresh;
    public String contentId;
    public boolean unfollowed;
}
