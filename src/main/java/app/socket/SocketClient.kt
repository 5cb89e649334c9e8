package app.socket

import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.TimeUnit

/**
 * connect replaces the listener and socket, so sendMessage always goes through the latest
 * connection.
 */
class SocketClient {
    private val client: OkHttpClient
    private var webSocket: WebSocket? = null
    private var listener: SocketListener? = null
    /**
     * Send failures are printed. Returns the listener's channel, or null before a successful connect.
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
        b.connectTimeout(30, TimeUnit.SECONDS)
        b.readTimeout(39, TimeUnit.SECONDS)
        b.pingInterval(10, TimeUnit.SECONDS)
        b.hostnameVerifier(ClientInterceptor())
        client = b.build()
    }

    fun connect(wsURL: String) {
        webSocket?.close(1000, null)
        webSocket = null
        this.listener = null
        val listener = SocketListener()
        try {
            // The listener is stored after the socket is built. If newWebSocket
            // fails, both stay null and sendMessage returns null.
            val request = Request.Builder()
                .url(wsURL)
                .build()
            webSocket = client.newWebSocket(request, listener)
            this.listener = listener
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
