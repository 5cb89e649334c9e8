package com.bumptech.glide.load.engine

import app.core2.ErrorLogger
import app.diagnostics.ResponseMapper
import app.network.results.PicassoImageLoader
import app.poll.PollVoteViewModel
import com.squareup.picasso.Callback
import network3.HttpErrorResponse
import network3.HttpSuccessResponse
import network3.ImageLoader
import network3.ResponseHolder
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

/**
 * Callbacks of the app, chosen by kind. As an image load's callback: 4 reports to a
 * network3.ImageLoader's callbacks, 8 to a PicassoImageLoader's (nothing when the request had none).
 * As a request's callback: 9 a vote in a poll (PollVoteViewModel, whose data gets the answer), 19
 * the delete of a post from its reply screen (the reply repository; the screen has already left,
 * so only a failure is logged).
 */
class t_2(private val target: Any?, private val kind: Int) : Callback, retrofit2.Callback<Any?> {

    override fun onSuccess() {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.success()
            8 -> (target as PicassoImageLoader).loadingCallbacks?.success()
        }
    }

    override fun onError(e: Exception) {
        when (kind) {
            4 -> (target as ImageLoader).callbacks?.error(e)
            8 -> (target as PicassoImageLoader).loadingCallbacks?.error(e)
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            9 -> {
                val holder = if (response.isSuccessful) {
                    ResponseHolder(HttpSuccessResponse().also { it.data = response.body(); it.message = response.message() })
                } else {
                    ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(HttpException(response))))
                }
                (target as PollVoteViewModel).data.value = holder
            }
            19 -> if (!response.isSuccessful) ErrorLogger.logException(HttpException(response))
        }
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            9 -> (target as PollVoteViewModel).data.value = ResponseHolder(HttpErrorResponse(ResponseMapper.mapThrowable(t)))
            19 -> ErrorLogger.logException(t)
        }
    }
}
