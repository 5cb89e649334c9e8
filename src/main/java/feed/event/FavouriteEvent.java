package feed.event;

/**
 * A favourite (or un-favourite) made on one screen, published so other screens showing the same
 * item update. The id field that is set tells what was favourited: a person (peopleId), a content
 * (contentId), a feed post (feedId, with feedItem), or an item of a list (itemId, with
 * fromSiteMetaData for a site).
 */
public class FavouriteEvent {
    public String id;
    public String itemId;
    public String peopleId;
    public String contentId;
    public String feedId;
    public boolean feedItem;
    public boolean fromSiteMetaData;
    public boolean isFavourite;
    /** The item is to leave a favourites list (it was un-favourited elsewhere). */
    public boolean removeFromList;
    /** Whether the item was a favourite before this change. */
    public boolean wasFavorite;

    /** Whether the item was a favourite before this change, as the search lists read it (wasFavorite). */
    public boolean isNew() { return wasFavorite; }

    /** Whether the item is a favourite after this change (the isFavourite flag). */
    public boolean isFavorite() { return isFavourite; }
}
