package app.socket

import kotlin.coroutines.cancellation.CancellationException

suspend fun sendSocketUpdate(listener: SocketListener, throwable: Throwable) {

    try {
        // Any exception from send other than cancellation is printed and never reaches the caller.
        listener.channel.send(SocketUpdate(null, throwable))
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
