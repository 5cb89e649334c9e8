/*
 * Two constants telling a plain people fetch from a filtered one.
 */
package app.network.results;

public enum PeopleRequestType {
    PEOPLE_FETCH,
    PEOPLE_FILTER_FETCH
}
