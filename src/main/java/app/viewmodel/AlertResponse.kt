package app.viewmodel

/** Where a load of the alert screen stands. */
enum class Status { SUCCESS, ERROR, LOADING }

/** A load's state with its data (on success) or message (on error). */
class ApiResponse<T>(@JvmField val status: Status, @JvmField val data: T?, @JvmField val message: String?) {
    companion object {
        @JvmStatic
        fun <T> loading(): ApiResponse<T> = ApiResponse(Status.LOADING, null, null)

        @JvmStatic
        fun <T> success(data: T): ApiResponse<T> = ApiResponse(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(message: String?): ApiResponse<T> = ApiResponse(Status.ERROR, null, message)
    }
}
