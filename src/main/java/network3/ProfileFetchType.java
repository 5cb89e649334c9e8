/*
 * Three kinds of profile request: fetch, favorite and follow.
 */
package network3;

public enum ProfileFetchType {
    PROFILE_FETCH,
    PROFILE_FAVORITE,
    PROFILE_FOLLOW;

    ProfileFetchType(){
    }
}
