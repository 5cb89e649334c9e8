/*
 * Stand-in for the company back end's live-update web socket (the real one can't be had here).
 * Test code only. The JDK's HttpServer serves no web sockets, so this side runs on OkHttp's
 * MockWebServer, bound to the loopback address, started on the first endpoint asked for.
 *
 * GET v1/ws/endpoint (Routes) gives the signed-in user a socket URL with a one-time ticket; the
 * socket opened with it gets, as a JSON text, each notification that the store then keeps for
 * that user (the notification's own JSON: category, details, text, ...), and a notice when the
 * org's configuration or the user's profile changes (details.change_type "app-config" or
 * "user-profile"). A wrong ticket is refused.
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

final class Sockets {
    private final Map<String, String> tickets = new ConcurrentHashMap<>();   // ticket -> user id
    private final Map<String, List<WebSocket>> open = new ConcurrentHashMap<>();
    private MockWebServer server;

    /** A socket URL for [user], with a ticket that opens it once. */
    synchronized String url(String user) {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    String ticket = request.getRequestUrl() == null ? null : request.getRequestUrl().queryParameter("ticket");
                    String user = ticket == null ? null : tickets.remove(ticket);
                    return user == null ? new MockResponse().setResponseCode(401) : new MockResponse().withWebSocketUpgrade(listener(user));
                }
            });
            try {
                server.start(InetAddress.getLoopbackAddress(), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the web-socket server", e);
            }
        }
        String ticket = "ws-" + Store.rnd();
        tickets.put(ticket, user);
        return "ws://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getPort() + "/ws?ticket=" + ticket;
    }

    private WebSocketListener listener(String user) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                open.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(socket);
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                open.getOrDefault(user, List.of()).remove(socket);
                socket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                open.getOrDefault(user, List.of()).remove(socket);
            }
        };
    }

    /** Sends [message] on each socket that [user] has open. */
    void send(String user, JsonObject message) {
        if (user == null) return;
        for (WebSocket socket : open.getOrDefault(user, List.of())) socket.send(BackendServer.GSON.toJson(message));
    }

    /** Sends [message] on every open socket (a change of the org's settings concerns everyone). */
    void sendAll(JsonObject message) {
        open.keySet().forEach(user -> send(user, message));
    }

    int count(String user) { return open.getOrDefault(user, List.of()).size(); }

    synchronized void stop() {
        open.values().forEach(l -> l.forEach(s -> s.close(1001, "server stopping")));
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // already down
            }
        }
    }
}
