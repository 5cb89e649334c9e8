/*
 * Collects ViewModel classes mapped to their providers in an insertion-ordered map and hands them
 * out read-only. The sized constructor prepares a LinkedHashMap; register or the chainable put
 * then add entries, and getMap or build return the result. The Object constructor wraps an
 * existing map, and the no-argument one stores a PublishSubject.
 */
package app.core;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FactoryRegistry {
    public static FactoryRegistry instance;
    public final Object map;

    public FactoryRegistry() {
        this.map = PublishSubject.create();
    }

    public Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getMap() {
        Map entries = (Map) this.map;
        // An empty registry yields the shared empty map. Otherwise the result is an unmodifiable
        // view, so later registrations still show through it.
        if (entries.isEmpty()) {
            return Collections.emptyMap();
        }
        return Collections.unmodifiableMap(entries);
    }

    public FactoryRegistry(int expectedSize) {
        int capacity;
        // Capacity is sized so the expected entries fit under LinkedHashMap's default 0.75 load
        // factor without rehashing. For example, 2 gives 3, 3 gives (int)(3/0.75+1)=5, and 12
        // gives 17. From 2^30 upward, the capacity is Integer.MAX_VALUE.
        if (expectedSize < 3) {
            capacity = expectedSize + 1;
        } else if (expectedSize < 1073741824) {
            capacity = (int) ((((float) expectedSize) / 0.75f) + 1.0f);
        } else {
            capacity = Integer.MAX_VALUE;
        }
        this.map = new LinkedHashMap(capacity);
    }

    public FactoryRegistry(Object obj) {
        this.map = obj;
    }

    /**
     * Registering the same class again replaces the earlier value.
     */
    public void register(Class cls, Factory factory) {
        ((Map) this.map).put(cls, factory);
    }

    /** Registers provider for cls, as register does; returns this registry for the next entry. */
    public FactoryRegistry put(Class cls, javax.inject.Provider provider) {
        ((Map) this.map).put(cls, provider);
        return this;
    }

    /** The registrations, as getMap gives them. */
    public Map<Class<? extends androidx.lifecycle.ViewModel>, javax.inject.Provider<androidx.lifecycle.ViewModel>> build() {
        return getMap();
    }
}
