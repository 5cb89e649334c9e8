// Stand-in for the Firebase SDK component registrars, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

/** Registers no components here; {@link #a} cleans a library or installer name for a version tag. */
public class FirebaseCommonRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
