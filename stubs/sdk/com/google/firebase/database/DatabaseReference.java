// Stand-in for the Firebase Realtime Database SDK, which no package registry serves.
// Only the members this project calls are here.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;

/** A path in the in-memory database. */
public final class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public DatabaseReference child(String childPath) {
        return new DatabaseReference(database, path.isEmpty() ? childPath : path + "/" + childPath);
    }

    /** A new child under a generated unique key (for adding to a list). */
    public DatabaseReference push() {
        return child("-" + java.util.UUID.randomUUID().toString().replace("-", ""));
    }

    public Task<Void> setValue(Object value) {
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
        return Task.forResult(null);
    }

    /** Reads the value now held at this path; the task is already complete. */
    public Task<DataSnapshot> get() {
        return Task.forResult(new DataSnapshot(getKey(), database.values.get(path)));
    }
}
