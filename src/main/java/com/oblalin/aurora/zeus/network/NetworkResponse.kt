package com.oblalin.aurora.zeus.network

/**
 * What a type-2 repository posts for one request; [T] is the response it carries
 * ([app.network.results.ResponseWrapper] is the one the callbacks build).
 */
interface NetworkResponse<T>
