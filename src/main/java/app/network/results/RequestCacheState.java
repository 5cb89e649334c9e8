package app.network.results;

import requests.ActivityRequest;

import java.util.WeakHashMap;

/**
 * Request context for caching. WeakHashMap keys are held weakly, so entries drop once a key is
 * garbage collected.
 */
public final class RequestCacheState {
    public Enum type;
    public String key;
    public WeakHashMap cache;
    public ActivityRequest source;
}
