package app.errors

import app.repository.BaseApiRepository

/** The error that the observers of a failed call get. */
fun Throwable.toApiError(): Throwable = BaseApiRepository.toApiError(this)
