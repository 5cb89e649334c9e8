// Stand-in for the Firebase platform-info API, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.platforminfo;

/** Library versions reported as "name/version". */
public final class LibraryVersionComponent {
    public interface VersionExtractor<T> {
        String extract(T context);
    }

    private LibraryVersionComponent() {
    }
}
