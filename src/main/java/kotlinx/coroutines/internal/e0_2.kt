package kotlinx.coroutines.internal

import retrofit2.HttpException
import retrofit2.Response

/** A non-2xx answer, as the error a future is failed with. */
class e0_2(response: Response<*>) : HttpException(response)
