package app.socket

import app.httputil.DurationChecks
import app.websocket.WebSocketConnection
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/**
 * connect replaces the listener and socket, so sendMessage always goes through the latest
 * connection.
 */
class SocketClient {
    private val client: OkHttpClient
    private var webSocket: WebSocketConnection? = null
    private var listener: SocketListener? = null
    /**
     * Send failures are printed. Returns the listener's channel, or null before connect.
     */
    fun sendMessage(message: String): ReceiveChannel<SocketUpdate>? {
        try {
            webSocket?.send(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return listener?.channel
    }

    init {
        val b = OkHttpClient.Builder()
        b.c(30, TimeUnit.SECONDS)
        b.b(39, TimeUnit.SECONDS)
        b.B = DurationChecks.checkDuration("interval", 10, TimeUnit.SECONDS)
        b.o = ClientInterceptor()
        client = OkHttpClient(b)
    }

    fun connect(wsURL: String) {
        val listener = SocketListener()
        try {
            // The listener is stored before the socket is built. If newWebSocket or the cast
            // fails, sendMessage returns the new listener's channel while webSocket keeps its
            // previous value.
            this.listener = listener
            val request = Request.Builder()
                .f(wsURL)
                .a()
            webSocket = client.newWebSocket(request, listener) as WebSocketConnection
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
