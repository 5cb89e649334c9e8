/*
 * Mutable request holder for body text, a type tag, a parameter map and an OkHttp body.
 */
package network3;

import java.util.WeakHashMap;

import okhttp3.RequestBody;

public final class RequestData {
    public String body;
    public Enum requestType;
    public WeakHashMap params;
    public RequestBody requestBody;
}
