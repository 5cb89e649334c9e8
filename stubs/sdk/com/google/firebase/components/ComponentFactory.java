// Stand-in for the Firebase components runtime (com.google.firebase.components), which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
