/*
 * A network result that holds only the failure that ended a request, plus an optional header map.
 */
package network3;

import com.oblalin.aurora.sfcore.network.HttpResponseInterface;

import java.util.Map;

public final class HttpErrorResponse implements HttpResponseInterface {
    public Map headers;
    public final Throwable error;

    public HttpErrorResponse(Throwable error) {
        this.error = error;
    }

    @Override
    public Object getResponseData() {
        // There is no payload on failure; read error instead.
        return null;
    }
}
