// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database.core.view;

/** A query: its path and its parameters, as text. */
public final class QuerySpec {
    private final String path;
    private final String params;

    public QuerySpec(String path, String params) {
        this.path = path;
        this.params = params;
    }

    public String getPath() {
        return path;
    }

    public String getParams() {
        return params;
    }
}
