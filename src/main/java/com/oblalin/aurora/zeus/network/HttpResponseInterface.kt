package com.oblalin.aurora.zeus.network

/** A request's outcome as the app's observers receive it: its payload, or null for a failure. */
interface HttpResponseInterface<T> {
    fun getResponseData(): T
}
