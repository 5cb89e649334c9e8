package websocket

import java.io.IOException

/** A web socket whose writer thread sends queued frames until [writeNextFrame] has none left. */
interface WebSocketConnection {
    /** Sends the next queued frame; false when the queue is empty. */
    @Throws(IOException::class)
    fun writeNextFrame(): Boolean

    /** Closes the socket after a write failed. */
    fun handleFailure(e: IOException)
}
