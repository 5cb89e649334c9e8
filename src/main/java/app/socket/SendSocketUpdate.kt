package app.socket

suspend fun sendSocketUpdate(listener: SocketListener, throwable: Throwable) {

    try {
        // Any exception from send is printed and never reaches the caller.
        listener.channel.send(SocketUpdate(null, throwable))
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}
