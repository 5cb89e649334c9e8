package com.oblalin.aurora.sfcore.network

/**
 * What a type-1 repository posts for one request; [T] is the response it carries
 * ([network3.ResponseHolder] is the one the callbacks build).
 */
interface NetworkResponse<T>
