// Stand-in for the Firebase SDK component registrars, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.installations;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import java.util.Collections;
import java.util.List;

/** Registers no components here. {@link #a} makes the installations value the project asks for. */
public class FirebaseInstallationsRegistrar implements ComponentRegistrar {
    @Override
    public List<Component<?>> getComponents() {
        return Collections.emptyList();
    }

    /** Builds the installations value from the container; the stand-in value is a plain named object. */
    public static Object a(ComponentContainer container) {
        return new Object() {
            @Override
            public String toString() {
                return "installations";
            }
        };
    }
}
