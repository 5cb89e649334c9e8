/*
 * Failure response carrying the Throwable that ended the call. getResponseData always returns
 * null, so callers read error instead.
 */
package app.network.results;

import com.oblalin.aurora.zeus.network.HttpResponseInterface;

import java.util.Map;

public final class ErrorResponse implements HttpResponseInterface {
    public final Throwable error;
    public Map headers;

    public ErrorResponse(Throwable error) {
        this.error=error;
    }

    @Override
    public Object getResponseData() {
        return null;
    }
}
