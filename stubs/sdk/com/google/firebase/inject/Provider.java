// Stand-in for the Firebase inject API (com.google.firebase.inject), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
