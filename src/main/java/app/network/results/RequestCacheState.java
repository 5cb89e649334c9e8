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

    /** The request's params (kept in cache), as the campaign screens name them. */
    public WeakHashMap getParams() {
        return cache;
    }

    public void setParams(WeakHashMap params) {
        this.cache = params;
    }

    public WeakHashMap getParameters() {
        return cache;
    }

    public void setParameters(WeakHashMap parameters) {
        this.cache = parameters;
    }
}
