// Stand-in for the Google Play services Tasks API (com.google.android.gms.tasks), which no package registry serves.
// Only the members this project calls are here.
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
