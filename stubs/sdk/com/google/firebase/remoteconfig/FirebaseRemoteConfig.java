// Stand-in for Firebase Remote Config, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Remote settings. Answers from its own value map: values given to {@link #setDefaultsAsync},
 * then the resource {@code /remote-config.properties} on the class path, then system properties
 * {@code remoteconfig.<key>}; an unknown key answers "".
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public FirebaseRemoteConfig() {
        try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream("/remote-config.properties")) {
            if (in != null) {
                Properties properties = new Properties();
                properties.load(in);
                for (String name : properties.stringPropertyNames()) {
                    values.put(name, properties.getProperty(name));
                }
            }
        } catch (IOException ignored) {
            // no file: system properties and defaults answer
        }
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            values.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Task.forResult(null);
    }

    /** The values are all loaded at start, so nothing newer is activated: completes with false. */
    public Task<Boolean> fetchAndActivate() {
        return Task.forResult(false);
    }

    public String getString(String key) {
        String value = values.get(key);
        if (value == null) {
            value = System.getProperty("remoteconfig." + key);
        }
        return value == null ? "" : value;
    }

    /** The keys that have a value, of the map and of the system properties. */
    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : values.keySet()) {
            if (key.startsWith(prefix)) keys.add(key);
        }
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("remoteconfig." + prefix)) keys.add(name.substring("remoteconfig.".length()));
        }
        return keys;
    }
}
