// Stand-in for the Pendo in-app guides SDK (sdk.pendo.io), which no package registry serves.
// Only the members this project calls are here.
package sdk.pendo.io.models;

public enum GuideStatus {
    NOT_SHOWN,
    SHOWN,
    DISMISSED
}
