package com.oblalin.aurora.commons.model

/**
 * State of a load: Loading while it runs, then Success with the data or Error with what failed.
 * NoData is the state before anything was asked.
 */
sealed class Resource<T>(
    val data: T? = null,
    val message: String? = null,
    val throwable: Throwable? = null,
    val responseCode: Int? = null
) {
    class Success<T>(data: T?, message: String? = null) : Resource<T>(data, message)

    class Error<T>(
        data: T? = null,
        message: String? = null,
        exception: Throwable? = null,
        responseCode: Int? = null
    ) : Resource<T>(data, message, exception, responseCode)

    class Loading<T>(val isLoading: Boolean = true, message: String? = null) : Resource<T>(null, message)

    class NoData<T> : Resource<T>()
}
