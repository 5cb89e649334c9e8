// Stand-in for the Firebase Installations SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.installations.time;

public interface Clock {
    long currentTimeMillis();
}
