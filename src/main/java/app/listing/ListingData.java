package app.listing;

/** The listing half of a home load: the answer of the home listing request. */
public class ListingData {
}
