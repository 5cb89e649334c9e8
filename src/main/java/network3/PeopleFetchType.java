/*
 * Two kinds of people request: a plain fetch and a filtered fetch.
 */
package network3;

public enum PeopleFetchType {
    PEOPLE_FETCH,
    PEOPLE_FILTER_FETCH;

    PeopleFetchType(){
    }
}
