/*
 * Four constants naming what was favourited: site, people, content or files.
 */
package app.analytics;

@SuppressWarnings({"SpellCheckingInspection"})
public enum FavouriteType {
    Favourite_Site,
    Favourite_People,
    Favourite_Content,
    Favourite_Files;
}
