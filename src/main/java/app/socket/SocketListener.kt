/*
 * Receives OkHttp web-socket callbacks and moves the handling of each text message and each
 * failure onto an IO coroutine, leaving the results to be received from channel.
 */
package app.socket

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** Listens to the notification web socket; what arrives, or the failure, goes to channel. */
class SocketListener : WebSocketListener() {

    /**
     * The unlimited buffer means sends never suspend; updates queue until they are received.
     */
    val channel = Channel<SocketUpdate>(Channel.UNLIMITED)

    private val scope = CoroutineScope(Dispatchers.IO)

    override fun onMessage(webSocket: WebSocket, text: String) {
        // Each message gets its own coroutine, so OkHttp's callback returns at once.
        scope.launch { handleSocketMessage(this, text, this@SocketListener) }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        scope.launch { sendSocketUpdate(this@SocketListener, t) }
    }
}
