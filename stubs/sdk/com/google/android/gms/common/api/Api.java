// Stand-in for the Google Play services base client (com.google.android.gms.common), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.common.api;

/** An API description; the project only names its options type. */
public final class Api<O extends Api.ApiOptions> {
    public interface ApiOptions {
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
