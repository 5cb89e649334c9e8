// Stand-in for the AndroidX WebKit library and its Chromium boundary interfaces (androidx.webkit, org.chromium.support_lib_boundary), which no package registry serves.
// Only the members this project calls are here.
package org.chromium.support_lib_boundary;

/** A provider object seen through the boundary; the project calls no member of it. */
public interface TracingControllerBoundaryInterface {
}
