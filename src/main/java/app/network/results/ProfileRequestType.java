/*
 * Three constants telling profile fetch, favourite and follow requests apart.
 */
package app.network.results;

public enum ProfileRequestType {
    PROFILE_FETCH,
    PROFILE_FAVORITE,
    PROFILE_FOLLOW
}
