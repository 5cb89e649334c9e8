/*
 * Turns request failures into Throwables whose message is a fixed code the screens can show.
 * mapNetworkError classifies thrown errors by type, connectivity and cause text, and
 * mapResponseError classifies HTTP status codes. getFailureError and getResponseError simply
 * delegate to them.
 */
package com.oblalin.aurora.zeus

import android.system.ErrnoException
import com.oblalin.aurora.sfcore.navigation_drawer.A_Home.NavigationDrawerActivity
import app.ui.AppUtils
import retrofit2.Response
import java.net.ConnectException
import java.net.SocketTimeoutException

abstract class HttpRequestActivity: NavigationDrawerActivity(){

     /**
      * Checks run in order: timeout, then no connectivity whatever the error, then a
      * ConnectException wrapping an ErrnoException two causes deep, then cause text. For example,
      * a null error with the network up falls through to "Genric".
      */
     fun mapNetworkError(error: Throwable?): Throwable {
         val networkError: Throwable
         networkError = if (error is SocketTimeoutException) {
             Throwable("ERROR_TIMEOUT")
         } else if (!AppUtils.isNetworkAvailable()) {
             Throwable("ERROR_INTERNETCONNECTION")
         } else if (error is ConnectException && error.cause?.cause is ErrnoException) {
             // Errno 101 is reported as a lost connection.
             if ((error.cause?.cause as ErrnoException).errno == 101) {
                 Throwable("ERROR_INTERNETCONNECTION")
             }
             else if (error?.cause?.cause.toString().contains("Network is unreachable")) {
                 Throwable("ERROR_INTERNETCONNECTION")
             } else if (error.toString().contains("UnknownHostException") || error?.cause?.cause.toString().contains("UnknownHostException")) {
                 Throwable("ERROR_TIMEOUT")
             } else {
                 Throwable("Genric")
             }
         } else if (error?.cause?.cause.toString().contains("Network is unreachable")) {
             Throwable("ERROR_INTERNETCONNECTION")
         } else if (error.toString().contains("UnknownHostException") || error?.cause?.cause.toString().contains("UnknownHostException")) {
             Throwable("ERROR_TIMEOUT")
         } else {
             Throwable("Genric")
         }
         return networkError
     }

     fun mapResponseError(response: Response<*>): Throwable {
         val error: Throwable
         // The status becomes a string, for example 503 gives "ERROR_SERVICE_NOT_AVAILABLE", 404
         // gives "404", and 401 gives "Genric".
         error = when (response.raw().code.toString()) {
             "404" -> {
                 Throwable("404")
             }
             "403" -> {
                 Throwable("403")
             }
             "400" -> {
                 Throwable("400")
             }
             "502", "503", "504", "500" -> {
                 Throwable("ERROR_SERVICE_NOT_AVAILABLE")
             }
             else -> {
                 Throwable("Genric")
             }
         }
         return error
     }

     /** The failure of a request as the screens show it ([mapNetworkError]). */
     fun getFailureError(error: Throwable?): Throwable = mapNetworkError(error)

     /** A refused answer as the screens show it ([mapResponseError]). */
     fun getResponseError(response: Response<*>): Throwable = mapResponseError(response)
}
