// Stand-in for the Harness feature-flag SDK (io.harness.cfsdk), which no package registry serves.
// Only the members this project calls are here.
package io.harness.cfsdk.cloud.model;

import java.util.HashMap;
import java.util.Map;

/** The user the flags are evaluated for: an identifier and free attributes. */
public class Target {
    private String identifier;
    private String name;
    private final Map<String, Object> attributes = new HashMap<>();

    public Target identifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public Target name(String name) {
        this.name = name;
        return this;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
