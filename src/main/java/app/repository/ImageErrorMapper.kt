package app.repository

import app.collector.DataRepository
import results.ApiResult
import results.AppInstalledEvent
import results.ErrorResult

/** Turns a fetched file without a body into a failure; other results pass unchanged. */
object ImageErrorMapper {
    fun map(result: ApiResult, repository: DataRepository): ApiResult =
        if (result is AppInstalledEvent && result.data == null) ErrorResult(null, "empty file", null) else result
}
