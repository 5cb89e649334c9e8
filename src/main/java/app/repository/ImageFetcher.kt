package app.repository

import app.collector.DataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import results.ApiResult

/** Fetches the file at [url] (an image, a style sheet or a script) once, as one result. */
class ImageFetcher(private val repository: DataRepository, private val url: String) {
    operator fun invoke(): Flow<ApiResult?> = flow { emit(repository.download(url)) }
}
